/*
 * Serializable bean embedded in CouponMessage and CouponRecord; each field is set on its own, and
 * nothing checks ranges or nulls.
 */
package com.brivevex.tutushop.thirdparty.rongcloud;

import java.io.Serializable;

/**
 * 聊天中发送的优惠券快照：优惠券的id、类型、名称、面值和截止时间
 */
public class CouponSnapshot implements Serializable {
    private long dmId;
    /**
     * An int code kept exactly as set; this class does not map it to CouponType.
     */
    private int type;
    private String name;
    /**
     * The face value is kept as text, not as a number, so no arithmetic happens here.
     */
    private String measure;
    private long endTime;

    public long getDmId() {
        return dmId;
    }

    public void setDmId(long dmId) {
        this.dmId = dmId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMeasure() {
        return measure;
    }

    public void setMeasure(String measure) {
        this.measure = measure;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
