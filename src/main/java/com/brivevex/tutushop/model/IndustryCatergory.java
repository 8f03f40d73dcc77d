/*
 * Serializable pairing of a name with a list of CatergoryTag entries. The list is stored and
 * returned by reference, so edits made through the getter change this object's list.
 */
package com.brivevex.tutushop.model;

import java.io.Serializable;
import java.util.List;

public class IndustryCatergory implements Serializable {
    private String name;
    private List<CatergoryTag> categoryList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CatergoryTag> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<CatergoryTag> categoryList) {
        this.categoryList = categoryList;
    }
}
