package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for Umeng's com.umeng.analytics.MobclickAgent (analytics and online parameters): no
 * analytics are sent. An online parameter is read from the local SharedPreferences file
 * "umeng_online_config" (key = parameter name), null when not set.
 */
public class MobclickAgent {

    public static void updateOnlineConfig(Context context) {
    }

    public static String getConfigParams(Context context, String key) {
        return context.getSharedPreferences("umeng_online_config", Context.MODE_PRIVATE).getString(key, null);
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
