/*
 * Base class for ad SDK wrappers. It keeps the activity set by initBase and an optional advert
 * callback, and its lifecycle and advert hooks do nothing, so subclasses such as PangolinSDK
 * override only what they need.
 */
package com.elverix.wallpaper.wallpaper.sdks;

import android.app.Activity;

public class BaseSDK {
    public Activity m_MainActivity = null;

    //广告相关回调
    public AdverCallback m_AdverCallback = null;

    //方法广告结果回调接口
    public interface AdverCallback {
        void onResponse(String eventName, String adverId);
    }

    //设置广告回调
    public void setAdverRespone(AdverCallback _adverCallback) {
        // A null callback is ignored, so once a callback is set it can be replaced but never
        // cleared.
        if (_adverCallback != null) {
            this.m_AdverCallback = _adverCallback;
        }
    }

    public void initBase(Activity act) {
        this.m_MainActivity = act;
    }

    public Activity getActivity() {
        return m_MainActivity;
    }

    //初始化SDK
    public void initSDK(String appId, String apiKey, String secretKey) {
    }

    public void jumpActivity(int actId, String extra) {
    }

    public void preloadAdver(String eventName, String adverId) {
    }

    public boolean isPreloadAdver(String eventName, String adverId) {
        return false;
    }

    public void showAdver(String eventName, String adverId) {
    }

    public void onResume() {
    }

    public void onStop() {
    }
}
