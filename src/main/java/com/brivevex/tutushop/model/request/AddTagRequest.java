/*
 * ReqObj subclass that carries only a sellerId, held as a String rather than a number.
 */
package com.brivevex.tutushop.model.request;

public class AddTagRequest extends ReqObj {
    private String sellerId;

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }
}
