/*
 * Extends ResObj with a wallet's balances: thirteen double totals, a flag for whether a pay
 * password exists and a question URL, each reached only through its own getter and setter. No
 * value is derived from another: totalAmount is stored as given, not summed from the other totals,
 * so it can disagree with them. toString is the only method with logic, building a one-line text
 * of the fifteen fields declared here.
 */
package com.brivevex.tutushop.model.response;

public class WalletResObj extends ResObj {
    /**
     * Each double starts at 0.0, so an amount that was never set reads the same as a real zero.
     */
    private double consumeTotalAmount;//消费积分总金额
    private double silverTotalAmount;//白银数总金额
    private double cashDepositTotalAmount;//现金额度（不能使用，可充蛙）
    private double payableBalance; //可圈存总金额
    private double runSubTotalAmount;//运动补贴（冻结）
    private double reimburseTotalAmount;//报销总额度
    private double reconciliationTotalAmount;//对账总额度（扶持总额度不能用）
    private double cashBackTotalAmount;//赠送
    private double goldTotalAmount;//使用
    private double totalAmount;//总额
    private double extractTotalAmount;//提现总额
    private double goodsTotalAmount;//货品总额

    /**
     * A primitive boolean, so it reads false both when no password is set and when setHasPayPwd
     * was never called.
     */
    private boolean hasPayPwd;//是否设置交易密码
    private String questionurl;//问题地址
    private double onlyPercentTotalAmount;//静态积分总和

    public double getConsumeTotalAmount() {
        return consumeTotalAmount;
    }

    public void setConsumeTotalAmount(double consumeTotalAmount) {
        this.consumeTotalAmount = consumeTotalAmount;
    }

    public double getSilverTotalAmount() {
        return silverTotalAmount;
    }

    public void setSilverTotalAmount(double silverTotalAmount) {
        this.silverTotalAmount = silverTotalAmount;
    }

    public double getCashDepositTotalAmount() {
        return cashDepositTotalAmount;
    }

    public void setCashDepositTotalAmount(double cashDepositTotalAmount) {
        this.cashDepositTotalAmount = cashDepositTotalAmount;
    }

    public double getPayableBalance() {
        return payableBalance;
    }

    public void setPayableBalance(double payableBalance) {
        this.payableBalance = payableBalance;
    }

    public double getRunSubTotalAmount() {
        return runSubTotalAmount;
    }

    public void setRunSubTotalAmount(double runSubTotalAmount) {
        this.runSubTotalAmount = runSubTotalAmount;
    }

    public double getReimburseTotalAmount() {
        return reimburseTotalAmount;
    }

    public void setReimburseTotalAmount(double reimburseTotalAmount) {
        this.reimburseTotalAmount = reimburseTotalAmount;
    }

    public double getReconciliationTotalAmount() {
        return reconciliationTotalAmount;
    }

    public void setReconciliationTotalAmount(double reconciliationTotalAmount) {
        this.reconciliationTotalAmount = reconciliationTotalAmount;
    }

    public double getCashBackTotalAmount() {
        return cashBackTotalAmount;
    }

    public void setCashBackTotalAmount(double cashBackTotalAmount) {
        this.cashBackTotalAmount = cashBackTotalAmount;
    }

    public double getGoldTotalAmount() {
        return goldTotalAmount;
    }

    public void setGoldTotalAmount(double goldTotalAmount) {
        this.goldTotalAmount = goldTotalAmount;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public double getExtractTotalAmount() {
        return extractTotalAmount;
    }

    public void setExtractTotalAmount(double extractTotalAmount) {
        this.extractTotalAmount = extractTotalAmount;
    }

    public double getGoodsTotalAmount() {
        return goodsTotalAmount;
    }

    public void setGoodsTotalAmount(double goodsTotalAmount) {
        this.goodsTotalAmount = goodsTotalAmount;
    }

    /**
     * The is-prefixed getter on a field already named hasPayPwd gives bean tools the property name
     * hasPayPwd.
     */
    public boolean isHasPayPwd() {
        return hasPayPwd;
    }

    public void setHasPayPwd(boolean hasPayPwd) {
        this.hasPayPwd = hasPayPwd;
    }

    public String getQuestionurl() {
        return questionurl;
    }

    public void setQuestionurl(String questionurl) {
        this.questionurl = questionurl;
    }

    public double getOnlyPercentTotalAmount() {
        return onlyPercentTotalAmount;
    }

    public void setOnlyPercentTotalAmount(double onlyPercentTotalAmount) {
        this.onlyPercentTotalAmount = onlyPercentTotalAmount;
    }

    /**
     * Prints only the fields declared in this class and nothing inherited from ResObj, since
     * super.toString() is not called.
     */
    @Override
    public String toString() {
        // The order differs from the declarations: cashDepositTotalAmount and payableBalance come
        // last. Doubles use Java's default form, so ten million prints as 1.0E7, and a null
        // questionurl prints as 'null' inside its quotes.
        return "WalletResObj{" +
                "consumeTotalAmount=" + consumeTotalAmount +
                ", silverTotalAmount=" + silverTotalAmount +
                ", runSubTotalAmount=" + runSubTotalAmount +
                ", reimburseTotalAmount=" + reimburseTotalAmount +
                ", reconciliationTotalAmount=" + reconciliationTotalAmount +
                ", cashBackTotalAmount=" + cashBackTotalAmount +
                ", goldTotalAmount=" + goldTotalAmount +
                ", totalAmount=" + totalAmount +
                ", extractTotalAmount=" + extractTotalAmount +
                ", goodsTotalAmount=" + goodsTotalAmount +
                ", hasPayPwd=" + hasPayPwd +
                ", questionurl='" + questionurl + '\'' +
                ", onlyPercentTotalAmoubt=" + onlyPercentTotalAmount +
                ", cashDepositTotalAmount=" + cashDepositTotalAmount +
                ", payableBalance=" + payableBalance +
                '}';
    }
}
