/*
 * Stand-in for the Bugly crash-report SDK: its real package does not initialise on the JVM host
 * and would report to the vendor's servers. Reports are left to the host's own crash handling.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    public static void initCrashReport(Context context, String appId, boolean debug) {
    }
}
