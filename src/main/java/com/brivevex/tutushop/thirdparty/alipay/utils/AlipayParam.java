/*
 * Plain mutable holder for Alipay parameters: each field starts null and changes only through its
 * setter, with no validation or conversion.
 */
package com.brivevex.tutushop.thirdparty.alipay.utils;

/**
 * 服务端下发的支付宝支付参数
 */
public class AlipayParam {
    /**
     * getPpOrderId returns this value unchanged, or null if setPpOrderId was never called.
     */
    private String ppOrderId;
    private String callback;
    private String default_partner;
    private String default_seller;
    /**
     * Key strings are stored exactly as set; nothing here parses, checks or clears them.
     */
    private String private_key;
    private String public_key;

    public String getPpOrderId() {
        return ppOrderId;
    }

    public void setPpOrderId(String ppOrderId) {
        this.ppOrderId = ppOrderId;
    }

    public String getCallback() {
        return callback;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }

    /**
     * Getter and setter names keep the fields' underscores, as in getDefault_partner and
     * setDefault_partner, so any lookup by bean property name has to use that spelling.
     */
    public String getDefault_partner() {
        return default_partner;
    }

    public void setDefault_partner(String default_partner) {
        this.default_partner = default_partner;
    }

    public String getDefault_seller() {
        return default_seller;
    }

    public void setDefault_seller(String default_seller) {
        this.default_seller = default_seller;
    }

    public String getPrivate_key() {
        return private_key;
    }

    public void setPrivate_key(String private_key) {
        this.private_key = private_key;
    }

    public String getPublic_key() {
        return public_key;
    }

    public void setPublic_key(String public_key) {
        this.public_key = public_key;
    }
}
