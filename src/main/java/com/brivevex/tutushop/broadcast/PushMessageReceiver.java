/*
 * Handles only the push SDK's custom-message broadcasts, and the JSON in their extras decides
 * which local broadcast, if any, is sent inside the app. An apply_status message passes on the
 * status number and the message text. A new_order message sends an intent with no extras. Any
 * other type, or a missing one, is dropped.
 */
package com.brivevex.tutushop.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivevex.tutushop.ui.ActivityMain;
import com.brivevex.tutushop.ui.FragmentPPMain;

import cn.jpush.android.api.JPushInterface;

/**
 * 极光推送的自定义消息转为本地广播: 开店审核结果 -> ActivityMain.applyStatusAction (apply_status, jpush_message),
 * 新订单 -> FragmentPPMain.newOrderCreateAction. The message's extras are JSON: {"type": "apply_status",
 * "apply_status": 1 or 2} or {"type": "new_order"}; the message text is the note shown with the status.
 */
public class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action reaching this receiver is ignored.
        if (!JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            return;
        }
        String extras = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
        // Missing extras give a null type, which falls into the final else and sends nothing.
        JSONObject data = extras == null ? null : JSON.parseObject(extras);
        String type = data == null ? null : data.getString("type");
        Intent local;
        if ("apply_status".equals(type)) {
            local = new Intent(ActivityMain.applyStatusAction);
            // getIntValue yields 0 when the key is absent, so a status message without a number is
            // sent on with 0.
            local.putExtra("apply_status", data.getIntValue("apply_status"));
            local.putExtra("jpush_message", intent.getStringExtra(JPushInterface.EXTRA_MESSAGE));
        } else if ("new_order".equals(type)) {
            local = new Intent(FragmentPPMain.newOrderCreateAction);
        } else {
            return;
        }
        // A local broadcast reaches only receivers registered inside this app's process.
        LocalBroadcastManager.getInstance(context).sendBroadcast(local);
    }
}
