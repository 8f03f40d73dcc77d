/*
 * Pairs an int Code with a list of PaymentBean. Both fields are package-private, so same-package
 * code may bypass the accessors. toString gives only Object's identity text.
 */
package com.brivevex.tutushop.model;

import java.io.Serializable;
import java.util.List;

public class PaymentList implements Serializable {
    int Code;
    List<PaymentBean> Data;

    public List<PaymentBean> getData() {
        return Data;
    }

    public void setData(List<PaymentBean> data) {
        Data = data;
    }

    public int getCode() {
        return Code;
    }

    public void setCode(int code) {
        Code = code;
    }

    @Override
    public String toString() {
        return super.toString();
    }


}
