// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which can't be had here: only the members
// the app calls.
// Shows as a plain dialog.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.AlertDialog;

public class TTInteractionAd {
    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdDismiss();
    }

    private final String codeId;
    private AdInteractionListener listener;

    TTInteractionAd(String codeId) {
        this.codeId = codeId;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public int getInteractionType() {
        // Fixed at the landing-page type here; the SDK gives each ad's own interaction type.
        return TTAdConstant.INTERACTION_TYPE_LANDING_PAGE;
    }

    // Never called: this stand-in's pop-up ads download nothing.
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void showInteractionAd(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("Ad " + codeId)
                .setPositiveButton("Open", (dialog, which) -> listener.onAdClicked())
                .setOnDismissListener(dialog -> listener.onAdDismiss())
                .show();
        listener.onAdShow();
    }
}
