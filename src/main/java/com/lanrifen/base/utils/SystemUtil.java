package com.lanrifen.base.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class SystemUtil {

    /**
     * versionName of this app's package, or "" when it cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
