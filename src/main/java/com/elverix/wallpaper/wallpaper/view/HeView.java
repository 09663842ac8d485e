/*
 * Native TextView shown to Flutter as a platform view, with its text taken from the creation
 * parameters; each instance listens on its own method channel.
 */
package com.elverix.wallpaper.wallpaper.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformView;

import java.util.Map;

public class HeView implements  PlatformView, MethodChannel.MethodCallHandler {
  private TextView myNativeView;

  HeView(Context context, BinaryMessenger messenger, int id, Map<String, Object> mParams) {
    // The view id suffix gives each instance its own channel, so two views never share a handler.
    MethodChannel methodChannel = new MethodChannel(messenger, "plugins.android.view/myview_" + id);
    methodChannel.setMethodCallHandler(this);
    myNativeView = new TextView(context);
    myNativeView.setText("他是来自Android的原生TextView");
    // Without myContent the fixed default text stays; the value must be a String or the cast
    // throws.
    if(mParams.containsKey("myContent")) {
      myNativeView.setText((String) mParams.get("myContent"));
    }
  }

  @Override
  public View getView() {
    return myNativeView;
  }

  @Override
  public void dispose() {
  }

  @Override
  public void onMethodCall(MethodCall call, MethodChannel.Result result) {
  }

}
