/*
 * Ties a store's dmId to a UserRegion and a LatLon position. All three are set independently, so a
 * caller must keep region and position in agreement. The two object references stay null until
 * set.
 */
package com.brivevex.tutushop.model;

import java.io.Serializable;

public class StoreLocation implements Serializable {
    /**
     * 主键：商户id
     */
    private long dmId;
    /**
     * 区域
     */
    private UserRegion userRegion;
    /**
     * 位置
     */
    private LatLon loc;

    public long getDmId() {
        return dmId;
    }

    public void setDmId(long dmId) {
        this.dmId = dmId;
    }

    public LatLon getLoc() {
        return loc;
    }

    public void setLoc(LatLon loc) {
        this.loc = loc;
    }

    public UserRegion getUserRegion() {
        return userRegion;
    }

    public void setUserRegion(UserRegion userRegion) {
        this.userRegion = userRegion;
    }
}
