/*
 * Holds a single long dateTime in a Serializable bean; it reads 0 when never set.
 */
package com.brivevex.tutushop.model.response;

import java.io.Serializable;

public class MonthlyCheckBill implements Serializable {
    private long dateTime;

    public long getDateTime() {
        return dateTime;
    }

    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
    }
}
