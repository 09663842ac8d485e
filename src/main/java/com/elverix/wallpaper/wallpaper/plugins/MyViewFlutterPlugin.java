/*
 * Registers MyViewFactory under three platform-view type names, so Dart can embed HeView, MyView
 * or NativeAdverView and get views from the same factory type. Each name gets its own factory
 * instance, and all of them share the registrar's messenger.
 */
package com.elverix.wallpaper.wallpaper.plugins;

import com.elverix.wallpaper.wallpaper.view.MyViewFactory;

import io.flutter.plugin.common.PluginRegistry;

public class MyViewFlutterPlugin {

    public static void registerWith(PluginRegistry registry) {
        final String KEY = MyViewFlutterPlugin.class.getCanonicalName();
        // A repeat call with the same key returns here, so the factories are never registered
        // twice.
        if (registry.hasPlugin(KEY)) {
            return;
        }

        PluginRegistry.Registrar registrar = registry
                .registrarFor(KEY);

        registrar.platformViewRegistry().registerViewFactory("plugins.android.view/HeView", new MyViewFactory(registrar.messenger()));
        registrar.platformViewRegistry().registerViewFactory("plugins.android.view/MyView", new MyViewFactory(registrar.messenger()));
        registrar.platformViewRegistry().registerViewFactory("plugins.android.view/NativeAdverView", new MyViewFactory(registrar.messenger()));
    }
}
