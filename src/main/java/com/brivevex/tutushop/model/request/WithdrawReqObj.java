/*
 * Extends WithdrawInfoReqObj with one extra pwd string, null until set.
 */
package com.brivevex.tutushop.model.request;

public class WithdrawReqObj extends WithdrawInfoReqObj {
    private String pwd;

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}
