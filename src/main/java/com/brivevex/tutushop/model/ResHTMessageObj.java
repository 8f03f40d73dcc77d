/*
 * Serializable message with a title, a content string and a long sendTime. sendTime is a raw long
 * with no unit or conversion applied, and both strings stay null until set.
 */
package com.brivevex.tutushop.model;

import java.io.Serializable;

public class ResHTMessageObj implements Serializable {
    private String title;
    private String content;
    private long sendTime;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }
}
