// Plain stand-in for the Bugly crash-reporting SDK (an outside service that uploads crashes to its maker's
// servers, which this build may not reach): the one call the app makes, which only logs.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public final class CrashReport {
    private CrashReport() {
    }

    public static void initCrashReport(Context context, String appId, boolean debug) {
        Log.i("CrashReport", "crash reporting stand-in set up for " + appId + " (debug " + debug + ")");
    }
}
