/*
 * Receives the outcome of a resend started by MessageResender and keeps that resender as parent;
 * both the success and the error callback take no action.
 */
package com.brivevex.tutushop.services;

import io.rong.imlib.RongIMClient;

/**
 * 消息重新发送结果回调
 */
class SendResultCallback extends RongIMClient.SendMessageCallback{
    final MessageResender parent;
    SendResultCallback(MessageResender resender) {
        this.parent = resender;
    }
    @Override
    public void onSuccess(Integer integer) {

    }
    @Override
    public void onError(Integer integer, RongIMClient.ErrorCode errorCode) {

    }
}
