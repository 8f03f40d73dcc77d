/*
 * Groups one time label with an int count and a double money total in a Serializable bean.
 */
package com.brivevex.tutushop.model;

import java.io.Serializable;

public class WalletLogDay implements Serializable {
    /**
     * The time is kept as text and never parsed to a date; count and money default to 0 when
     * unset.
     */
    private String time;
    private int count;
    private double money;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }
}
