/*
 * Platform view that loads one native banner ad and renders it into an inflated layout for
 * Flutter. The constructor inflates the layout, caches its action button and starts an
 * asynchronous load. When an ad arrives, setAdData fills in the text and images, binds the dislike
 * dialog, sets up the action button by interaction type and registers the view for clicks.
 * Download progress comes back through mDownloadListener, which only rewrites the button text.
 * dispose detaches the channel handler and the ad's download listener.
 */
package com.elverix.wallpaper.wallpaper.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.callback.AQuery2;
import com.androidquery.callback.ImageOptions;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.elverix.wallpaper.wallpaper.R;
import com.elverix.wallpaper.wallpaper.sdks.PangolinSDK;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NativeAdverView implements PlatformView, MethodChannel.MethodCallHandler {
    /**
     * Activity taken from PangolinSDK; it inflates the layout, owns the image loader and backs the
     * dislike dialog and app downloads.
     */
    private Activity m_MainActivity;
    private TTAdNative m_TTAdNative = null;
    private AQuery2 m_AQuery = null;
    private View m_showView = null;
    private Button m_CreativeButton;
    private MethodChannel m_MethodChannel;
    /**
     * Set only once an ad has loaded, so dispose can detach its download listener; it is null
     * until then.
     */
    private TTNativeAd m_NativeAd = null;

    NativeAdverView(Context context, BinaryMessenger messenger,int id, Map<String, Object> mParams){
        m_MethodChannel = new MethodChannel(messenger, "plugins.android.view/NativeAdverView_"+id);
        m_MethodChannel.setMethodCallHandler(this);
        // The activity and TTAdNative are read from the PangolinSDK singleton right after
        // initLocal, so the layout and ad loader use those instances rather than the context
        // passed in.
        PangolinSDK.getInstance().initLocal();
        m_MainActivity = PangolinSDK.getInstance().getActivity();
        m_TTAdNative = PangolinSDK.getInstance().getTTAdNative();
        m_AQuery = new AQuery2(m_MainActivity);
        LayoutInflater linflater = LayoutInflater.from(m_MainActivity);
        // The layout must have a ViewGroup root, because setAdData casts it for
        // registerViewForInteraction; with a null parent it is inflated unattached.
        m_showView = linflater.inflate(R.layout.native_ad, null, false);
        // The button is cached before loading starts so that setAdData and the download listener
        // can reach it.
        setAdBase(m_showView);
        String adverCodeId = (String)mParams.get("adverCodeId");
        // width and height must arrive as integers; a missing or non-Integer value makes the
        // unboxing cast throw.
        int width = (int)mParams.get("width");
        int height = (int)mParams.get("height");
        // Requests a single banner-type native ad whose image size matches the width and height
        // supplied by Flutter.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adverCodeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(width,height)
                .setNativeAdType(AdSlot.TYPE_BANNER) //原生广告类型为TYPE_BANNER
                .setAdCount(1)
                .build();
        //调用loadNativeAd加载原生广告
        m_TTAdNative.loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {
                // Only the first ad is used, which matches setAdCount(1); nothing renders if that
                // ad or the view is null.
                if (ads.get(0) == null||m_showView==null) {
                    return;
                }
                //渲染原生广告View
                m_NativeAd = ads.get(0);
                setAdData(m_showView, ads.get(0));

            }
        });
    }

    //初始化视图
    private void setAdBase(View _View)
    {
        m_CreativeButton = _View.findViewById(R.id.btn_native_creative);
    }
    //设置
    private void setAdData(View _View,TTNativeAd _NativeAd)
    {
        TextView titleView = _View.findViewById(R.id.tv_native_ad_title);
        titleView.setText(_NativeAd.getTitle());
        TextView descView = _View.findViewById(R.id.tv_native_ad_desc);
        descView.setText(_NativeAd.getDescription());
        //不感兴趣按钮
        ImageView imgDislike = _View.findViewById(R.id.img_native_dislike);
        //绑定不感兴趣弹窗
        bindDislikeAction(_NativeAd, imgDislike);

        // Only the first image is shown, and only if the SDK marks it valid; otherwise the image
        // view keeps whatever the layout gives it.
        if (_NativeAd.getImageList() != null && !_NativeAd.getImageList().isEmpty()) {
             TTImage image = _NativeAd.getImageList().get(0);
            if ( image != null && image.isValid()) {
                m_AQuery.id(_View.findViewById(R.id.iv_native_image)).image(image.getImageUrl());

            }
        }

        TTImage icon = _NativeAd.getIcon();
        if (icon != null && icon.isValid()) {
            m_AQuery.id(_View.findViewById(R.id.iv_native_icon)).image(icon.getImageUrl(),new ImageOptions());
        }
        // Download ads get the activity and the listener, and their button text is left to the
        // listener callbacks; dial and page ads get a fixed label; any other type hides the
        // button.
        switch (_NativeAd.getInteractionType()) {
            case TTAdConstant.INTERACTION_TYPE_DOWNLOAD:
                //传入activity用于下载应用
                _NativeAd.setActivityForDownloadApp(m_MainActivity);
                m_CreativeButton.setVisibility(View.VISIBLE);
                _NativeAd.setDownloadListener(mDownloadListener); // 注册下载监听器
                break;
            case TTAdConstant.INTERACTION_TYPE_DIAL:
                m_CreativeButton.setVisibility(View.VISIBLE);
                m_CreativeButton.setText("立即拨打");
                break;
            case TTAdConstant.INTERACTION_TYPE_LANDING_PAGE:
            case TTAdConstant.INTERACTION_TYPE_BROWSER:
                m_CreativeButton.setVisibility(View.VISIBLE);
                m_CreativeButton.setText("查看详情");
                break;
            default:
                m_CreativeButton.setVisibility(View.GONE);
        }

        // A click anywhere on the root view counts as an ad click, while only the action button
        // triggers the creative action.
        List<View> clickViewList = new ArrayList<>();
        clickViewList.add(_View);
        List<View> creativeViewList = new ArrayList<>();
        //可触发创意动作的View
        creativeViewList.add(m_CreativeButton);

        //注册广告交互，根View需为ViewGroup
        _NativeAd.registerViewForInteraction((ViewGroup) _View, clickViewList, creativeViewList,
                imgDislike, new TTNativeAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, TTNativeAd ad) {
                    }

                    @Override
                    public void onAdCreativeClick(View view, TTNativeAd ad) {
                    }

                    @Override
                    public void onAdShow(TTNativeAd ad) {
                    }
                });
    }
    /**
     * The dialog may be null; the dislike icon still gets a click listener, which then does
     * nothing.
     */
    private void bindDislikeAction(TTNativeAd _TTNativeAd, View imgDislikeView) {
        TTAdDislike ttAdDislike = _TTNativeAd.getDislikeDialog(m_MainActivity);
        if (ttAdDislike != null) {
            ttAdDislike.setDislikeInteractionCallback(new TTAdDislike.DislikeInteractionCallback() {

                @Override
                public void onSelected(int position, String value) {
                }

                @Override
                public void onCancel() {
                }
            });
        }
        imgDislikeView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (ttAdDislike != null) {
                    ttAdDislike.showDislikeDialog();
                }
            }
        });
    }

    /**
     * Initialized as a field, so it exists before the constructor body starts loading and before
     * any download callback can arrive; every callback skips its work if the button was not found.
     */
    private final TTAppDownloadListener mDownloadListener = new TTAppDownloadListener() {
        @Override
        public void onIdle() {
            if (m_CreativeButton != null) {
                m_CreativeButton.setText("开始下载");
            }
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            if (m_CreativeButton != null) {
                if (totalBytes <= 0L) {
                    m_CreativeButton.setText("下载中 percent: 0");
                } else {
                    // Integer percent in long arithmetic: 512 of 2048 bytes gives 51200 / 2048 =
                    // 25; the check above avoids dividing by a non-positive total.
                    m_CreativeButton.setText("下载中 percent: " + (currBytes * 100 / totalBytes));
                }
            }
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            if (m_CreativeButton != null) {
                if (totalBytes <= 0L) {
                    m_CreativeButton.setText("下载暂停 percent: 0");
                } else {
                    // Same percent calculation as in onDownloadActive, shown with the paused
                    // label.
                    m_CreativeButton.setText("下载暂停 percent: " + (currBytes * 100 / totalBytes));
                }
            }
        }

        @Override
        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            if (m_CreativeButton != null) {
                m_CreativeButton.setText("重新下载");

            }
        }

        @Override
        public void onInstalled(String fileName, String appName) {
            if (m_CreativeButton != null) {
                m_CreativeButton.setText("点击打开");

            }
        }

        @Override
        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            if (m_CreativeButton != null) {
                m_CreativeButton.setText("点击安装");

            }
        }
    };

    @Override
    public View getView() {
        // Returned as soon as the constructor ends, before any ad loads, so Flutter first shows
        // the layout without ad data.
        return m_showView;
    }

    @Override
    public void dispose() {
        // Clearing the handler stops further channel calls from reaching this instance, and
        // dropping the download listener stops callbacks from updating the discarded button.
        m_MethodChannel.setMethodCallHandler(null);
        if (m_NativeAd != null) {
            m_NativeAd.setDownloadListener(null);
        }
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {

    }
}
