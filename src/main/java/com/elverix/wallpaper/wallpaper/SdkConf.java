/*
 * Groups static SDK settings: app id and name, alert and splash ids, an activity class name, and
 * an app key with channel.
 */
package com.elverix.wallpaper.wallpaper;

public class SdkConf {

    /**
     * Fields are not final, so code may reassign them at runtime.
     */
    public static boolean Open_GotoMainActivity = false;
    public static String CSJ_SDK_AppId = "YOUR_CSJ_APP_ID";
    public static String CSJ_SDK_AppName = "壁纸_Android";
    public static String Game_Activity = "com.share.advert.views.PayWebActivity";
    public static String CSJ_SDK_Alert_ID = "YOUR_CSJ_ALERT_ID";
    public static String CSJ_SDK_Splash_ID = "YOUR_CSJ_SPLASH_ID";
    public static String YouMeng_Appkey = "YOUR_UMENG_APPKEY";
    public static String YouMeng_Channel = "original";

}
