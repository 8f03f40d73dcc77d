/*
 * Event payload extending EventObj that adds an int eventType and a long currCategoryId, both
 * filled through setters after construction and 0 until then.
 */
package com.brivevex.tutushop.model.eventbus;

public class EditProductEvent extends EventObj {
    private int eventType;
    private long currCategoryId;

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public long getCurrCategoryId() {
        return currCategoryId;
    }

    public void setCurrCategoryId(long currCategoryId) {
        this.currCategoryId = currCategoryId;
    }
}
