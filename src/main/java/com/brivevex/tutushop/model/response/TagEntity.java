/*
 * Pairs a label string with an int count in a Serializable bean; count defaults to 0 and label to
 * null.
 */
package com.brivevex.tutushop.model.response;

import java.io.Serializable;

public class TagEntity implements Serializable {
    private String label;
    private int count;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
