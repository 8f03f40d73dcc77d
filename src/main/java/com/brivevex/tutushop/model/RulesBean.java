/*
 * Holds one rule as a serializable value: an id, two long times, a dayType code, explanatory text,
 * a double point deduction, a status and a sortNo. Fields are read and written through plain
 * accessors with no checks. So an unset dayType stays 0, outside its documented 1 and 2.
 */
package com.brivevex.tutushop.model;

import java.io.Serializable;

public class RulesBean implements Serializable {
    /**
     * 主键,app内唯一
     */
    private long dmId;

    /**
     * 到账时间
     */
    private long arriveTime;

    /**
     * 规则的截止时间
     */
    private long dayTime;

    /**
     * 规则的日期模式,1=转账日期  2=其他日期
     */
    private int dayType;

    /**
     * 规则的说明
     */
    private String explainStr;

    /**
     * 积分扣费额度
     */
    private double pointDeduction;
    /**
     * 规则的状态
     */
    private int ruleStatus;
    /**
     * 规则的提现隔天数
     */
    private int sortNo;

    public long getArriveTime() {
        return arriveTime;
    }

    public void setArriveTime(long arriveTime) {
        this.arriveTime = arriveTime;
    }

    public long getDayTime() {
        return dayTime;
    }

    public void setDayTime(long dayTime) {
        this.dayTime = dayTime;
    }

    public int getDayType() {
        return dayType;
    }

    public void setDayType(int dayType) {
        this.dayType = dayType;
    }

    public long getDmId() {
        return dmId;
    }

    public void setDmId(long dmId) {
        this.dmId = dmId;
    }

    public String getExplainStr() {
        return explainStr;
    }

    public void setExplainStr(String explainStr) {
        this.explainStr = explainStr;
    }

    /**
     * Stored as a double with no bound; a negative or fractional value passes through unchanged.
     */
    public double getPointDeduction() {
        return pointDeduction;
    }

    public void setPointDeduction(double pointDeduction) {
        this.pointDeduction = pointDeduction;
    }

    public int getRuleStatus() {
        return ruleStatus;
    }

    public void setRuleStatus(int ruleStatus) {
        this.ruleStatus = ruleStatus;
    }

    /**
     * Per its field comment this holds the number of days between withdrawals, not a display
     * order, despite its name.
     */
    public int getSortNo() {
        return sortNo;
    }

    public void setSortNo(int sortNo) {
        this.sortNo = sortNo;
    }
}
