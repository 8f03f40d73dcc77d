/*
 * Request to make an order, holding type, pgId and payType, all kept as strings.
 */
package com.brivevex.tutushop.model.request;

public class MakeOrderReqObj extends ReqObj {
    private String type;
    private String pgId;
    /**
     * Stored as text with no check, whereas OrderStatusEvent holds its pay type as an int.
     */
    private String payType;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPgId() {
        return pgId;
    }

    public void setPgId(String pgId) {
        this.pgId = pgId;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }
}
