// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which can't be had here: only the members
// the app calls.
// Its view skips the ad when tapped; the ad times out a few seconds after it shows.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class TTSplashAd {
    private static final long SHOW_MILLIS = 5000;

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    private final TextView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdInteractionListener listener;

    TTSplashAd(Context context, String codeId) {
        view = new TextView(context);
        view.setText("Splash ad " + codeId + "\n(tap to skip)");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xFF1565C0);
        // A tap anywhere on the view skips here; the SDK counts a tap on the ad as a click and
        // skips only from its own skip button.
        view.setOnClickListener(v -> {
            handler.removeCallbacksAndMessages(null);
            listener.onAdSkip();
        });
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
        listener.onAdShow(view, TTAdConstant.INTERACTION_TYPE_LANDING_PAGE);
        handler.postDelayed(listener::onAdTimeOver, SHOW_MILLIS);
    }
}
