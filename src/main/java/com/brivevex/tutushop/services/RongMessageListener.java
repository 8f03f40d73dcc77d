/*
 * Forwards each received RongCloud message onto EventBus, wrapped in a RECEIVE_MESSAGE
 * MessageEvent, for whatever subscribers are registered.
 */
package com.brivevex.tutushop.services;

import com.brivevex.tutushop.thirdparty.rongcloud.MessageEvent;

import io.rong.eventbus.EventBus;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

/**
 * 接收融云消息监听
 */

class RongMessageListener implements RongIMClient.OnReceiveMessageListener {
    final RongCloudMessageService service;

    RongMessageListener(RongCloudMessageService service) {
        this.service = service;
    }

    @Override
    public boolean onReceived(Message message, int left) {
        MessageEvent event = new MessageEvent(MessageEvent.EVENT_TYPE.RECEIVE_MESSAGE, message);
        EventBus.getDefault().post(event);
        return false;
    }
}
