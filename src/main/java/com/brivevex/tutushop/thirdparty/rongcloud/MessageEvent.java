/*
 * Immutable event that carries a RongCloud event kind and, optionally, the message it concerns.
 * The one-argument constructor fits connection events: new MessageEvent(DISCONNECT_RC) has a null
 * getMessage(), so subscribers must check for null before they read the message.
 */
package com.brivevex.tutushop.thirdparty.rongcloud;

import io.rong.imlib.model.Message;

/**
 * 融云消息事件，通过 EventBus 发出
 */
public class MessageEvent {

    public enum EVENT_TYPE {
        /** 消息发送前 */
        SEND_MESSAGE,
        /** 消息已发送 */
        SENT_MESSAGE,
        /** 收到消息 */
        RECEIVE_MESSAGE,
        /** 断开融云连接 */
        DISCONNECT_RC,
        /** 重新连接融云 */
        RECONNECT_RC
    }

    private final EVENT_TYPE eventType;
    private final Message message;

    public MessageEvent(EVENT_TYPE eventType) {
        this(eventType, null);
    }

    public MessageEvent(EVENT_TYPE eventType, Message message) {
        this.eventType = eventType;
        this.message = message;
    }

    public EVENT_TYPE getEventType() {
        return eventType;
    }

    public Message getMessage() {
        return message;
    }
}
