/*
 * Resends a Rong IM message once it has been fetched: onSuccess sends the delivered Message again,
 * using pushContent for both push string arguments and reporting to a new SendResultCallback,
 * while errors during the fetch are ignored.
 */
package com.brivevex.tutushop.services;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

/**
 * 消息重新发送回调
 */
final class MessageResender extends RongIMClient.ResultCallback<Message> {
    final String pushContent;
    MessageResender(String pushContent) {
        this.pushContent = pushContent;
    }
    @Override
    public void onSuccess(Message message) {
        //取得消息后重新发送
        RongIMClient.getInstance().sendMessage(message, pushContent, pushContent, new SendResultCallback(this));
    }
    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
    }
}
