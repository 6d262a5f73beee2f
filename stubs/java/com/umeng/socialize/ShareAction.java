// Stand-in for the Umeng share SDK (com.umeng.umsdk share): not served here, and nothing is
// shared. open() shows no share board and calls no callback: it only keeps the action as the last
// one opened, so a host can see what would have been offered (platforms and link).
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private static ShareAction lastOpened;

    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private UMWeb web;

    public ShareAction(Activity activity) {
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        this.displayList = list;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        return this;
    }

    public void open() {
        lastOpened = this;
    }

    /** The action last opened, or null. */
    public static ShareAction getLastOpened() {
        return lastOpened;
    }

    public SHARE_MEDIA[] getDisplayList() {
        return displayList;
    }

    public UMWeb getWeb() {
        return web;
    }
}
