// Stand-in for the Flutter engine's PluginRegistry, which can't be had here.
package io.flutter.plugin.common;

import android.app.Activity;

import io.flutter.plugin.platform.PlatformViewRegistry;

public interface PluginRegistry {
    Registrar registrarFor(String pluginKey);

    boolean hasPlugin(String key);

    interface Registrar {
        Activity activity();

        BinaryMessenger messenger();

        PlatformViewRegistry platformViewRegistry();
    }
}
