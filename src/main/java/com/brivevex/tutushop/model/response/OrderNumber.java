/*
 * Wraps a single int count in a Serializable bean; when unset it reads 0.
 */
package com.brivevex.tutushop.model.response;

import java.io.Serializable;

public class OrderNumber implements Serializable {
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
