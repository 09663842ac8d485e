/*
 * Tests two helpers in the base package: a 3DES CBC round trip with the built-in key, and
 * NetUtils' handling of OK and error answers from local HTTP servers.
 */
package com.elverix.wallpaper.wallpaper.base;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.util.Base64;

import com.elverix.wallpaper.wallpaper.DartSide;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @Test
    public void desCbcDecodesWhatItEncoded() throws Exception {
        String text = "壁纸 wallpaper 1001";
        // des3EncodeCBC returns Base64 text, so that text is Base64-decoded before des3DecodeCBC.
        // The raw bytes it returns are compared with the input's UTF-8 bytes.
        String encoded = DESUtils.des3EncodeCBC(text, DESUtils.CBCKEY);
        byte[] decoded = DESUtils.des3DecodeCBC(Base64.decode(encoded, Base64.DEFAULT), DESUtils.CBCKEY);
        assertArrayEquals(text.getBytes(StandardCharsets.UTF_8), decoded);
    }

    private static String url(HttpServer server) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api";
    }

    @Test
    public void netUtilsReturnsTheBodyOfAnOkAnswerAndNullOtherwise() throws Exception {
        HttpServer ok = DartSide.serve(200, "{\"code\":0}".getBytes(StandardCharsets.UTF_8));
        HttpServer missing = DartSide.serve(404, "gone".getBytes(StandardCharsets.UTF_8));
        try {
            // post returns the body of a 200 answer as a string. get returns null for a 404
            // instead of throwing.
            assertEquals("{\"code\":0}", NetUtils.post(url(ok), "a=1"));
            assertNull(NetUtils.get(url(missing), 1000, 1000));
        } finally {
            // stop(0) shuts each server down at once, without waiting for open exchanges.
            ok.stop(0);
            missing.stop(0);
        }
    }
}
