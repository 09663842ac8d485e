/*
 * registerWith leaves the registry untouched, so only the channels the app sets up itself will
 * answer.
 */
package io.flutter.plugins;

import io.flutter.plugin.common.PluginRegistry;

/**
 * Generated file. Registers the app's third-party Flutter plugins; this app uses none.
 */
public final class GeneratedPluginRegistrant {
    public static void registerWith(PluginRegistry registry) {
    }
}
