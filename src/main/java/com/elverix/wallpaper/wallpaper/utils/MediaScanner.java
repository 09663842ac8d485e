/*
 * Walks a file or a whole folder tree and gathers the path of every leaf file. It then gives all
 * of them to the system media scanner in one call, each tagged with the same MIME type.
 */
package com.elverix.wallpaper.wallpaper.utils;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MediaScanner {
    private Context mContext;

    public MediaScanner(Context context) {
        mContext = context;
    }

    //让媒体库扫描该文件，或该目录下的所有文件
    public void scanFile(File file, String mimeType) {
        List<String> paths = new ArrayList<>();
        collectFiles(file, paths);
        // The MIME array runs in parallel with the path list, one entry per path and all of them
        // the same.
        String[] mimeTypes = new String[paths.size()];
        Arrays.fill(mimeTypes, mimeType);
        MediaScannerConnection.scanFile(mContext, paths.toArray(new String[0]), mimeTypes, null);
    }

    private static void collectFiles(File file, List<String> paths) {
        File[] children = file.listFiles();
        // listFiles gives null for a plain file or a missing or unreadable path, so that path
        // itself is collected. An empty folder gives an empty array and adds nothing.
        if (children == null) {
            paths.add(file.getAbsolutePath());
            return;
        }
        for (File child : children) {
            collectFiles(child, paths);
        }
    }
}
