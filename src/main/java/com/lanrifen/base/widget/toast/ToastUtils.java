/*
 * Keeps the application context from init in a static field and shows short toasts with it through
 * a lazily made singleton. showToast does nothing until init has run, and posts to the main looper
 * when called from another thread.
 */
package com.lanrifen.base.widget.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Short toasts on the application context, from any thread. BaseApp gives it the context.
 */
public class ToastUtils {

    private static ToastUtils instance;
    private static Context appContext;

    private ToastUtils() {
    }

    public static void init(Context context) {
        // The application context is stored rather than the one passed, so no activity is held by
        // the static field.
        appContext = context.getApplicationContext();
    }

    public static synchronized ToastUtils getInstance() {
        if (instance == null) {
            instance = new ToastUtils();
        }
        return instance;
    }

    /**
     * A null or empty message shows nothing.
     */
    public void showToast(final String msg) {
        if (appContext == null || TextUtils.isEmpty(msg)) {
            return;
        }
        // Toasts are shown on the main thread; other threads hand the work over through a Handler
        // post.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
