/*
 * Groups a list of TradeCategoryBean under one dmId and name. The fields are package-private, so
 * same-package code can set them without the accessors, and the list is handed out as held.
 * toString gives only Object's identity text.
 */
package com.brivevex.tutushop.model;

import java.io.Serializable;
import java.util.List;

public class TradeCatergory implements Serializable {

    long dmId;
    String name;
    List<TradeCategoryBean> categoryList;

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

    public List<TradeCategoryBean> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<TradeCategoryBean> categoryList) {
        this.categoryList = categoryList;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
