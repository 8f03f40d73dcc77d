/*
 * Serializable tag with a long dmId and a name, each with a plain getter and setter.
 */
package com.brivevex.tutushop.model;

import java.io.Serializable;

public class CatergoryTag implements Serializable {
    private long dmId;
    private String name;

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
}
