/*
 * Reacts to Rong IM connection status changes for RongCloudMessageService. If another client kicks
 * this one off and ActivityBase.updateHandler exists, it makes a JPush alias call when JPush is
 * connected, then sends message 7 to that handler. Every other non-null status is posted to the
 * default EventBus for subscribers.
 */
package com.brivevex.tutushop.services;

import cn.jpush.android.api.JPushInterface;

import com.brivevex.tutushop.Utils.LogUtils;
import com.brivevex.tutushop.thirdparty.crashreport.CrashReporter;
import com.brivevex.tutushop.ui.ActivityBase;

import io.rong.eventbus.EventBus;
import io.rong.imlib.RongIMClient;

/**
 * 融云连接状态监听
 */
class RongCloudConnectionListener implements RongIMClient.ConnectionStatusListener{
    final RongCloudMessageService service;//所属服务

    RongCloudConnectionListener(RongCloudMessageService service) {
        this.service = service;
    }
    @Override
    public void onChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus status) {
        if(status == null){
            LogUtils.i(service.TAG, "接收到的状态为空");
            return;
        }
        LogUtils.i(service.TAG, "融云连接状态改变……" + status.getMessage());
        if(status == RongIMClient.ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT){
            LogUtils.i(service.TAG, "被踢下线了………………");
            // With no updateHandler, a kick-off status is only logged: nothing is sent to a
            // handler or posted to EventBus.
            if(ActivityBase.updateHandler != null){
                //通知弹出下线通知对话框
                LogUtils.i(service.TAG, "通知弹出下线通知对话框");
                // The alias call runs only while JPush reports a connection, and any exception it
                // throws goes to CrashReporter, so message 7 is still sent.
                if (JPushInterface.getConnectionState(service.getApplicationContext())) {
                    try {
                        /** 撤销极光推送别名*/
                        JPushInterface.setAlias(service.getApplicationContext(), "", new JPushAliasCallback(this));
                    } catch (Exception e) {
                        CrashReporter.postCatchedException(new Throwable("" + e.getMessage()));
                    }
                }
                ActivityBase.updateHandler.sendEmptyMessage(7);
                return;
            }
        }else{
            LogUtils.i(service.TAG, "被踢下线了………………");
            EventBus.getDefault().post(status);
        }
    }
}
