/*
 * Forwards each message to an IHandler that is held only through a weak reference, and looks the
 * receiver up again on every delivery.
 */
package com.elverix.wallpaper.wallpaper.utils;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A Handler that holds its receiver weakly, so a pending message does not keep it alive.
 */
public class WeakHandler extends Handler {

    public interface IHandler {
        void handleMsg(Message msg);
    }

    private final WeakReference<IHandler> m_Handler;

    public WeakHandler(IHandler handler) {
        m_Handler = new WeakReference<>(handler);
    }

    @Override
    public void handleMessage(Message msg) {
        IHandler handler = m_Handler.get();
        // The receiver is null once it has been garbage-collected, and the message is then dropped
        // without notice.
        if (handler != null) {
            handler.handleMsg(msg);
        }
    }
}
