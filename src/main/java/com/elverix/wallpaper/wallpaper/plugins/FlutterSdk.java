/*
 * Flutter method-channel bridge named plugins_flutter_sdk. registerWith installs one handler, and
 * onMethodCall sends each method name to a handler that answers its Result exactly once. Most
 * handlers reply at once with a fixed value. showAlertAdvert and isInitByteSDK forward to the
 * PangolinSDK singleton, so that singleton must be initialised before Dart asks for an advert.
 */
package com.elverix.wallpaper.wallpaper.plugins;

import android.app.Activity;

import com.elverix.wallpaper.wallpaper.sdks.PangolinSDK;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

public class FlutterSdk implements MethodChannel.MethodCallHandler {

    private Activity activity;

    private FlutterSdk(Activity _activity) {
        this.activity = _activity;
    }

    public static void registerWith(PluginRegistry registry) {
        final String KEY = FlutterSdk.class.getCanonicalName();
        // Registration is keyed by the class's canonical name, and the early return makes repeated
        // calls do nothing, so only one channel handler is ever installed.
        if (registry.hasPlugin(KEY)) {
            return;
        }

        PluginRegistry.Registrar registrar = registry
                .registrarFor(KEY);
        final MethodChannel channel = new MethodChannel(
                registrar.messenger(), "plugins_flutter_sdk");
        channel.setMethodCallHandler(new FlutterSdk(registrar.activity()));
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        if (call.method.equals("init")) {
            init(call, result);
        } else if (call.method.equals("beginPageView")) {
            beginPageView(call, result);
        } else if (call.method.equals("endPageView")) {
            endPageView(call, result);
        } else if (call.method.equals("loginPageView")) {
            loginPageView(call, result);
        } else if (call.method.equals("eventCounts")) {
            eventCounts(call, result);
        } else if (call.method.equals("showAlertAdvert")) {
            showAlertAdvert(call, result);
        } else if (call.method.equals("isInitByteSDK")) {
            isInitByteSDK(call, result);
        } else {
            // Unknown method names reach the Dart side as a MissingPluginException.
            result.notImplemented();
        }
    }

    public void init(MethodCall call, MethodChannel.Result result) {
        result.success(110);
    }

    public void beginPageView(MethodCall call, MethodChannel.Result result) {
        // The page-view and event handlers read no arguments and only acknowledge with null.
        result.success(null);
    }

    public void endPageView(MethodCall call, MethodChannel.Result result) {
        result.success(null);
    }

    public void loginPageView(MethodCall call, MethodChannel.Result result) {
        result.success(null);
    }

    public void eventCounts(MethodCall call, MethodChannel.Result result) {
        result.success(null);
    }

    //显示广告
    public void showAlertAdvert(MethodCall call, MethodChannel.Result result) {
        String adverId = call.argument("adverId");
        // call.argument yields an Integer that is unboxed into int, so a missing width or height
        // key throws NullPointerException before the SDK is reached.
        int width = call.argument("width");
        int height = call.argument("height");
        // PangolinSDK dereferences its ad-native object here, so initSDK must already have run;
        // success is reported as soon as loading starts, and load errors never reach Dart.
        PangolinSDK.getInstance().showAlertAdvert(adverId, width, height);
        result.success(null);
    }

    public void isInitByteSDK(MethodCall call, MethodChannel.Result result) {
        // Returns true once the singleton's initSDK has created its ad-native object.
        result.success(PangolinSDK.getInstance().isInitByteSDK());
    }
}
