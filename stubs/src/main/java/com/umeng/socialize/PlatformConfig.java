/* Stand-in for the Umeng share/auth SDK (com.umeng.socialize), a sign-in and share service that is
   not rebuilt: only the members this app calls (see UMShareAPI and ShareAction). */
package com.umeng.socialize;

/** App keys of the platforms; kept only, as no platform is contacted. */
public class PlatformConfig {
    private static String sWeixinId;
    private static String sQQZoneId;
    private static String sSinaWeiboKey;

    public static void setWeixin(String appId, String appSecret) {
        sWeixinId = appId;
    }

    public static void setQQZone(String appId, String appKey) {
        sQQZoneId = appId;
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
        sSinaWeiboKey = appKey;
    }
}
