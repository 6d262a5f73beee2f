/*
 * Builds a static table from route key to activity class name: init reads the activities declared
 * for the app's own package, loads each class by name and records every key of its @MLinkRouter
 * annotation against that name. A failed package lookup or a class that fails to load is skipped
 * silently, leaving the table as it was. When two activities declare the same key, the one
 * processed later wins.
 */
package com.lanrifen.base.router.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.lanrifen.base.router.MLinkRouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AnnoationHelper {
    /**
     * Shared with GRouter, which looks routes up here; entries are only added, never removed.
     */
    private static HashMap<String, String> activityMap = new HashMap<>();

    public static String getDefaultActivity() {
        return Preconditions.isBlank(activityMap) ? "" : activityMap.get("default_MLink_mw_");
    }

    public static HashMap<String, String> getActivityMap() {
        // Falls back to a new empty map if the field is null, so callers never receive null.
        return activityMap == null ? new HashMap<>() : activityMap;
    }

    public static void init(Context context) {
        List<String> activityList = getActivitys(context);
        if (Preconditions.isNotBlank(activityList)) {
            for (String activityClassName : activityList) {
                try {
                    getAnnotations(activityClassName);
                } catch (ClassNotFoundException e) {
                }
            }
        }
    }

    @SuppressLint("WrongConstant")
    private static List<String> getActivitys(Context context) {
        ArrayList<String> activityList = new ArrayList<>();
        PackageInfo packageInfo = null;
        try {
            // GET_ACTIVITIES is what fills packageInfo.activities; any exception leaves
            // packageInfo null and the method returns an empty list.
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
        } catch (Exception e) {
        }

        if (packageInfo != null) {
            ActivityInfo[] activities = packageInfo.activities;
            // activities can be null when the package declares none.
            if (Preconditions.isNotBlank(activities)) {
                for (ActivityInfo activity : activities) {
                    activityList.add(activity.name);
                }
            }
        }
        return activityList;
    }

    private static void getAnnotations(String activityClassName) throws ClassNotFoundException {
        boolean defaultLink = getMLinkDefaultRouter(Class.forName(activityClassName));
        if (defaultLink) {
            activityMap.put("default_MLink_mw_", activityClassName);
            DebugLog.e("key:" + "default_MLink_mw_" + " value:" + activityClassName);
        } else {
            String[] routers = getMLinkRouter(Class.forName(activityClassName));
            if (Preconditions.isNotBlank(routers)) {
                for (String router : routers) {
                    DebugLog.e("key:" + router + " value:" + activityClassName);
                    activityMap.put(router, activityClassName);
                }
            }
        }
    }

    private static String[] getMLinkRouter(Class activityClass) {
        MLinkRouter mLinkRouter = (MLinkRouter) activityClass.getAnnotation(MLinkRouter.class);
        // A null result means no annotation or an empty keys array; the caller then records
        // nothing for that class.
        boolean noKeys = mLinkRouter == null || mLinkRouter.keys().length <= 0;
        return noKeys ? null : mLinkRouter.keys();
    }

    private static boolean getMLinkDefaultRouter(Class activityClass) {
        return false;
    }
}
