// Stand-in for the Umeng common SDK (com.umeng.umsdk common): not served here; only what the app
// calls at start. No statistics are collected.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
    }
}
