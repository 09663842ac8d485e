/*
 * Exercises the wallpaper method channel under Robolectric: setWallpaper with a real image and
 * with a file that is not one, scanDirect on a folder, and an unknown method. The images are real
 * PNGs written with ImageIO. Results are read back from Robolectric's shadows of WallpaperManager
 * and MediaScannerConnection.
 */
package com.elverix.wallpaper.wallpaper;

import static com.elverix.wallpaper.wallpaper.DartSide.WALLPAPER;
import static com.elverix.wallpaper.wallpaper.DartSide.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.graphics.Bitmap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Set;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class WallpaperChannelTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Writes an all-black RGB PNG of the given size and returns the same file, so callers can
     * chain getPath(). AdsTest and StartExample use it too.
     */
    static File png(File file, int width, int height) throws IOException {
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    static Bitmap wallpaper(MainActivity activity) {
        // Returns the system wallpaper bitmap last set in this test, or null if none was set.
        return shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
    }

    @Test
    public void setWallpaperSetsTheImageAndRepliesZero() throws Exception {
        MainActivity activity = DartSide.launch();
        File image = png(folder.newFile("wall.png"), 12, 20);

        // A 12x20 file must come back at exactly 12x20, so the image is set unscaled.
        assertEquals(0, call(activity, WALLPAPER, "setWallpaper", image.getPath()).value);

        Bitmap set = wallpaper(activity);
        assertEquals(12, set.getWidth());
        assertEquals(20, set.getHeight());
    }

    @Test
    public void setWallpaperWithAFileThatIsNoImageRepliesZeroAndChangesNothing() throws Exception {
        // As on a phone, bytes that are no image decode to nothing.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        MainActivity activity = DartSide.launch();
        File text = folder.newFile("notes.png");
        Files.writeString(text.toPath(), "not an image");

        // The reply is still 0. A failed decode is not reported to the caller; it only leaves the
        // wallpaper unset.
        assertEquals(0, call(activity, WALLPAPER, "setWallpaper", text.getPath()).value);

        assertNull(wallpaper(activity));
    }

    @Test
    public void scanDirectHandsEveryImageOfTheFolderToTheScanner() throws Exception {
        MainActivity activity = DartSide.launch();
        File dir = folder.newFolder("album");
        File first = png(new File(dir, "a.png"), 2, 2);
        File second = png(new File(dir, "b.png"), 2, 2);

        // Both leaf files of the folder are expected. Each is tagged with the fixed MIME type
        // "image/.jpg", whatever its extension.
        assertEquals(0, call(activity, WALLPAPER, "scanDirect", dir.getPath()).value);

        // The paths are compared as sets, so the order listFiles returned them in does not matter.
        assertEquals(Set.of(first.getPath(), second.getPath()), ShadowMediaScannerConnection.getSavedPaths());
        assertEquals(Set.of("image/.jpg"), ShadowMediaScannerConnection.getSavedMimeTypes());
    }

    @Test
    public void otherMethodsAreNotImplemented() throws Exception {
        assertTrue(call(DartSide.launch(), WALLPAPER, "deleteWallpaper", null).notImplemented);
    }
}
