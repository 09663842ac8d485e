/*
 * Prints what each channel method and platform view of the running app answers, and asserts
 * nothing. After starting the ad config server and launching the activity, it works through the
 * wallpaper channel on one image and one folder. It then sends every SDK channel method, the
 * pop-up ad request and the three view types.
 */
package com.elverix.wallpaper.wallpaper;

import static com.elverix.wallpaper.wallpaper.DartSide.SDK;
import static com.elverix.wallpaper.wallpaper.DartSide.WALLPAPER;
import static com.elverix.wallpaper.wallpaper.DartSide.call;
import static com.elverix.wallpaper.wallpaper.DartSide.params;
import static com.elverix.wallpaper.wallpaper.DartSide.view;
import static com.elverix.wallpaper.wallpaper.DartSide.waitFor;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import adserver.AdConfigServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.nio.file.Files;

/**
 * Starts the app as Android would and plays its Flutter side once: every channel call, every view
 * type. Run with: mvn -B test -Dtest=StartExample [-Dwallpaper.image=PATH] [-Dscan.dir=PATH]
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        AdConfigServer adConfig = AdConfigServer.start(0, "5001121", "887301");
        MainActivity activity = DartSide.launch();
        // The result is ignored. If initialisation takes longer than 5 s, the run goes on and the
        // later ad calls show what an uninitialised SDK answers.
        waitFor(5000, () -> Boolean.TRUE.equals(call(activity, SDK, "isInitByteSDK", null).value));

        File own = Files.createTempDirectory("wallpaper").toFile();
        // The default argument is evaluated either way, so the 64x128 PNG is written into the temp
        // folder even when wallpaper.image gives another path. The default scan folder then holds
        // exactly that one file.
        String image = System.getProperty("wallpaper.image",
                WallpaperChannelTest.png(new File(own, "wall.png"), 64, 128).getPath());
        String scanDir = System.getProperty("scan.dir", own.getPath());

        System.out.println("setWallpaper " + image + " -> " + call(activity, WALLPAPER, "setWallpaper", image));
        // Reads the bitmap back from Robolectric's WallpaperManager shadow. Null is printed as
        // unchanged.
        Bitmap wallpaper = WallpaperChannelTest.wallpaper(activity);
        System.out.println("  wallpaper now: " + (wallpaper == null ? "unchanged" : wallpaper.getWidth() + "x" + wallpaper.getHeight()));
        System.out.println("scanDirect " + scanDir + " -> " + call(activity, WALLPAPER, "scanDirect", scanDir));
        // The shadow records every path passed to scanFile, which shows what MediaScanner
        // collected.
        System.out.println("  handed to the media scanner: " + ShadowMediaScannerConnection.getSavedPaths());
        System.out.println("getWallpaper -> " + call(activity, WALLPAPER, "getWallpaper", null));

        for (String method : new String[]{"init", "beginPageView", "endPageView", "loginPageView", "eventCounts",
                "isInitByteSDK", "share"}) {
            // Every method gets the same {name: home} map. The printed Reply text tells success,
            // notImplemented, error and no reply apart.
            System.out.println(SDK + " " + method + " -> " + call(activity, SDK, method, params("name", "home")));
        }
        System.out.println(SDK + " showAlertAdvert -> " + call(activity, SDK, "showAlertAdvert",
                params("adverId", "945001", "width", 600, "height", 400)));

        System.out.println("view Heview: " + ((TextView) view(activity, "HeView", 1,
                params("viewName", "Heview", "myContent", "Hello from Flutter"))).getText());
        System.out.println("view MyView: " + ((TextView) view(activity, "MyView", 2, params("viewName", "MyView"))).getText());
        View ad = view(activity, "NativeAdverView", 3,
                params("viewName", "NativeAdverView", "adverCodeId", "901121", "width", 640, "height", 320));
        TextView title = ad.findViewById(R.id.tv_native_ad_title);
        // The native ad's title is filled only after the stub's posted load has run. If that takes
        // longer than 5 s, the line prints an empty title.
        waitFor(5000, () -> title.getText().length() > 0);
        System.out.println("view NativeAdverView: " + title.getText() + " / "
                + ((TextView) ad.findViewById(R.id.tv_native_ad_desc)).getText() + " / button "
                + ((TextView) ad.findViewById(R.id.btn_native_creative)).getText());
        adConfig.stop();
    }
}
