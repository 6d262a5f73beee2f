package com.lanrifen.base.utils.web;

import android.content.Context;
import android.webkit.WebViewClient;

/**
 * Plain WebViewClient: links open inside the WebView. Every caller passes (context, false, 0);
 * the two flags change nothing.
 */
public class CustomWebClient extends WebViewClient {

    public CustomWebClient(Context context, boolean flag, int type) {
    }
}
