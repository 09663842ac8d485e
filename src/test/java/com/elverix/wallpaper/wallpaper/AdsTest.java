/*
 * Drives the app's ad features under Robolectric the way its Flutter side would. An AdConfigServer
 * supplies or refuses the ad configuration. DartSide launches the activity, sends channel calls
 * and builds platform views, and waitFor pumps the main looper until an asynchronous result shows
 * up. Native-ad tests prime the TTAdNative stub with the next ad's content before building the
 * view. Each launch clears the ad SDK's singleton, so one test's initialisation does not carry
 * into the next.
 */
package com.elverix.wallpaper.wallpaper;

import static com.elverix.wallpaper.wallpaper.DartSide.SDK;
import static com.elverix.wallpaper.wallpaper.DartSide.call;
import static com.elverix.wallpaper.wallpaper.DartSide.params;
import static com.elverix.wallpaper.wallpaper.DartSide.view;
import static com.elverix.wallpaper.wallpaper.DartSide.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.sun.net.httpserver.HttpServer;

import adserver.AdConfigServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Any reply other than Boolean true counts as not initialised, including no reply yet.
     */
    private static boolean isInit(MainActivity activity) {
        return Boolean.TRUE.equals(call(activity, SDK, "isInitByteSDK", null).value);
    }

    @Test
    public void atStartTheConfiguredSplashAdShowsAndHidesOnSkip() throws Exception {
        // The server is stopped in finally, so it goes down even when an assertion fails.
        AdConfigServer server = AdConfigServer.start(0, "5001121", "887301");
        try {
            MainActivity activity = DartSide.launch();
            ViewGroup content = activity.findViewById(android.R.id.content);

            // The splash arrives asynchronously after the config is fetched. The test takes a
            // second child of the content frame to be the splash.
            assertTrue(waitFor(10000, () -> content.getChildCount() == 2));
            assertTrue(isInit(activity));
            TextView splash = (TextView) content.getChildAt(1);
            // The splash text carries the code id this server was started with, which shows the id
            // came from the fetched config.
            assertTrue(splash.getText().toString().contains("887301"));
            assertEquals(View.VISIBLE, splash.getVisibility());

            // The click stands in for skip. The same view reference must end up GONE, so the
            // splash is hidden rather than replaced.
            splash.performClick();
            assertEquals(View.GONE, splash.getVisibility());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aRefusedOrMissingConfigShowsNoAdAndBreaksNothing() throws Exception {
        // The server started with 1 is the refusing one. Here the SDK must stay uninitialised and
        // the content frame keeps its single child.
        AdConfigServer refusing = AdConfigServer.start(1, "5001121", "887301");
        try {
            MainActivity activity = DartSide.launch();
            // waitFor returning false means initialisation was still false after 3 s of pumping
            // the looper, which is the expected outcome.
            assertFalse(waitFor(3000, () -> isInit(activity)));
            assertEquals(1, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
        } finally {
            refusing.stop();
        }
        // The proxy now points at the stopped server: no answer at all.
        MainActivity activity = DartSide.launch();
        assertFalse(waitFor(3000, () -> isInit(activity)));
        // The channel's init call still replies 110 although the ad SDK never started. This is the
        // same value AppChannelsTest expects on a plain launch.
        assertEquals(110, call(activity, SDK, "init", null).value);
    }

    @Test
    public void showAlertAdvertShowsThePopUpAd() throws Exception {
        AdConfigServer server = AdConfigServer.start(0, "5001121", "887301");
        try {
            MainActivity activity = DartSide.launch();
            // The test waits for initialisation before asking for the pop-up ad.
            assertTrue(waitFor(10000, () -> isInit(activity)));

            call(activity, SDK, "showAlertAdvert", params("adverId", "945001", "width", 600, "height", 400));

            // The stub posts its interaction-ad load to the main looper, so the dialog appears
            // only after waitFor has pumped it.
            assertTrue(waitFor(5000, () -> ShadowAlertDialog.getLatestAlertDialog() != null));
            assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        } finally {
            server.stop();
        }
    }

    /**
     * Builds a NativeAdverView whose next native-ad load copies template, then waits until the
     * title is filled in. The title fills only after the stub's posted load callback has run, so
     * callers get a view with its text already populated.
     */
    private static View nativeAd(MainActivity activity, int id, String codeId, TTNativeAd template) throws Exception {
        // This must be set before the view is created, because the stub reads the template on the
        // next load and clears it at once.
        TTAdNative.setNextNativeAd(template);
        View view = view(activity, "NativeAdverView", id, params("viewName", "NativeAdverView",
                "adverCodeId", codeId, "width", 640, "height", 320));
        TextView title = view.findViewById(R.id.tv_native_ad_title);
        assertTrue(waitFor(5000, () -> title.getText().length() > 0));
        return view;
    }

    /**
     * Reduces the creative button to its label, or to "hidden" when it is not VISIBLE, so
     * INVISIBLE and GONE read the same.
     */
    private static String button(View nativeAd) {
        Button button = nativeAd.findViewById(R.id.btn_native_creative);
        return button.getVisibility() == View.VISIBLE ? button.getText().toString() : "hidden";
    }

    @Test
    public void theNativeAdViewShowsTheAdWithItsImage() throws Exception {
        // Every request gets the bytes of an 8x4 PNG, so the ad image is fetched over real HTTP.
        HttpServer images = DartSide.serve(200,
                Files.readAllBytes(WallpaperChannelTest.png(folder.newFile("ad.png"), 8, 4).toPath()));
        try {
            MainActivity activity = DartSide.launch();
            String url = "http://127.0.0.1:" + images.getAddress().getPort() + "/ad.png";
            View ad = nativeAd(activity, 7, "901121",
                    new TTNativeAd(TTAdConstant.INTERACTION_TYPE_LANDING_PAGE, List.of(new TTImage(url)), null, true, null));

            // Title and description both echo the code id given in the view params, which reaches
            // the ad through the slot's code id.
            assertTrue(((TextView) ad.findViewById(R.id.tv_native_ad_title)).getText().toString().contains("901121"));
            assertTrue(((TextView) ad.findViewById(R.id.tv_native_ad_desc)).getText().toString().contains("901121"));
            ImageView image = ad.findViewById(R.id.iv_native_image);
            assertTrue(waitFor(10000, () -> image.getDrawable() != null));
            // A width of 8 matches the served PNG, which confirms the drawable was decoded from
            // the downloaded file.
            assertEquals(8, image.getDrawable().getIntrinsicWidth());
            // The view needed the ad SDK, so it started it.
            assertTrue(isInit(activity));
        } finally {
            images.stop(0);
        }
    }

    @Test
    public void theCreativeButtonIsLabelledByInteractionType() throws Exception {
        MainActivity activity = DartSide.launch();
        // Dial gets one label, while browser and landing page share another. 0 matches none of the
        // stub's constants, so the button is expected to be hidden.
        int[] types = {TTAdConstant.INTERACTION_TYPE_DIAL, TTAdConstant.INTERACTION_TYPE_BROWSER,
                TTAdConstant.INTERACTION_TYPE_LANDING_PAGE, 0};
        String[] labels = {"立即拨打", "查看详情", "查看详情", "hidden"};
        for (int i = 0; i < types.length; i++) {
            // Each round uses its own view id and a fresh template, so every view's load reads
            // only its own template.
            assertEquals(labels[i], button(nativeAd(activity, i, "901121", new TTNativeAd(types[i], null, null, false, null))));
        }
    }

    @Test
    public void aDownloadAdShowsItsProgressOnTheButton() throws Exception {
        MainActivity activity = DartSide.launch();
        // The expected 25 comes from the long pair: 512 * 100 / 2048 = 25.
        View ad = nativeAd(activity, 1, "901121",
                new TTNativeAd(TTAdConstant.INTERACTION_TYPE_DOWNLOAD, null, null, true, new long[]{2048, 512}));
        assertEquals("下载中 percent: 25", button(ad));

        View unknownSize = nativeAd(activity, 2, "901121",
                new TTNativeAd(TTAdConstant.INTERACTION_TYPE_DOWNLOAD, null, null, true, new long[]{0, 0}));
        // With both values at 0, the percentage must come out as 0 instead of failing on a
        // division by zero.
        assertEquals("下载中 percent: 0", button(unknownSize));
    }
}
