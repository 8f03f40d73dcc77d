/*
 * Serializable value and text pair, an int value with its display text, carried through plain
 * getters and setters.
 */
package com.brivevex.tutushop.model;

import java.io.Serializable;

public class BillDaySecondType implements Serializable {
    private int value;
    private String text;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
