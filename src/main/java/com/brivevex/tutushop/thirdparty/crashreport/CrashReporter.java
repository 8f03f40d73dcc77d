/*
 * Writes each exception to logcat and also sends it to Bugly; initCrashReport is meant to run once
 * with a context before any report.
 */
package com.brivevex.tutushop.thirdparty.crashreport;

import android.content.Context;
import android.util.Log;

import com.tencent.bugly.crashreport.CrashReport;

/**
 * 异常上报, 交给腾讯 Bugly
 */
public class CrashReporter {

    private static final String TAG = "CrashReporter";

    public static void initCrashReport(Context context) {
        CrashReport.initCrashReport(context);
    }

    public static void postCatchedException(Throwable throwable) {
        Log.e(TAG, "" + throwable, throwable);
        CrashReport.postCatchedException(throwable);
    }

    public static void postCatchedException(Class<?> clazz, String methodName, String message) {
        // Wraps a plain message in a Throwable, so clazz Foo, "load" and "timeout" give "<Foo's
        // full name>.load: timeout"; its stack trace starts in this method.
        postCatchedException(new Throwable(clazz.getName() + "." + methodName + ": " + message));
    }
}
