/*
 * Pairs a week label with a star rating that its setter rounds to one decimal place.
 */
package com.brivevex.tutushop.model.response;

import java.io.Serializable;
import java.math.BigDecimal;

public class WeekStartLevel implements Serializable {

    private float orderLevel;

    private String week;


    public float getOrderLevel() {
        return orderLevel;
    }

    /**
     * Rounds half up from the float's exact binary value: 4.25f becomes 4.3, but 4.35f is really
     * 4.3499999… and also becomes 4.3; NaN or infinity makes the BigDecimal constructor throw
     * NumberFormatException.
     */
    public void setOrderLevel(float orderLevel) {
        BigDecimal bigDecimal = new BigDecimal(orderLevel);
        this.orderLevel = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }
}
