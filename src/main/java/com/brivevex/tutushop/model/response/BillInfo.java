/*
 * Describes one bill entry in a Serializable bean with no logic: a double amount, several long ids
 * and times, string type fields and int source and status codes.
 */
package com.brivevex.tutushop.model.response;

import java.io.Serializable;

public class BillInfo implements Serializable {
    /**
     * dmId, saleOrdersId and orderId are separate longs; each defaults to 0 when not set, so a 0
     * cannot be told apart from a missing value.
     */
    private long dmId;
    /**
     * A double, like the amounts in Instalments and InstalmentsDetail, whereas GoodsInfo keeps its
     * price as a float.
     */
    private double amount;
    /**
     * createOn and predictDate are raw longs; this class applies no unit or time zone conversion
     * to them.
     */
    private long createOn;
    private long saleOrdersId;
    private long orderId;
    /**
     * type is the raw value while typeStr and textStr are separate strings; no setter derives one
     * from another, so each has to be set on its own.
     */
    private String type;
    private String typeStr;
    private String textStr;
    private int sourceType;
    private int status;
    private long predictDate;
    private String remark;

    public long getDmId() {
        return dmId;
    }

    public void setDmId(long dmId) {
        this.dmId = dmId;
    }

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

    public long getSaleOrdersId() {
        return saleOrdersId;
    }

    public void setSaleOrdersId(long saleOrdersId) {
        this.saleOrdersId = saleOrdersId;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeStr() {
        return typeStr;
    }

    public void setTypeStr(String typeStr) {
        this.typeStr = typeStr;
    }

    public String getTextStr() {
        return textStr;
    }

    public void setTextStr(String textStr) {
        this.textStr = textStr;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getPredictDate() {
        return predictDate;
    }

    public void setPredictDate(long predictDate) {
        this.predictDate = predictDate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
