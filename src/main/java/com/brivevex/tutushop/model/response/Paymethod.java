package com.brivevex.tutushop.model.response;

import java.io.Serializable;

public class Paymethod implements Serializable {

    private String cation;
    /**
     * An int code; a Paymethod never given one reports 0.
     */
    private int payType;
    /**
     * Kept so that the pay list, typed by its url as PaymethodList, still carries what
     * FragmentPaymentMode reads from the same reply.
     */
    private String targetUrl;
    private int channel;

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

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }
}
