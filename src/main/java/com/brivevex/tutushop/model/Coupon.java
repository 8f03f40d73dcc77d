/*
 * Serializable coupon record with plain getters and setters and no logic of its own. It carries
 * identity and naming, counts, long time fields, text notes and rules, a publishStatus code, the
 * owning User and two boolean flags. CouponStatusHelper reads isFailure first and then
 * getPublishStatus to label a coupon, mapping 0, 1 and 2 to unpublished, published and revoked.
 */
package com.brivevex.tutushop.model;

import java.io.Serializable;

public class Coupon implements Serializable {
    private long dmId;
    private String name;
    private int type;
    private String measure;
    private int astrictNum;
    private int creatNum;
    private int pullNum;
    private int useNum;
    private int userPullNum;
    /**
     * The time fields are longs; CouponStatusHelper does not compare them and uses the failure
     * flag for expiry instead.
     */
    private long startTime;
    private long endTime;
    private long undoTime;
    private long crtime;
    private String explainTxt;
    /**
     * The array is stored and returned by reference, so a caller that changes it changes this
     * coupon's notes too.
     */
    private String[] notes;
    /**
     * Rules are held twice, as raw text and as a CouponRules object; neither setter updates the
     * other.
     */
    private String rulesString;
    private CouponRules couponRules;
    /**
     * Read by CouponStatusHelper as 0 unpublished, 1 published, 2 revoked; other values get no
     * status text there.
     */
    private int publishStatus;
    private User user;
    /**
     * Checked before publishStatus, so true labels a coupon 已过期 whatever it was published as; it
     * also marks an unused, available user coupon as expired.
     */
    private boolean failure;
    private boolean pull;

    public long getDmId() {
        return dmId;
    }

    public void setDmId(long dmId) {
        this.dmId = dmId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMeasure() {
        return measure;
    }

    public void setMeasure(String measure) {
        this.measure = measure;
    }

    public int getAstrictNum() {
        return astrictNum;
    }

    public void setAstrictNum(int astrictNum) {
        this.astrictNum = astrictNum;
    }

    public int getCreatNum() {
        return creatNum;
    }

    public void setCreatNum(int creatNum) {
        this.creatNum = creatNum;
    }

    public int getPullNum() {
        return pullNum;
    }

    public void setPullNum(int pullNum) {
        this.pullNum = pullNum;
    }

    public int getUseNum() {
        return useNum;
    }

    public void setUseNum(int useNum) {
        this.useNum = useNum;
    }

    public int getUserPullNum() {
        return userPullNum;
    }

    public void setUserPullNum(int userPullNum) {
        this.userPullNum = userPullNum;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getUndoTime() {
        return undoTime;
    }

    public void setUndoTime(long undoTime) {
        this.undoTime = undoTime;
    }

    public long getCrtime() {
        return crtime;
    }

    public void setCrtime(long crtime) {
        this.crtime = crtime;
    }

    public String getExplainTxt() {
        return explainTxt;
    }

    public void setExplainTxt(String explainTxt) {
        this.explainTxt = explainTxt;
    }

    public String[] getNotes() {
        return notes;
    }

    public void setNotes(String[] notes) {
        this.notes = notes;
    }

    public String getRulesString() {
        return rulesString;
    }

    public void setRulesString(String rulesString) {
        this.rulesString = rulesString;
    }

    public CouponRules getCouponRules() {
        return couponRules;
    }

    public void setCouponRules(CouponRules couponRules) {
        this.couponRules = couponRules;
    }

    public int getPublishStatus() {
        return publishStatus;
    }

    public void setPublishStatus(int publishStatus) {
        this.publishStatus = publishStatus;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public boolean isFailure() {
        return failure;
    }

    public void setFailure(boolean failure) {
        this.failure = failure;
    }

    public boolean isPull() {
        return pull;
    }

    public void setPull(boolean pull) {
        this.pull = pull;
    }
}
