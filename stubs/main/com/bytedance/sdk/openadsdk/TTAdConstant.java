// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which can't be had here: only the members
// the app calls.
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    int TITLE_BAR_THEME_DARK = 1;

    int NETWORK_STATE_WIFI = 1;
    int NETWORK_STATE_3G = 2;

    int INTERACTION_TYPE_BROWSER = 1;
    int INTERACTION_TYPE_LANDING_PAGE = 2;
    int INTERACTION_TYPE_DIAL = 3;
    int INTERACTION_TYPE_DOWNLOAD = 4;
}
