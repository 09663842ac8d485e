// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which can't be had here: only the members
// the app calls.
// Its title and description name the slot's code id; the rest is what a test set for it.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class TTNativeAd {
    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }

    static final TTNativeAd PLAIN = new TTNativeAd(TTAdConstant.INTERACTION_TYPE_LANDING_PAGE, null, null, true, null);

    private String codeId;
    private final int interactionType;
    private final List<TTImage> imageList;
    private final TTImage icon;
    private final boolean dislike;
    private final long[] download;

    /**
     * What a test's ads carry: download, when given, is {totalBytes, currBytes}, reported to the
     * download listener as it is set.
     */
    public TTNativeAd(int interactionType, List<TTImage> imageList, TTImage icon, boolean dislike, long[] download) {
        this.interactionType = interactionType;
        this.imageList = imageList;
        this.icon = icon;
        this.dislike = dislike;
        this.download = download;
    }

    TTNativeAd(TTNativeAd template, String codeId) {
        this(template.interactionType, template.imageList, template.icon, template.dislike, template.download);
        this.codeId = codeId;
    }

    public String getTitle() {
        return "Native ad " + codeId;
    }

    public String getDescription() {
        return "An ad for slot " + codeId;
    }

    public List<TTImage> getImageList() {
        return imageList;
    }

    public TTImage getIcon() {
        return icon;
    }

    public int getInteractionType() {
        return interactionType;
    }

    /**
     * Does nothing here; the SDK keeps this activity for the prompts it shows around app
     * downloads.
     */
    public void setActivityForDownloadApp(Activity activity) {
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        if (listener == null) {
            return;
        }
        listener.onIdle();
        if (download != null) {
            listener.onDownloadActive(download[0], download[1], codeId + ".apk", getTitle());
        }
    }

    public TTAdDislike getDislikeDialog(Activity activity) {
        return dislike ? new TTAdDislike(activity) : null;
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           View dislikeView, AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked(v, this));
        }
        for (View view : creativeViews) {
            view.setOnClickListener(v -> listener.onAdCreativeClick(v, this));
        }
        // The container and dislikeView go unused here, and the show is reported at once, where
        // the SDK waits until the ad is actually on screen.
        listener.onAdShow(this);
    }
}
