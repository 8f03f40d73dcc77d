/*
 * Serializable holder of two int counts, useNum and employNum. Both start at 0, and no relation
 * between them is enforced.
 */
package com.brivevex.tutushop.model;

import java.io.Serializable;

public class CouponUse implements Serializable {
    private int useNum;
    private int employNum;

    public int getUseNum() {
        return useNum;
    }

    public void setUseNum(int useNum) {
        this.useNum = useNum;
    }

    public int getEmployNum() {
        return employNum;
    }

    public void setEmployNum(int employNum) {
        this.employNum = employNum;
    }
}
