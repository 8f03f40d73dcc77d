/*
 * ReqObj subclass with card number, bank name and account type strings, all null until set.
 */
package com.brivevex.tutushop.model.request;

public class BindCardReqObj extends ReqObj {
    private String cardNum;
    private String bankName;
    /**
     * ApiClient.bindCreditCard posts only cardNum and bankName, so accountType is not sent on that
     * path.
     */
    private String accountType;

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }
}
