// Stand-in for the Umeng share SDK (com.umeng.umsdk share): not served here; only what the app
// calls at start. The setting is accepted and not used.
package com.umeng.socialize;

public class UMShareConfig {

    public void isNeedAuthOnGetUserInfo(boolean need) {
    }
}
