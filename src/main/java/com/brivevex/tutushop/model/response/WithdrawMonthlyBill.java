/*
 * Serializable record of one withdrawal line in a monthly bill, holding amounts, ids, type
 * strings, dates and a status, next to constants for the withdrawal states. Besides its getters
 * and setters it offers copy(), which maps the record onto a BillInfo and moves only part of the
 * fields.
 */
package com.brivevex.tutushop.model.response;

import java.io.Serializable;

public class WithdrawMonthlyBill implements Serializable {

    /**
     * 表示提现中
     */
    public static final int WITHDRAW_TYPE_ING = 0;
    /**
     * 表示提现结束或已到账
     */
    public static final int WITHDRAW_TYPE_FINISH = 1;
    /**
     * 表示提现失败,款项退回
     */
    public static final int WITHDRAW_TYPE_BACK = 2;
    /**
     * 表示提现退回到银行卡
     */
    public static final int WITHDRAW_TYPE_RETURN = 4;

    /**
     * 提现总金额（未扣除税 point）
     */
    private double amount;
    /**
     * 财务流水Id
     */
    private long dmId;
    /**
     * Kept as a raw long, like predictDate, with no unit fixed by this class.
     */
    private long createOn;
    private long saleOrdersId;
    /**
     * 账单来源类型
     */
    private int sourceType;
    /**
     * 账单流水type
     */
    private String type;
    private long predictDate;
    private String remark;
    /**
     * 扣税点
     */
    private String taxDeduRate;
    /**
     * 类型解释如 税后提现金额 服务手续费扣点
     */
    private String explainStr;
    /**
     * 实际到账（注意单位）
     */
    private double arrivalAmount;
    /**
     * A plain int set by callers. This class never checks it against the WITHDRAW_TYPE constants
     * above, whose values are 0, 1, 2 and 4 with no 3.
     */
    private int status;

    public double getArrivalAmount() {
        return arrivalAmount;
    }
    public void setArrivalAmount(double arrivalAmount) {
        this.arrivalAmount = arrivalAmount;
    }
    public String getTaxDeduRate() {
        return taxDeduRate;
    }
    public void setTaxDeduRate(String taxDeduRate) {
        this.taxDeduRate = taxDeduRate;
    }
    public String getExplainStr() {
        return explainStr;
    }
    public void setExplainStr(String explainStr) {
        this.explainStr = explainStr;
    }
    public String getRemark() {
        return remark;
    }
    public void setRemark(String remark) {
        this.remark = remark;
    }
    public double getAmount() {
        return amount;
    }
    public void setAmount(double amount) {
        this.amount = amount;
    }
    public long getCreateOn() {
        return createOn;
    }
    public void setCreateOn(long createOn) {
        this.createOn = createOn;
    }
    public long getDmId() {
        return dmId;
    }
    public void setDmId(long dmId) {
        this.dmId = dmId;
    }
    public int getSourceType() {
        return sourceType;
    }
    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }
    public String getType() {
        return type;
    }
    public void setType(String type) {
        this.type = type;
    }
    public long getPredictDate() {
        return predictDate;
    }
    public void setPredictDate(long predictDate) {
        this.predictDate = predictDate;
    }
    public long getSaleOrdersId() {
        return saleOrdersId;
    }
    public void setSaleOrdersId(long saleOrdersId) {
        this.saleOrdersId = saleOrdersId;
    }
    public int getStatus() {
        return status;
    }
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Builds a new BillInfo from this record. sourceType, predictDate, taxDeduRate, arrivalAmount
     * and status are not carried over, so a caller needing them must read this object.
     */
    public BillInfo copy() {
        BillInfo bill = new BillInfo();
        bill.setCreateOn(this.createOn);
        bill.setDmId(this.dmId);
        bill.setAmount(this.amount);
        bill.setType(this.type);
        // saleOrdersId is written twice, once as the order id and once as the sale order id, so
        // both getters on the copy return the same number.
        bill.setOrderId(this.saleOrdersId);
        bill.setSaleOrdersId(this.saleOrdersId);
        bill.setRemark(this.remark);
        // The explanation text becomes the type string of the copy.
        bill.setTypeStr(this.explainStr);
        return bill;
    }

}
