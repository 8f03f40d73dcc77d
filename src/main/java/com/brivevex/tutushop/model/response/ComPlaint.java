/*
 * Carries one complaint record as a Serializable bean of twelve fields, set and read only through
 * paired accessors that copy each value straight in or out. Ids and times are longs, isDeal is an
 * int rather than a boolean, and every text field stays null until its setter runs, so code that
 * shows complaint text must allow for null.
 */
package com.brivevex.tutushop.model.response;

import java.io.Serializable;

public class ComPlaint implements Serializable {

    private String complainType;
    private String complaintContent;
    private String detailsComplaint;
    private long dmId;
    /**
     * Kept as an int, so any value can be stored; this class gives no meaning to particular
     * numbers.
     */
    private int isDeal;
    /**
     * A long that reads back 0 when its setter was never called, which looks the same as a stored
     * 0.
     */
    private long processingTime;
    private String registePhone;
    private long storeId;
    private String storeName;
    private String typeDesc;
    private long userId;
    private String processingMsg;

    public String getProcessingMsg() {
        return processingMsg;
    }

    public void setProcessingMsg(String processingMsg) {
        this.processingMsg = processingMsg;
    }

    public String getComplainType() {
        return complainType;
    }

    public void setComplainType(String complainType) {
        this.complainType = complainType;
    }

    public String getComplaintContent() {
        return complaintContent;
    }

    public void setComplaintContent(String complaintContent) {
        this.complaintContent = complaintContent;
    }

    public String getDetailsComplaint() {
        return detailsComplaint;
    }

    public void setDetailsComplaint(String detailsComplaint) {
        this.detailsComplaint = detailsComplaint;
    }

    public long getDmId() {
        return dmId;
    }

    public void setDmId(long dmId) {
        this.dmId = dmId;
    }

    public int getIsDeal() {
        return isDeal;
    }

    /**
     * Stores the value unchanged; nothing keeps isDeal, processingTime and processingMsg
     * consistent with one another.
     */
    public void setIsDeal(int isDeal) {
        this.isDeal = isDeal;
    }

    public long getProcessingTime() {
        return processingTime;
    }

    public void setProcessingTime(long processingTime) {
        this.processingTime = processingTime;
    }

    public String getRegistePhone() {
        return registePhone;
    }

    public void setRegistePhone(String registePhone) {
        this.registePhone = registePhone;
    }

    public long getStoreId() {
        return storeId;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getTypeDesc() {
        return typeDesc;
    }

    public void setTypeDesc(String typeDesc) {
        this.typeDesc = typeDesc;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
