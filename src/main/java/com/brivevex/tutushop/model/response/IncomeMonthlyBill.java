/*
 * Summarizes one period's income figures as a Serializable bean of six fields, each passed through
 * its getter and setter unchanged. No total is derived here, and balanceAmount is not computed
 * from the other amounts.
 */
package com.brivevex.tutushop.model.response;

import java.io.Serializable;

public class IncomeMonthlyBill implements Serializable {

    /**
     * Unlike the other amounts, which are doubles, this one is a String, so callers must parse it
     * before doing arithmetic and must handle null or non-numeric text.
     */
    private String balanceAmount;
    private double cashBackAmount;
    private long countDate;
    private double incomeAmount;
    private double withdrawAmount;
    private double consumeAmount;

    public String getBalanceAmount() {
        return balanceAmount;
    }

    public void setBalanceAmount(String balanceAmount) {
        this.balanceAmount = balanceAmount;
    }

    public double getCashBackAmount() {
        return cashBackAmount;
    }

    public void setCashBackAmount(double cashBackAmount) {
        this.cashBackAmount = cashBackAmount;
    }

    public long getCountDate() {
        return countDate;
    }

    public void setCountDate(long countDate) {
        this.countDate = countDate;
    }

    public double getIncomeAmount() {
        return incomeAmount;
    }

    public void setIncomeAmount(double incomeAmount) {
        this.incomeAmount = incomeAmount;
    }

    public double getWithdrawAmount() {
        return withdrawAmount;
    }

    public void setWithdrawAmount(double withdrawAmount) {
        this.withdrawAmount = withdrawAmount;
    }

    public double getConsumeAmount() {
        return consumeAmount;
    }

    public void setConsumeAmount(double consumeAmount) {
        this.consumeAmount = consumeAmount;
    }
}
