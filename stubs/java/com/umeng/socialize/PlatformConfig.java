// Stand-in for the Umeng share SDK (com.umeng.umsdk share): not served here; only the platform
// keys the app sets at start. They are accepted and not used.
package com.umeng.socialize;

public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
