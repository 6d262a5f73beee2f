// Stand-in for the Baidu map SDK (com.baidu.lbsyun BaiduMapSDK): not served here; only the set-up
// the app calls at start, which has nothing to do here.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
    }

    public static void setCoordType(CoordType type) {
    }
}
