/*
 * Receives the outcome of RongIM.connect started by RongCloudMessageService.connectRongIm. If the
 * token is rejected, it queues the service's reconnect code on its handler 20 seconds later, so a
 * new token is requested. On success, it installs the user info provider and the IM listeners and
 * logs the connect time. It posts and reports errors only while the network is available.
 */
package com.brivevex.tutushop.services;

import com.brivevex.tutushop.Utils.LogUtils;
import com.brivevex.tutushop.Utils.NetworkUtils;
import com.brivevex.tutushop.thirdparty.crashreport.CrashReporter;

import io.rong.eventbus.EventBus;
import io.rong.imlib.RongIMClient;

/**
 * 融云连接结果监听
 */

class RongConnectCallback extends RongIMClient.ConnectCallback {
    final RongCloudMessageService service;
    final long connectStartTime;

    RongConnectCallback(RongCloudMessageService service, long connectStartTime) {
        this.service = service;
        this.connectStartTime = connectStartTime;
    }

    /**
     * token无效情况下
     */
    @Override
    public void onTokenIncorrect() {
        // The handler is null once the service is destroyed, so no retry is queued then.
        if (service.handler != null) {
            //20秒后重新请求token
            service.handler.sendEmptyMessageDelayed(1,
                    20000);
        }
    }

    /**
     * 连接融云成功
     *
     * @param s 融云ID
     */
    @Override
    public void onSuccess(String s) {
        RongCloudMessageService.setUserInfo();
        service.registerRongListeners();
        LogUtils.i(service.TAG, "融云消息连接成功,花费时长： " + (System.currentTimeMillis() -
                connectStartTime) + "毫秒");
    }

    /**
     * 连接失败
     *
     * @param errorCode 连接错误码
     */
    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        // Errors that occur while offline are dropped without a post, report or log.
        if (NetworkUtils.isNetworkAvaliable()) {
            EventBus.getDefault().post(errorCode);

            if (errorCode != null) {
                CrashReporter.postCatchedException(new Throwable("融云连接失败： " + errorCode.getMessage() +
                        "  " + errorCode.getValue()));
            }
            LogUtils.i(service.TAG, "融云消息连接失败……  " + errorCode.getMessage());
        }
    }


}
