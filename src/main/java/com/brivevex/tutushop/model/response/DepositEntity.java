/*
 * Represents one deposit entry as a Serializable bean of eight private fields, with one getter and
 * setter each that store values unchanged. It has the same fields as DeductionList except that
 * there is no userId and predictDate is a double.
 */
package com.brivevex.tutushop.model.response;

import java.io.Serializable;

public class DepositEntity implements Serializable {
    private double amount;
    private long createOn;
    private long dmId;
    /**
     * Copying DeductionList's int predictDate into this field widens it without loss, e.g. 3
     * becomes 3.0.
     */
    private double predictDate;
    private String saleOrdersId;
    private long sellerId;
    /**
     * sourceType is a plain int; no values are checked or given meaning in this class.
     */
    private int sourceType;
    private String type;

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

    public double getPredictDate() {
        return predictDate;
    }

    public void setPredictDate(double predictDate) {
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
}
