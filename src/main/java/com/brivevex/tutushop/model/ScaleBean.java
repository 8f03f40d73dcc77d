/*
 * Pairs a long dmId with a double keyValue; neither is checked, and toString returns only Object's
 * identity text, not the two values.
 */
package com.brivevex.tutushop.model;

public class ScaleBean {

    private long dmId;
    private double keyValue;

    public long getDmId() {
        return dmId;
    }

    public void setDmId(long dmId) {
        this.dmId = dmId;
    }

    public double getKeyValue() {
        return keyValue;
    }

    public void setKeyValue(double keyValue) {
        this.keyValue = keyValue;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
