/*
 * ReqObj subclass carrying one code string, null until set.
 */
package com.brivevex.tutushop.model.request;

public class CheckAuthCodeReqObj extends ReqObj {
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
