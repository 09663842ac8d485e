// Stand-in for the Flutter engine's PlatformViewRegistry, which can't be had here.
package io.flutter.plugin.platform;

public interface PlatformViewRegistry {
    boolean registerViewFactory(String viewTypeId, PlatformViewFactory factory);
}
