/*
 * Hosts the Flutter screen and exposes two native file actions to Dart. On create it shows the
 * Pangolin splash, builds the media scanner and registers plugins, then binds a method channel
 * that routes "setWallpaper" and "scanDirect", each with a file path, to private helpers whose 0
 * result becomes success.
 */
package com.elverix.wallpaper.wallpaper;

import android.annotation.TargetApi;
import android.os.Bundle;

import com.elverix.wallpaper.wallpaper.plugins.FlutterSdk;
import com.elverix.wallpaper.wallpaper.plugins.MyViewFlutterPlugin;
import com.elverix.wallpaper.wallpaper.sdks.PangolinSDK;
import com.elverix.wallpaper.wallpaper.utils.MediaScanner;
import com.elverix.wallpaper.wallpaper.utils.SetWallpaper;

import io.flutter.app.FlutterActivity;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.GeneratedPluginRegistrant;

import java.io.File;

public class MainActivity extends FlutterActivity {

    /**
     * Must match the channel name used on the Dart side, or calls never arrive here.
     */
    private static final String CHANNEL = "hito.com.wallpaper/wallpaper";
    private final String APP_AUTHORITY = "com.elverix.wallpaper.wallpaper.fileprovider";

    /**
     * Built in onCreate before the channel handler exists, so scanDirect never sees it null.
     */
    private MediaScanner mediaScanner = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PangolinSDK.getInstance().showSplash(this);
        mediaScanner = new MediaScanner(this);
        GeneratedPluginRegistrant.registerWith(this);
        FlutterSdk.registerWith(this);


        MyViewFlutterPlugin.registerWith(this);
        new MethodChannel(getFlutterView(), CHANNEL).setMethodCallHandler(
                new MethodChannel.MethodCallHandler() {
                    @Override
                    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
                        // The argument is cast to String, so Dart must pass one path string; other
                        // types throw ClassCastException.
                        if (call.method.equals("setWallpaper")) {
                            int approve = setWallpaper((String) call.arguments);
                            // A non-zero result would reach Dart as a PlatformException with code
                            // UNAVAILABLE.
                            if (approve == 0) {
                                result.success(approve);
                            } else {
                                result.error("UNAVAILABLE", "", null);
                            }
                        } else if (call.method.equals("scanDirect")) {
                            //刷新扫描图库
                            int approve = scanDirect((String) call.arguments);
                            if (approve == 0) {
                                result.success(approve);
                            } else {
                                result.error("UNAVAILABLE", "", null);
                            }
                        } else {
                            // Unknown names go to notImplemented, which Dart sees as
                            // MissingPluginException.
                            result.notImplemented();
                        }
                    }
                });
    }

    @TargetApi(5)
    private int setWallpaper(String wallpaperPath) {
        SetWallpaper.setWallpaper(this, wallpaperPath, APP_AUTHORITY);
        return 0;
    }

    @TargetApi(5)
    private int scanDirect(String directPath){
        // The same fixed MIME string is passed for every path, whatever the file holds.
        mediaScanner.scanFile(new File(directPath), "image/.jpg");
        return 0;
    }
}
