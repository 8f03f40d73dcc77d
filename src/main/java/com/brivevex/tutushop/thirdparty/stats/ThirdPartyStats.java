/*
 * Forwards page lifecycle callbacks to Umeng's MobclickAgent; each onResume should be paired with
 * an onPause from the same Context.
 */
package com.brivevex.tutushop.thirdparty.stats;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * 页面统计, 交给友盟统计
 */
public class ThirdPartyStats {

    public static void onResume(Context context) {
        MobclickAgent.onResume(context);
    }

    public static void onPause(Context context) {
        MobclickAgent.onPause(context);
    }
}
