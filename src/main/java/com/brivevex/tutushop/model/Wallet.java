/*
 * Serializable holder for wallet figures: money and the countExpense, countForzen and countEarn
 * totals as floats, a gloadNum count, a creation time, a dmId, and the owner both as a User object
 * and as a userId. The two owner fields are set independently, and nothing here keeps them in
 * step.
 */
package com.brivevex.tutushop.model;

import java.io.Serializable;

public class Wallet implements Serializable {
    /**
     * Float amounts carry binary rounding, so a value such as 0.1 is stored only approximately.
     */
    private float money;
    private long crtime;
    private long dmId;
    private User user;
    private long gloadNum;
    private long userId;
    private float countExpense;
    private float countForzen;
    private float countEarn;

    public float getCountEarn() {
        return countEarn;
    }

    public void setCountEarn(float countEarn) {
        this.countEarn = countEarn;
    }

    public float getCountExpense() {
        return countExpense;
    }

    public void setCountExpense(float countExpense) {
        this.countExpense = countExpense;
    }

    public float getCountForzen() {
        return countForzen;
    }

    public void setCountForzen(float countForzen) {
        this.countForzen = countForzen;
    }

    public long getGloadNum() {
        return gloadNum;
    }

    public void setGloadNum(long gloadNum) {
        this.gloadNum = gloadNum;
    }

    public long getDmId() {
        return dmId;
    }

    public void setDmId(long dmId) {
        this.dmId = dmId;
    }

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public long getCrtime() {
        return crtime;
    }

    public void setCrtime(long crtime) {
        this.crtime = crtime;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * Delegates to Object's toString, so the output shows the class name and hash code rather than
     * any field values.
     */
    @Override
    public String toString() {
        return super.toString();
    }
}
