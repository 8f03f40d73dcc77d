/*
 * Serializable pair of int values, orderType and count, both 0 until set. No mapping of orderType
 * codes is defined here.
 */
package com.brivevex.tutushop.model;

import java.io.Serializable;

public class OrderTip implements Serializable {
    private int orderType;
    private int count;

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
