/*
 * Checks the app-level wiring under Robolectric. The Application subclass must start analytics at
 * process start, which the test sees through its log line. The activity's two method channels and
 * its text platform views must answer as expected. Calls go through DartSide, which sends a
 * MethodCall straight to the activity's Flutter view, and the replies are asserted right after the
 * call returns.
 */
package com.elverix.wallpaper.wallpaper;

import static com.elverix.wallpaper.wallpaper.DartSide.SDK;
import static com.elverix.wallpaper.wallpaper.DartSide.call;
import static com.elverix.wallpaper.wallpaper.DartSide.params;
import static com.elverix.wallpaper.wallpaper.DartSide.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import io.flutter.plugins.MyFlutterApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppChannelsTest {
    /**
     * The text a view shows when no myContent parameter is given.
     */
    private static final String DEFAULT_TEXT = "他是来自Android的原生TextView";

    @Test
    public void theAppStartsAnalyticsAndTheActivityAnswersOnItsChannels() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyFlutterApplication);
        // Robolectric creates the application before the test runs, so its start-up log line is
        // already in ShadowLog. The line holds the configured app id and the Vivo channel.
        assertEquals("init appId YOUR_TALKINGDATA_APP_ID channel Vivo", ShadowLog.getLogsForTag("TCAgent").get(0).msg);

        MainActivity activity = DartSide.launch();
        assertEquals(110, call(activity, SDK, "init", null).value);
        // A method the wallpaper channel does not know replies notImplemented rather than an
        // error.
        assertTrue(call(activity, DartSide.WALLPAPER, "none", null).notImplemented);
    }

    @Test
    public void theSdkChannelRepliesToEachOfItsMethods() throws Exception {
        MainActivity activity = DartSide.launch();
        // Each tracking method must reply success(null). Reply prints that as "null", which is
        // distinct from "no reply".
        for (String method : new String[]{"beginPageView", "endPageView", "loginPageView", "eventCounts"}) {
            DartSide.Reply reply = call(activity, SDK, method, params("name", "home"));
            assertEquals(method, "null", reply.toString());
        }
        // share is not handled on this channel, even though the tracking methods are.
        assertTrue(call(activity, SDK, "share", null).notImplemented);
    }

    /**
     * Builds a HeView platform view from alternating key/value pairs and returns the text it
     * shows.
     */
    private static String text(MainActivity activity, int id, Object... params) {
        return ((TextView) view(activity, "HeView", id, params(params))).getText().toString();
    }

    @Test
    public void theTextViewsShowTheirContentOrTheDefault() throws Exception {
        MainActivity activity = DartSide.launch();
        // Only myContent changes the text. Whatever viewName holds, the default stays when
        // myContent is absent.
        assertEquals("壁纸", text(activity, 1, "viewName", "Heview", "myContent", "壁纸"));
        assertEquals(DEFAULT_TEXT, text(activity, 2, "viewName", "Heview"));
        assertEquals(DEFAULT_TEXT, text(activity, 3, "viewName", "MyView"));
        assertEquals(DEFAULT_TEXT, text(activity, 4, "viewName", "Other"));
    }
}
