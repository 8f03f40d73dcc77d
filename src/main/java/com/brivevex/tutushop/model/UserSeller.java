/*
 * Carries a seller record in a Serializable bean: a numeric dmId, an int applyStatus and four text
 * fields, with plain accessors and no validation.
 */
package com.brivevex.tutushop.model;

import java.io.Serializable;

public class UserSeller implements Serializable {
    /**
     * Primitive long, so it is 0 when never set.
     */
    private long dmId;
    /**
     * Same int applyStatus field as UserSellerAuthInfo; when unset it reads as 0.
     */
    private int applyStatus;
    /**
     * Named applyReviewContont as it stands; the getter and setter use the same spelling, so
     * renaming the field also changes the bean property name.
     */
    private String applyReviewContont;
    private String businessLicenseName;
    private String name;
    private String persno;

    public long getDmId() {
        return dmId;
    }

    public void setDmId(long dmId) {
        this.dmId = dmId;
    }

    public int getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(int applyStatus) {
        this.applyStatus = applyStatus;
    }

    public String getApplyReviewContont() {
        return applyReviewContont;
    }

    public void setApplyReviewContont(String applyReviewContont) {
        this.applyReviewContont = applyReviewContont;
    }

    public String getBusinessLicenseName() {
        return businessLicenseName;
    }

    public void setBusinessLicenseName(String businessLicenseName) {
        this.businessLicenseName = businessLicenseName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPersno() {
        return persno;
    }

    public void setPersno(String persno) {
        this.persno = persno;
    }
}
