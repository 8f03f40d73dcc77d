/*
 * Request for a withdrawal, holding bank id, price, source type and rule id strings, plus int
 * constants for the source types.
 */
package com.brivevex.tutushop.model.request;

public class WithdrawInfoReqObj extends ReqObj {
    /**
     * The constants are ints while sourceType is a String, so WITHDRAW_TYPE_GLOD, for example,
     * becomes "8" through String.valueOf before it goes to setSourceType.
     */
    public static final int WITHDRAW_TYPE_SALE_INCOME = 0; // 销售收入
    public static final int WITHDRAW_TYPE_SHARE = 3;
    public static final int WITHDRAW_TYPE_GLOD = 8; // 金块
    private String bankId;
    /**
     * Price is text; no numeric parsing or range check happens here.
     */
    private String price;
    private String sourceType;
    private String ruleId;

    public String getRuleId() {
        return ruleId;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    public String getBankId() {
        return bankId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }
}
