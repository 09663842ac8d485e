// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which can't be had here: only the members
// the app calls.
// Loads answer on the main thread, as the SDK's do.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {
    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface InteractionAdListener {
        void onError(int code, String message);

        void onInteractionAdLoad(TTInteractionAd ad);
    }

    public interface NativeAdListener {
        void onError(int code, String message);

        void onNativeAdLoad(List<TTNativeAd> ads);
    }

    // What the next native ads carry; only a test's own call sets it.
    private static TTNativeAd nextNativeAd;

    public static void setNextNativeAd(TTNativeAd template) {
        nextNativeAd = template;
    }

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    TTAdNative(Context context) {
        this.context = context;
    }

    /**
     * This stub always loads an ad and ignores the timeout, unlike the SDK, which calls onError
     * when a request fails and onTimeout once the timeout passes.
     */
    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
        mainHandler.post(() -> listener.onSplashAdLoad(new TTSplashAd(context, slot.getCodeId())));
    }

    public void loadInteractionAd(AdSlot slot, InteractionAdListener listener) {
        mainHandler.post(() -> listener.onInteractionAdLoad(new TTInteractionAd(slot.getCodeId())));
    }

    public void loadNativeAd(AdSlot slot, NativeAdListener listener) {
        TTNativeAd template = nextNativeAd != null ? nextNativeAd : TTNativeAd.PLAIN;
        nextNativeAd = null;
        List<TTNativeAd> ads = new ArrayList<>();
        for (int i = 0; i < slot.getAdCount(); i++) {
            ads.add(new TTNativeAd(template, slot.getCodeId()));
        }
        mainHandler.post(() -> listener.onNativeAdLoad(ads));
    }
}
