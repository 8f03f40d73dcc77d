/*
 * Describes one goods unit of a store as a Serializable bean of five fields with plain getters and
 * setters. UnitInfo declares the same five fields and accessors, yet the two types are unrelated,
 * so an instance of one cannot be passed where the other is expected.
 */
package com.brivevex.tutushop.model.response;

import java.io.Serializable;

public class GoodsUnitEntity implements Serializable {
    private long crtime;
    private long dmId;
    private long sellerStoreId;
    private int status;
    private String unit;

    public long getCrtime() {
        return crtime;
    }

    public void setCrtime(long crtime) {
        this.crtime = crtime;
    }

    public long getDmId() {
        return dmId;
    }

    public void setDmId(long dmId) {
        this.dmId = dmId;
    }

    public long getSellerStoreId() {
        return sellerStoreId;
    }

    public void setSellerStoreId(long sellerStoreId) {
        this.sellerStoreId = sellerStoreId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
