/*
 * On each received broadcast, creates a WeChat API handle without an app id and then registers
 * WechatConfig.appId with it, skipping registration while appId is null or empty.
 */
package com.brivevex.tutushop.thirdparty.wechat.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        final IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        if(!TextUtils.isEmpty(WechatConfig.appId)) {
            api.registerApp(WechatConfig.appId);
        }
    }
}
