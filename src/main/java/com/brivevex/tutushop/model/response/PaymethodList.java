/*
 * Wraps an ArrayList of Paymethod entries in a Serializable bean; the list is null until setList
 * is called.
 */
package com.brivevex.tutushop.model.response;

import java.io.Serializable;
import java.util.ArrayList;

public class PaymethodList implements Serializable {

    private ArrayList<Paymethod> list;

    public ArrayList<Paymethod> getList() {
        return list;
    }

    public void setList(ArrayList<Paymethod> list) {
        this.list = list;
    }
}
