/*
 * Fetches a URL on a new worker thread and hands the body back to the thread that asked, through a
 * Handler made before the worker starts.
 */
package com.elverix.wallpaper.wallpaper.base;

import android.os.Handler;

public class AsynNetUtils {

    public interface Callback {
        void onResponse(String response);
    }

    /**
     * Runs NetUtils.get on a worker thread and hands its result (null on failure) to the callback
     * on the calling thread.
     */
    public static void get(final String url, final int readTimeout, final int connectTimeout, final Callback callback) {
        // Binds to the calling thread's Looper, so the callback runs there and not on the worker.
        // On a thread with no Looper this constructor throws.
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String response = NetUtils.get(url, readTimeout, connectTimeout);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResponse(response);
                    }
                });
            }
        }).start();
    }
}
