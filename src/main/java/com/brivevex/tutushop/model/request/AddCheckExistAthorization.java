/*
 * Request object that carries a single long userShopCode; as a ReqObj, it reports needAuth as
 * true.
 */
package com.brivevex.tutushop.model.request;

public class AddCheckExistAthorization extends ReqObj {
    private long userShopCode;

    public long getUserShopCode() {
        return userShopCode;
    }

    public void setUserShopCode(long userShopCode) {
        this.userShopCode = userShopCode;
    }
}
