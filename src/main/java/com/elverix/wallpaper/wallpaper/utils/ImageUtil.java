/*
 * Decodes the image file at a path into a Bitmap, returning null if decoding fails.
 */
package com.elverix.wallpaper.wallpaper.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ImageUtil {
    public static Bitmap getImageBitmap(String _Path)
    {
        return BitmapFactory.decodeFile(_Path);
    }
}
