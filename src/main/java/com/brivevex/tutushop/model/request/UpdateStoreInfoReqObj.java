/*
 * Request carrying store settings to update: send and stop flags, send and meal fees with their
 * free thresholds, a start and end time, a dmId and a storeType. Every value, flags and amounts
 * included, is held as a String with no parsing or validation, so the format is up to the caller.
 */
package com.brivevex.tutushop.model.request;

public class UpdateStoreInfoReqObj extends ReqObj {
    /**
     * The flags are strings, not booleans; whatever text the caller sets is kept as is.
     */
    private String isSend;
    private String isStop;
    /**
     * The amounts stay text, so no rounding or numeric range applies here.
     */
    private String sendFee;
    private String mealFee;
    private String freeSendFee;
    private String freeMealFee;
    /**
     * These field names begin with a lowercase c followed by an uppercase B. The accessors keep
     * that casing, as getcBStartTime and setcBStartTime, rather than capitalising the first
     * letter.
     */
    private String cBStartTime;
    private String cBEndTime;
    /**
     * UserDynamic, UserJob and Wallet hold dmId as a long, but this request keeps it as a String.
     */
    private String dmId;
    private String storeType;

    public String getIsSend() {
        return isSend;
    }

    public void setIsSend(String isSend) {
        this.isSend = isSend;
    }

    public String getIsStop() {
        return isStop;
    }

    public void setIsStop(String isStop) {
        this.isStop = isStop;
    }

    public String getSendFee() {
        return sendFee;
    }

    public void setSendFee(String sendFee) {
        this.sendFee = sendFee;
    }

    public String getMealFee() {
        return mealFee;
    }

    public void setMealFee(String mealFee) {
        this.mealFee = mealFee;
    }

    public String getFreeSendFee() {
        return freeSendFee;
    }

    public void setFreeSendFee(String freeSendFee) {
        this.freeSendFee = freeSendFee;
    }

    public String getFreeMealFee() {
        return freeMealFee;
    }

    public void setFreeMealFee(String freeMealFee) {
        this.freeMealFee = freeMealFee;
    }

    public String getcBStartTime() {
        return cBStartTime;
    }

    public void setcBStartTime(String cBStartTime) {
        this.cBStartTime = cBStartTime;
    }

    public String getcBEndTime() {
        return cBEndTime;
    }

    public void setcBEndTime(String cBEndTime) {
        this.cBEndTime = cBEndTime;
    }

    public String getDmId() {
        return dmId;
    }

    public void setDmId(String dmId) {
        this.dmId = dmId;
    }

    public String getStoreType() {
        return storeType;
    }

    public void setStoreType(String storeType) {
        this.storeType = storeType;
    }
}
