/*
 * Represents one deduction entry as a Serializable bean of nine private fields, each copied in and
 * out unchanged by its getter and setter, with no checks or derived values. The amount is a
 * double, so sums built from many entries can pick up binary rounding, e.g. 0.1 + 0.2 gives
 * 0.30000000000000004.
 */
package com.brivevex.tutushop.model.response;

import java.io.Serializable;

public class DeductionList implements Serializable {

    private double amount;
    private long createOn;
    private long dmId;
    /**
     * An int here, while DepositEntity keeps a field of the same name as a double, so copying from
     * DepositEntity into this class needs an explicit cast that drops any fraction, e.g. 2.7
     * becomes 2.
     */
    private int predictDate;
    private String saleOrdersId;
    private long sellerId;
    private int sourceType;
    private String type;
    private long userId;

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public long getCreateOn() {
        return createOn;
    }

    public void setCreateOn(long createOn) {
        this.createOn = createOn;
    }

    public long getDmId() {
        return dmId;
    }

    public void setDmId(long dmId) {
        this.dmId = dmId;
    }

    public int getPredictDate() {
        return predictDate;
    }

    public void setPredictDate(int predictDate) {
        this.predictDate = predictDate;
    }

    public String getSaleOrdersId() {
        return saleOrdersId;
    }

    public void setSaleOrdersId(String saleOrdersId) {
        this.saleOrdersId = saleOrdersId;
    }

    public long getSellerId() {
        return sellerId;
    }

    public void setSellerId(long sellerId) {
        this.sellerId = sellerId;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
