/*
 * Serializable wrapper around a single long dmId, which is 0 until set.
 */
package com.brivevex.tutushop.model;

import java.io.Serializable;

public class Dmid implements Serializable {
    private long dmId;

    public long getDmId() {
        return dmId;
    }

    public void setDmId(long dmId) {
        this.dmId = dmId;
    }
}
