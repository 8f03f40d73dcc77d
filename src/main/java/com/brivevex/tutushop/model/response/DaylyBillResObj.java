/*
 * Wraps one ArrayList of BillInfo in a Serializable bean; getList returns the stored list itself,
 * which is null until set.
 */
package com.brivevex.tutushop.model.response;

import java.io.Serializable;
import java.util.ArrayList;

public class DaylyBillResObj implements Serializable {
    private ArrayList<BillInfo> list;

    public ArrayList<BillInfo> getList() {
        return list;
    }

    public void setList(ArrayList<BillInfo> list) {
        this.list = list;
    }
}
