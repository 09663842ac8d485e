// Robolectric shim: Robolectric 4.18.1's wallpaper shadow names this API 36 class, which
// android-all 15 lacks. Tests only; never part of the app.
package android.app.wallpaper;

public final class WallpaperDescription {
    private WallpaperDescription() {
    }
}
