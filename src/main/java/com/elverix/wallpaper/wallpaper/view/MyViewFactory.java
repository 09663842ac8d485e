/*
 * Builds Flutter platform views from creation parameters that StandardMessageCodec decodes into a
 * map; its viewName entry picks the class, and the same map goes to that class's constructor.
 */
package com.elverix.wallpaper.wallpaper.view;

import android.content.Context;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

import java.util.Map;

public class MyViewFactory extends PlatformViewFactory {
    private BinaryMessenger messenger;

    public MyViewFactory(BinaryMessenger messenger) {
        super(StandardMessageCodec.INSTANCE);
        this.messenger = messenger;
    }

    @Override
    public PlatformView create(Context context, int id, Object objs) {
        Map<String, Object> mParams = (Map<String, Object>) objs;
        String viewName = (String) mParams.get("viewName");
        // viewName must be present, since switching on a null String throws NullPointerException.
        switch (viewName) {
            case "Heview":
                //说明是第一个View
                return new HeView(context, messenger, id, mParams);

            case "MyView":
                //说明是第二个View
            return new HeView(context, messenger, id, mParams);
            case  "NativeAdverView":
                return new NativeAdverView(context,messenger,id,mParams);
            // Heview, MyView and any unknown name all yield a HeView; only NativeAdverView gives
            // the ad view.
            default:
                return  new HeView(context, messenger, id, mParams);
        }
    }
}
