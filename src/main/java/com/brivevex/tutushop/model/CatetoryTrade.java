/*
 * Serializable trade entry holding a dmId, a name and its list of CatetoryTradeBean children; the
 * list is stored and returned as given.
 */
package com.brivevex.tutushop.model;

import java.io.Serializable;
import java.util.List;

public class CatetoryTrade implements Serializable {
    private long dmId;
    private String name;
    /**
     * Stays null until set.
     */
    private List<CatetoryTradeBean> categoryList;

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

    public List<CatetoryTradeBean> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<CatetoryTradeBean> categoryList) {
        this.categoryList = categoryList;
    }
}
