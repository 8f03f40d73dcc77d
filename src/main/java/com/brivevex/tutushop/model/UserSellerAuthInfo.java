/*
 * Wraps only an int applyStatus, the same field UserSeller carries, in a Serializable bean; it
 * defaults to 0.
 */
package com.brivevex.tutushop.model;

import java.io.Serializable;

public class UserSellerAuthInfo implements Serializable {
    private int applyStatus;

    public int getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(int applyStatus) {
        this.applyStatus = applyStatus;
    }
}
