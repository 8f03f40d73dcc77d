/*
 * Holds one shop's settings as a serializable value. It covers open and delivery time windows as
 * longs, on/off codes for delivery and enabled state, fee and free-threshold amounts as doubles,
 * four charge rates kept as strings, and a list of operating Users. Each field is set and read
 * through a plain accessor pair with no checks. So the class does not relate startTime to endTime
 * or cBStartTime to cBEndTime, nor compare fees with their free-fee thresholds.
 */
package com.brivevex.tutushop.model;

import java.io.Serializable;
import java.util.List;

public class StoreInfo implements Serializable {
    /**
     * 主键：商户id
     */
    private long dmId;
    /**
     * 结束时间
     */
    private long endTime;
    /**
     * 是否送货, 0= 支持、1=不支持 送货
     */
    private int isSend;
    /**
     * 启用状态, 0 = 启用、1=禁用
     */
    private int isStop;
    /**
     * 配送费
     */
    private double sendFee;
    /**
     * 配送费上标
     */
    private double sendOutUpFee;
    /**
     * 开始时间
     */
    private long startTime;
    /**
     * 开店状态
     */
    private int status;
    /**
     * 时间描述，多少个月。。
     */
    private String validityTime;
    /**
     * 用户Id，已经登陆用户id
     */
    private long userId;
    /**
     * 冗余经营者
     */
    private List<User> user;
    /**
     * 满免配送费额度
     */
    private double freeSendFee;
    /**
     * 满免餐费额度
     */
    private double freeMealFee;
    /**
     * 配送时间开始
     */
    private long cBStartTime;
    /**
     * 配送时间结束
     */
    private long cBEndTime;
    /**
     * 餐费
     */
    private double mealFee;
    /**
     * 积分提现扣费
     */
    private String scale;
    /**
     *余额转入微信扣费
     */
    private String walletScale;

    /**
     * 余额转到银行卡扣费
     */
    private String cashScale;
    /**
     * 信用卡转到余额扣费
     */
    private String cashScaleCode;

    /**
     * The four charge rates (cashScale, cashScaleCode, walletScale, scale) are strings. A caller
     * must parse them before any arithmetic and handle a null or non-numeric value.
     */
    public String getCashScale() {
        return cashScale;
    }

    public void setCashScale(String cashScale) {
        this.cashScale = cashScale;
    }

    public String getCashScaleCode() {
        return cashScaleCode;
    }

    public void setCashScaleCode(String cashScaleCode) {
        this.cashScaleCode = cashScaleCode;
    }

    public String getWalletScale() {
        return walletScale;
    }

    public void setWalletScale(String walletScale) {
        this.walletScale = walletScale;
    }

    public String getScale() {
        return scale;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public long getDmId() {
        return dmId;
    }

    public void setDmId(long dmId) {
        this.dmId = dmId;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * Returns the raw code, where 0 supports delivery and 1 does not, matching SUPPORT_SEND and
     * NOT_SUPPORT_SEND; a fresh object reads 0, supporting delivery.
     */
    public int getIsSend() {
        return isSend;
    }

    public void setIsSend(int isSend) {
        this.isSend = isSend;
    }

    public double getSendFee() {
        return sendFee;
    }

    public void setSendFee(double sendFee) {
        this.sendFee = sendFee;
    }

    public double getSendOutUpFee() {
        return sendOutUpFee;
    }

    public void setSendOutUpFee(double sendOutUpFee) {
        this.sendOutUpFee = sendOutUpFee;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getValidityTime() {
        return validityTime;
    }

    public void setValidityTime(String validityTime) {
        this.validityTime = validityTime;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * Both pairs use 0 for supported and 1 for not, the codes isSend documents. Because the two
     * pairs share values, a code alone does not tell which pair it came from.
     */
    public static int SUPPORT_SEND = 0;
    public static int NOT_SUPPORT_SEND = 1;
    public static int SUPPORT_ZIQU = 0;
    public static int NOT_SUPPORT_ZIQU = 1;

    /**
     * The list is returned as held, not copied, so changes made through it show up in this object.
     */
    public List<User> getUser() {
        return user;
    }

    public void setUser(List<User> user) {
        this.user = user;
    }

    /**
     * 0 means enabled and 1 disabled, so a store read without this field set counts as enabled.
     */
    public int getIsStop() {
        return isStop;
    }

    public void setIsStop(int isStop) {
        this.isStop = isStop;
    }

    /**
     * The getter and setter keep the field's lowercase c, so property names derived from them stay
     * cBStartTime and cBEndTime.
     */
    public long getcBStartTime() {
        return cBStartTime;
    }

    public void setcBStartTime(long cBStartTime) {
        this.cBStartTime = cBStartTime;
    }

    public long getcBEndTime() {
        return cBEndTime;
    }

    public void setcBEndTime(long cBEndTime) {
        this.cBEndTime = cBEndTime;
    }

    public double getFreeSendFee() {
        return freeSendFee;
    }

    public void setFreeSendFee(double freeSendFee) {
        this.freeSendFee = freeSendFee;
    }

    public double getFreeMealFee() {
        return freeMealFee;
    }

    public void setFreeMealFee(double freeMealFee) {
        this.freeMealFee = freeMealFee;
    }

    public double getMealFee() {
        return mealFee;
    }

    public void setMealFee(double mealFee) {
        this.mealFee = mealFee;
    }

    /**
     * Returns Object's default identity text rather than any store fields.
     */
    @Override
    public String toString() {
        return super.toString();
    }
}
