/*
 * Holds feedback on one order as a Serializable bean: order and seller ids, a float rating, two
 * text tags and a nested list of AppraisalMsgsEntity items. Every accessor just stores or returns
 * its field with no checks.
 */
package com.brivevex.tutushop.model.response;

import java.io.Serializable;
import java.util.List;

public class FeedBack implements Serializable {

    private long crtime;
    private long orderId;
    private String orderLabel;
    private float orderLevel;
    private long sellerId;
    private String userTag;
    /**
     * The list stays null until setAppraisalMsgs runs, so callers that iterate it must check for
     * null first.
     */
    private List<AppraisalMsgsEntity> appraisalMsgs;

    public long getCrtime() {
        return crtime;
    }

    public void setCrtime(long crtime) {
        this.crtime = crtime;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public String getOrderLabel() {
        return orderLabel;
    }

    public void setOrderLabel(String orderLabel) {
        this.orderLabel = orderLabel;
    }

    public float getOrderLevel() {
        return orderLevel;
    }

    public void setOrderLevel(float orderLevel) {
        this.orderLevel = orderLevel;
    }

    public long getSellerId() {
        return sellerId;
    }

    public void setSellerId(long sellerId) {
        this.sellerId = sellerId;
    }

    public String getUserTag() {
        return userTag;
    }

    public void setUserTag(String userTag) {
        this.userTag = userTag;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object too;
     * the setter likewise keeps the caller's reference.
     */
    public List<AppraisalMsgsEntity> getAppraisalMsgs() {
        return appraisalMsgs;
    }

    public void setAppraisalMsgs(List<AppraisalMsgsEntity> appraisalMsgs) {
        this.appraisalMsgs = appraisalMsgs;
    }
}
