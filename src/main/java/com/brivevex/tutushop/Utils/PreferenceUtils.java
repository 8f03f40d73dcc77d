/*
 * Wraps SharedPreferences: most calls use the file "tutushop_preference", and the overloads that
 * take a name reach any other file. Missing keys read as 0 or null.
 */
package com.brivevex.tutushop.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivevex.tutushop.Application;

/**
 * SharedPreferences 读写工具类
 */
public class PreferenceUtils {

    private static final String DEFAULT_NAME = "tutushop_preference";

    /**
     * Opened on every call from the application context, private to this app.
     */
    private static SharedPreferences getPreferences(String name) {
        return Application.sharedInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void put(String key, long value) {
        // apply() makes the value visible to later reads at once and writes it to disk in the
        // background.
        getPreferences(DEFAULT_NAME).edit().putLong(key, value).apply();
    }

    public static void put(String key, String value) {
        getPreferences(DEFAULT_NAME).edit().putString(key, value).apply();
    }

    public static void put(String name, String key, String value) {
        getPreferences(name).edit().putString(key, value).apply();
    }

    public static String get(String name, String key) {
        return getPreferences(name).getString(key, null);
    }

    public static long getLong(String key) {
        return getPreferences(DEFAULT_NAME).getLong(key, 0);
    }

    public static String getString(String key) {
        return getPreferences(DEFAULT_NAME).getString(key, null);
    }
}
