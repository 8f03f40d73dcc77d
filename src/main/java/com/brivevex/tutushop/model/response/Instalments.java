/*
 * Records one instalment in a Serializable bean: an int periods count, a double amount and an int
 * status, all 0 until set.
 */
package com.brivevex.tutushop.model.response;

import java.io.Serializable;

public class Instalments implements Serializable {
    private int periods;
    /**
     * A double, matching the amounts in InstalmentsDetail and BillInfo.
     */
    private double amount;
    private int status;

    public int getPeriods() {
        return periods;
    }

    public void setPeriods(int periods) {
        this.periods = periods;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
