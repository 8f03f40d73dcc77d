/*
 * Extends Order with one payTypeContent string, null until set; every other order field comes from
 * Order.
 */
package com.brivevex.tutushop.model.response;

import com.brivevex.tutushop.model.Order;

public class OrderInfo extends Order {
    private String payTypeContent;

    public String getPayTypeContent() {
        return payTypeContent;
    }

    public void setPayTypeContent(String payTypeContent) {
        this.payTypeContent = payTypeContent;
    }
}
