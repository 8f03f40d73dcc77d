/*
 * Forwards log messages to android.util.Log, using a fixed app tag when none is given.
 */
package com.brivevex.tutushop.Utils;

import android.util.Log;

/**
 * 日志工具类
 */
public class LogUtils {

    private static final String TAG = "tutushop";

    public static void i(String tag, String msg) {
        // Concatenating with an empty string turns a null message into the text null instead of
        // passing null to Log.
        Log.i(tag, "" + msg);
    }

    public static void d(String msg) {
        Log.d(TAG, "" + msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, "" + msg);
    }

    public static void e(String msg) {
        Log.e(TAG, "" + msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, "" + msg);
    }

    public static void e(String tag, Throwable tr) {
        // The throwable's toString becomes the message, and Log appends the stack trace.
        Log.e(tag, "" + tr, tr);
    }

    public static void println(String msg) {
        // Writes to standard output instead of going through Log.
        System.out.println(msg);
    }
}
