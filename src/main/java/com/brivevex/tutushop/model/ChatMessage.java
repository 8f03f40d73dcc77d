/*
 * Immutable chat row: all four values are fixed in the constructor and only read afterwards.
 */
package com.brivevex.tutushop.model;

/**
 * One row of the chat list; msgType selects the row's view type.
 */
public class ChatMessage {
    private final int msgType;
    private final String msgContent;
    /**
     * Kept as a String exactly as passed; no parsing happens here.
     */
    private final String createTime;
    private final boolean received;

    /**
     * Arguments are stored without checks, so null content or time is kept as null.
     */
    public ChatMessage(int msgType, String msgContent, String createTime, boolean received) {
        this.msgType = msgType;
        this.msgContent = msgContent;
        this.createTime = createTime;
        this.received = received;
    }

    public int getMsgType() {
        return msgType;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public String getCreateTime() {
        return createTime;
    }

    public boolean isReceived() {
        return received;
    }
}
