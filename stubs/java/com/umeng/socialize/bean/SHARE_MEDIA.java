// Stand-in for the Umeng share SDK (com.umeng.umsdk share): not served here; the platforms the
// app lists on its share board.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QZONE, QQ, WEIXIN, WEIXIN_CIRCLE, MORE
}
