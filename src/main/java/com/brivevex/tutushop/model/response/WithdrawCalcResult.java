/*
 * Stores the figures of one withdrawal calculation: the bank name, card tail number and source
 * type, plus the arrival amounts, tax deduction rate, payment date, days to arrival and a tax rate
 * URL. It holds only fields with plain getters and setters. It does no calculation and ties no
 * field to another, so whoever fills it must keep the values consistent.
 */
package com.brivevex.tutushop.model.response;

import java.io.Serializable;

public class WithdrawCalcResult implements Serializable {
    private String bankName;
    private String tailNumber;
    private int sourceType;

    /**
     * actualArrival and arrivalAmount are two separate doubles, and nothing here derives one from
     * the other, so each must be set on its own.
     */
    private double actualArrival;
    private double taxDeductionRate;
    private double arrivalAmount;
    /**
     * Kept as a raw long, and its unit is whatever the code that fills it uses.
     */
    private long paymentDate;
    private int arrivalDays;
    private String taxRateUrl;

    public String getBankName() {
        return bankName;
    }
    public void setBankName(String bankName) {
        this.bankName = bankName;
    }
    public String getTailNumber() {
        return tailNumber;
    }
    public void setTailNumber(String tailNumber) {
        this.tailNumber = tailNumber;
    }
    public int getSourceType() {
        return sourceType;
    }
    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }


    public double getActualArrival() {
        return actualArrival;
    }
    public void setActualArrival(double actualArrival) {
        this.actualArrival = actualArrival;
    }
    public double getTaxDeductionRate() {
        return taxDeductionRate;
    }
    public void setTaxDeductionRate(double taxDeductionRate) {
        this.taxDeductionRate = taxDeductionRate;
    }
    public double getArrivalAmount() {
        return arrivalAmount;
    }
    public void setArrivalAmount(double arrivalAmount) {
        this.arrivalAmount = arrivalAmount;
    }
    public long getPaymentDate() {
        return paymentDate;
    }
    public void setPaymentDate(long paymentDate) {
        this.paymentDate = paymentDate;
    }
    public int getArrivalDays() {
        return arrivalDays;
    }
    public void setArrivalDays(int arrivalDays) {
        this.arrivalDays = arrivalDays;
    }
    public String getTaxRateUrl() {
        return taxRateUrl;
    }
    public void setTaxRateUrl(String taxRateUrl) {
        this.taxRateUrl = taxRateUrl;
    }
}
