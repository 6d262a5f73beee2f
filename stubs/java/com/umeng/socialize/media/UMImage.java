// Stand-in for the Umeng share SDK (com.umeng.umsdk share): not served here; a share thumbnail
// from a drawable resource.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public UMImage(Context context, int resId) {
    }
}
