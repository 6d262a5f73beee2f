// Stand-in for the Umeng share SDK (com.umeng.umsdk share): not served here; only what the app
// calls at start. Nothing is shared; the settings are accepted and not used.
package com.umeng.socialize;

import android.content.Context;

public class UMShareAPI {

    private static UMShareAPI instance;

    public static UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void setShareConfig(UMShareConfig config) {
    }
}
