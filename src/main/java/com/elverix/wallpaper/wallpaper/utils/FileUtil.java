/*
 * Turns a file path into a Uri: a FileProvider content Uri on Android 7 and later, and a plain
 * file Uri before that.
 */
package com.elverix.wallpaper.wallpaper.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

public class FileUtil {
    public static Uri getUriWithPath(Context context,String path,String _Authority)
    {
        Uri _uri = null;
        //如果是Android 7以上的手机
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            // The authority must match a declared FileProvider whose paths cover this file, or
            // getUriForFile throws.
            _uri = FileProvider.getUriForFile(context.getApplicationContext(),_Authority,new File(path));
        }
        else
        {
            _uri = Uri.fromFile(new File(path));
        }
        return _uri;
    }
}
