/*
 * Holds one instalment detail line: a long createOn and saleOrdersId, a double amount and a type
 * string, with plain accessors.
 */
package com.brivevex.tutushop.model.response;

import java.io.Serializable;

public class InstalmentsDetail implements Serializable {
    /**
     * Raw long with no conversion applied here.
     */
    private long createOn;
    private long saleOrdersId;
    private double amount;
    /**
     * type is a String, the same as BillInfo.type, not an int code.
     */
    private String type;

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

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
