/*
 * Hooks Rong IM send events for RongCloudMessageService and republishes each one on the default
 * EventBus as a MessageEvent. It posts SEND_MESSAGE before sending and SENT_MESSAGE afterwards, so
 * other components can follow a message's progress.
 */
package com.brivevex.tutushop.services;

import com.brivevex.tutushop.thirdparty.rongcloud.MessageEvent;

import io.rong.eventbus.EventBus;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Message;

/**
 * 监听消息发送事件，将已发送和发送中的消息装载入MessageEvent事件对象，通过EventBus发送出去。
 */
class RongSendMessageListener implements RongIM.OnSendMessageListener{
    final RongCloudMessageService service;
    RongSendMessageListener(RongCloudMessageService service) {
        this.service = service;
    }
    /**
     * 消息发送前的回调，把即将发送的消息通过EventBus发出。
     * @param message 即将发送的消息。
     * @return 返回即将发送的消息。
     */
    @Override
    public Message onSend(Message message) {
        MessageEvent messageEvent = new MessageEvent(MessageEvent.EVENT_TYPE.SEND_MESSAGE, message);
        EventBus.getDefault().post(messageEvent);
        // Returning the same object lets the send go ahead unchanged.
        return message;
    }

    /**
     * 消息发送完成的回调，把已发送的消息通过EventBus发出。
     * @param message 已发送的消息。
     * @param sentMessageErrorCode 发送失败的错误码。
     * @return 始终返回 false。
     */
    @Override
    public boolean onSent(Message message, RongIM.SentMessageErrorCode sentMessageErrorCode) {
        // The error code is not forwarded, so SENT_MESSAGE subscribers receive the message whether
        // or not sending failed.
        MessageEvent messageEvent = new MessageEvent(MessageEvent.EVENT_TYPE.SENT_MESSAGE, message);
        EventBus.getDefault().post(messageEvent);
        return false;
    }
}
