/*
 * Wraps the TTAdSdk ad library behind the getInstance singleton, for a splash advert and
 * interstitial adverts. showSplash starts a 3500 ms fallback timer on a WeakHandler, stores the
 * activity, and asks a server for an ad app id and placement id. A usable answer initialises the
 * SDK and loads a splash advert into the activity. The first of these to happen calls
 * goToMainActivity, which the m_RunGoMain flag limits to one launch: the timer, an ad error or
 * timeout, a skip, the countdown ending, or a resume after onStop. The interstitial methods need
 * initSDK to have set m_TTAdNative, through initLocal, showInters or the splash flow.
 */
package com.elverix.wallpaper.wallpaper.sdks;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTInteractionAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.elverix.wallpaper.wallpaper.SdkConf;
import com.elverix.wallpaper.wallpaper.base.AsynNetUtils;
import com.elverix.wallpaper.wallpaper.utils.WeakHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class PangolinSDK extends BaseSDK implements WeakHandler.IHandler {
    /**
     * Created on the first getInstance call and kept in this static field from then on.
     */
    private static PangolinSDK m_single;
    /**
     * Non-null only after initSDK; isInitByteSDK reports on it, and the ad-loading methods
     * dereference it without checking.
     */
    private TTAdNative m_TTAdNative = null;
    private static final int MSG_GO_MAIN = 1;
    /**
     * In milliseconds; used as the fallback timer delay and as the splash load timeout, and halved
     * for the server request's read timeout.
     */
    private static final int AD_TIME_OUT = 3500;
    /**
     * Created only by showSplash; while it is null, runOnMain posts through the activity's UI
     * thread instead.
     */
    private WeakHandler m_Handler = null;
    /**
     * Set as soon as any splash load callback fires, so the fallback timer no longer navigates.
     */
    private boolean m_HasLoaded = false;
    /**
     * Set by onStop, so the next onResume moves straight to the main activity, for example when
     * the user returns after leaving during the splash advert.
     */
    private boolean m_ForceGoMain = false;
    /**
     * Ensures goToMainActivity starts the main activity and finishes this one at most once, even
     * when several paths fire.
     */
    private boolean m_RunGoMain = false;

    public static PangolinSDK getInstance() {
        if (m_single == null) {
            m_single = new PangolinSDK();
        }
        return m_single;
    }

    public void showSplash(Activity act) {
        //开屏状态
        m_Handler = new WeakHandler(this);
        // The timer starts before the network request, so the splash screen leaves after 3500 ms
        // even if the server or the ad never answers.
        m_Handler.sendEmptyMessageDelayed(MSG_GO_MAIN, AD_TIME_OUT);
        // initBase has to run before adverNetRequest, because initSDK and showSplashAdvert both
        // use m_MainActivity.
        initBase(act);

        adverNetRequest();
    }

    public void initLocal() {
        // Initialises with the configured app id only when m_TTAdNative does not yet exist, so
        // later calls do nothing.
        if (!isInitByteSDK()) {
            initSDK(SdkConf.CSJ_SDK_AppId, "", "");
        }
    }

    public TTAdNative getTTAdNative() {
        return this.m_TTAdNative;
    }

    //初始化SDK
    public void showInters(Activity act) {
        //平台初始化
        initBase(act);
        // Unlike initLocal, this runs initSDK on every call and replaces m_TTAdNative each time.
        initSDK(SdkConf.CSJ_SDK_AppId, "", "");
    }

    //===============网络通信=========================
    //向服务器请求广告信息
    public void adverNetRequest() {
        // Every query parameter is a fixed string, so each request asks for the same package,
        // version, position and channel.
        String API_URL = "http://api.example/ad?";
        API_URL += "bid=" + "com.elverix.wallpaper.wallpaper";
        API_URL += "&chl=" + "android";
        API_URL += "&ver=" + "1.0.0";
        API_URL += "&adv_pos=" + "1001";
        API_URL += "&channel=" + "vivo";

        // With AD_TIME_OUT at 3500, the read timeout is 3500 / 2 = 1750 ms and the connect timeout
        // is 1750 + 500 = 2250 ms.
        int readTimeout = AD_TIME_OUT / 2;
        int connectTimeout = readTimeout + 500;

        // A null response, a code other than 0 or unreadable JSON starts no advert, and the
        // fallback timer then handles navigation.
        AsynNetUtils.get(API_URL, readTimeout, connectTimeout, new AsynNetUtils.Callback() {
            @Override
            public void onResponse(String response) {
                if (response != null) {
                    try {
                        JSONObject data = new JSONObject(response);
                        //请求成功后解析广告数据
                        if (data.getInt("code") == 0) {
                            JSONObject params = data.getJSONObject("data");
                            if (params != null) {
                                String adver_app_id = params.getString("appId");
                                String adver_pos_id = params.getString("pid");

                                //请求成功后发起广告显示
                                if (adver_app_id != null && adver_pos_id != null) {
                                    //初始化平台SDK
                                    initSDK(adver_app_id, "", "");

                                    //显示SplashView
                                    showSplashAdvert(adver_pos_id, "");
                                }
                            }
                        }

                    } catch (JSONException e) {

                    }
                }
            }
        });
    }

    /**
     * Posts through the WeakHandler when showSplash has created one, otherwise through the
     * activity's UI thread; if neither exists, the action is dropped.
     */
    public void runOnMain(Runnable action) {
        if (this.m_Handler != null) {
            this.m_Handler.post(action);
        } else {
            if (this.m_MainActivity != null) {
                this.m_MainActivity.runOnUiThread(action);
            }
        }
    }

    //初始化SDK
    @Override
    public void initSDK(String appId, String apiKey, String secretKey) {
        //平台初始化
        TTAdSdk.init(m_MainActivity,
                new TTAdConfig.Builder()
                        .appId(appId)
                        .useTextureView(false) // 是否使用TextureView控件播放视频
                        .appName(SdkConf.CSJ_SDK_AppName)
                        .titleBarTheme(TTAdConstant.TITLE_BAR_THEME_DARK)
                        .allowShowNotify(true) //允许弹出通知
                        .allowShowPageWhenScreenLock(true) //允许在锁屏界面展示广告
                        .debug(true)
                        .directDownloadNetworkType(TTAdConstant.NETWORK_STATE_WIFI, TTAdConstant.NETWORK_STATE_3G) //允许直接下载的网络状态集合
                        .supportMultiProcess(false)//是否支持多进程
                        .build());

        // m_MainActivity must already be set by initBase, because both the SDK init above and
        // createAdNative take it as their context; assigning m_TTAdNative here is what makes
        // isInitByteSDK return true.
        m_TTAdNative = TTAdSdk.getAdManager().createAdNative(m_MainActivity);
        TTAdSdk.getAdManager().requestPermissionIfNecessary(m_MainActivity); //此方法会判断权限是否授权，如果没有，内部会调用代码去申请权限
    }

    public boolean isInitByteSDK() {
        if (m_TTAdNative != null) {
            return true;
        }
        return false;
    }

    public void showAlertAdvert(String adverId, int width, int height) {
        // The width and height come directly from the Flutter call and are passed as the accepted
        // image size.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adverId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(width, height)
                .build();

        // onError is empty, so a failed load shows nothing and no caller is told.
        m_TTAdNative.loadInteractionAd(adSlot, new TTAdNative.InteractionAdListener() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onInteractionAdLoad(TTInteractionAd ad) {
                ad.setAdInteractionListener(new TTInteractionAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                    }

                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdDismiss() {
                    }
                });
                //设置下载监听
                if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    // The download listener is attached only to download-type ads, and all of its
                    // callbacks are empty.
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        @Override
                        public void onIdle() {

                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {

                        }
                    });
                }
                // The ad is shown over m_MainActivity as soon as it loads, so that activity must
                // still be alive at that point.
                ad.showInteractionAd(m_MainActivity);
            }
        });
    }

    public void showSplashAdvert(String adverId, String extra) {
        // A fixed 1080 by 1920 size is requested, whatever the screen size.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adverId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();

        // The third argument gives the SDK 3500 ms before it calls onTimeout.
        m_TTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                // Marking the ad as loaded on error too stops the fallback timer from navigating;
                // goToMainActivity's own flag also blocks a second launch.
                m_HasLoaded = true;
                goToMainActivity();
            }

            @Override
            public void onTimeout() {
                m_HasLoaded = true;
                goToMainActivity();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                m_HasLoaded = true;
                if (m_Handler != null) {
                    // Cancels the pending fallback message so a loaded splash advert is not cut
                    // off at 3500 ms; from then on, a skip, the countdown ending or onResume moves
                    // on.
                    m_Handler.removeCallbacksAndMessages(null);
                }
                if (ad == null) {
                    return;
                }
                //获取SplashView
                View view = ad.getSplashView();
                //把SplashView添加到ViewGroup中
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                // addContentView lays the splash view full-screen over the activity's existing
                // content.
                m_MainActivity.addContentView(view, params);
                //设置开屏广告互动监听
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onAdSkip() {
                        // Hiding the view matters when SdkConf.Open_GotoMainActivity is false,
                        // because goToMainActivity then returns without leaving this activity.
                        view.setVisibility(View.GONE);
                        goToMainActivity();
                    }

                    @Override
                    public void onAdTimeOver() {
                        view.setVisibility(View.GONE);
                        goToMainActivity();
                    }
                });
            }
        }, AD_TIME_OUT);
    }


    /**
     * Follows the same flow as showAlertAdvert, but with a fixed 600 by 600 size; it also requires
     * m_TTAdNative to be set.
     */
    public void showInterAdvert(String adverId, String extra) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adverId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 600)
                .build();


        m_TTAdNative.loadInteractionAd(adSlot, new TTAdNative.InteractionAdListener() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onInteractionAdLoad(TTInteractionAd ad) {
                ad.setAdInteractionListener(new TTInteractionAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                    }

                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdDismiss() {
                    }
                });
                //设置下载监听
                if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        @Override
                        public void onIdle() {

                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {

                        }
                    });
                }
                // Shown over m_MainActivity as soon as it loads, with no callback to any caller.
                ad.showInteractionAd(m_MainActivity);
            }
        });
    }

    public void showRewardAdvert() {
    }

    private void goToMainActivity() {
        // With this SdkConf switch off, every navigation path does nothing and the splash activity
        // stays open.
        if (!SdkConf.Open_GotoMainActivity) return;
        if (m_MainActivity != null && !m_RunGoMain) {
            m_RunGoMain = true;
            Intent intent = new Intent();
            // setClassName with a Context resolves SdkConf.Game_Activity within this app's
            // package; finishing afterwards removes the splash activity from the back stack.
            intent.setClassName(m_MainActivity, SdkConf.Game_Activity);
            m_MainActivity.startActivity(intent);
            m_MainActivity.finish();
        }
    }

    @Override
    public void onResume() {
        // m_ForceGoMain is set only in onStop, so this fires on returning after a stop; m_Handler
        // must already exist from showSplash, because it is dereferenced without a check.
        if (m_ForceGoMain) {
            m_Handler.removeCallbacksAndMessages(null);
            goToMainActivity();
        }
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The flag is never cleared, so every later onResume takes the navigation path, which
        // m_RunGoMain limits to one launch.
        m_ForceGoMain = true;
    }


    @Override
    public void handleMsg(Message msg) {
        switch (msg.what) {
            case MSG_GO_MAIN:
                // Navigates only if no splash load callback arrived within 3500 ms; onSplashAdLoad
                // also removes this message once an advert loads.
                if (!m_HasLoaded) {
                    goToMainActivity();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void preloadAdver(String eventName, String adverId) {

    }
}
