/*
 * Serializable wrapper around one int count, which is 0 until set.
 */
package com.brivevex.tutushop.model;

import java.io.Serializable;

public class Page implements Serializable {
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
