/*
 * Event carrying an order id string and an int pay type code.
 */
package com.brivevex.tutushop.model.eventbus;

public class OrderStatusEvent extends EventObj {

    private String mOrderId;

    /**
     * Reads 0 until setPayType is called; the code is not validated.
     */
    private int mPayType;


    public void setOrderId(String orderId) {
        mOrderId = orderId;
    }

    public String getOrderId() {
        return mOrderId;
    }

    public void setPayType(int payType) {
        mPayType = payType;
    }

    public int getPayType() {
        return mPayType;
    }
}
