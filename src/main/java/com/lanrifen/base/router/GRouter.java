/*
 * Maps a URL to an activity and starts it: router() joins the URL's host and path segments into a
 * key, looks that key up in the map AnnoationHelper fills from @MLinkRouter keys, and launches the
 * named class with each query parameter as a String extra. A lazily built singleton also keeps one
 * application context in a static field. The map is filled only by registerWithAnnotation, so that
 * must run before router can find anything.
 */
package com.lanrifen.base.router;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lanrifen.base.router.util.AnnoationHelper;
import com.lanrifen.base.router.util.DebugLog;
import com.lanrifen.base.router.util.Preconditions;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class GRouter {

    private volatile static GRouter instance;

    @SuppressLint("StaticFieldLeak")
    private static volatile Context context;

    private GRouter(Context context) {
        initContext(context);
    }

    /**
     * Creates the instance on the first call and returns it unchanged afterwards, so the argument
     * is read only then and must be non-null at that point.
     */
    public static GRouter getInstance(Context context) {
        if (instance == null) {
            instance = new GRouter(context.getApplicationContext());
        }
        return instance;
    }

    private static synchronized void initDefaultValue(Context context) {
        if (context != null) {
            GRouter.context = context.getApplicationContext();
        }
    }

    public static Context getContext() {
        return context;
    }

    public static void initContext(Context context) {
        if (context != null && GRouter.context == null) {
            initDefaultValue(context);
        }
    }

    /**
     * 开始注册
     */
    public GRouter registerWithAnnotation(Context context) {
        // Scans the app's declared activities into the route map; calling it again puts the same
        // pairs back in.
        AnnoationHelper.init(context);
        return this;
    }

    /**
     * 启动页面
     */
    public GRouter router(Context context, String url) {
        Uri uri = Uri.parse(url);
        String urlhost = uri.getHost();
        DebugLog.e("schema:" + uri.getScheme() + " host:" + uri.getHost() + " path:" + uri.getPath());
        for (int i = 0; i < uri.getPathSegments().size(); i++) {
            urlhost += "/" + uri.getPathSegments().get(i);
        }
        Set<String> paramsSet = uri.getQueryParameterNames();
        HashMap<String, String> paramMap = new HashMap<>();
        for (String paramName : paramsSet) {
            // A name repeated in the query keeps only its first value, the one getQueryParameter
            // returns.
            paramMap.put(paramName, uri.getQueryParameter(paramName));
        }
        try {
            String annotationClassName = AnnoationHelper.getActivityMap().get(urlhost);
            // A blank class name means no route: it logs and returns this without starting
            // anything.
            if (Preconditions.isBlank(annotationClassName)) {
                DebugLog.e("activity no exisit");
                return this;
            } else {
                DebugLog.e("mLink doRouter real annotationClassName = " + annotationClassName + ", paramMap:" + paramMap);
                buildNewIntent(paramMap, context, Class.forName(annotationClassName));
            }
        } catch (ClassNotFoundException e) {
            DebugLog.e("MagicWindow Warning: Please make sure Activity names set for @MLinkRouter are correct! Error while looking for activity ");
        }
        return this;
    }

    public void buildNewIntent(Map<String, String> paramsMap, Context context, Class annotationClass) {
        if (context == null) {
            throw new IllegalArgumentException("context must not be null");
        } else {
            Intent intent = new Intent(context, annotationClass);
            if (Preconditions.isNotBlank(paramsMap)) {
                for (Map.Entry<String, String> pair : paramsMap.entrySet()) {
                    intent.putExtra(pair.getKey(), pair.getValue());
                }
            }
            context.startActivity(intent);
        }
    }
}
