/*
 * Sends router messages to Log.e under one fixed tag, only while the public, mutable DEBUG flag,
 * true by default, is set.
 */
package com.lanrifen.base.router.util;

import android.util.Log;

public class DebugLog {
    public static boolean DEBUG = true;
    private static final String TAG = "GRouter";

    public static void e(String content) {
        if (DEBUG) {
            Log.e(TAG, content);
        }
    }
}
