/*
 * Serializable category item with a dmId, a name and a scale; scale is kept as a String, so any
 * numeric use has to parse it.
 */
package com.brivevex.tutushop.model;

import java.io.Serializable;

public class CatetoryTradeBean implements Serializable {
    private long dmId;
    private String name;
    private String scale;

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

    public String getScale() {
        return scale;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }
}
