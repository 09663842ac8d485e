/*
 * Turns an image path into a content Uri under the given authority and hands it to the system
 * crop-and-set screen. When that throws IllegalArgumentException, it decodes the file and sets the
 * bitmap directly.
 */
package com.elverix.wallpaper.wallpaper.utils;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.IOException;

public class SetWallpaper {

    /**
     * Opens the system's crop-and-set wallpaper screen for the image; where no such screen takes
     * it, sets the decoded image directly. An image that does not decode changes nothing.
     */
    public static void setWallpaper(Context context, String path, String authority) {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
        try {
            Uri uri = FileUtil.getUriWithPath(context, path, authority);
            // Any IllegalArgumentException in this block sends control to the fallback below,
            // including the one getCropAndSetWallpaperIntent throws when nothing can crop the Uri.
            Intent intent = wallpaperManager.getCropAndSetWallpaperIntent(uri);
            // The crop screen runs in another app and needs read access to the content Uri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
        } catch (IllegalArgumentException e) {
            Bitmap bitmap = ImageUtil.getImageBitmap(path);
            if (bitmap == null) {
                return;
            }
            try {
                wallpaperManager.setBitmap(bitmap);
            } catch (IOException ioe) {
                // A failure to set the bitmap is only printed, so the caller never learns of it.
                ioe.printStackTrace();
            }
        }
    }
}
