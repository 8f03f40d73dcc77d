package com.brivevex.tutushop.model.response;

import java.io.Serializable;

public class Paymethod implements Serializable {

    private String cation;
    /**
     * An int code; a Paymethod never given one reports 0.
     */
    private int payType;

    public String getCation() {
        return cation;
    }

    public void setCation(String cation) {
        this.cation = cation;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }
}
