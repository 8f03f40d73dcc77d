/*
 * Serializable trio of int counts named one, two and three, each 0 until set. No total or relation
 * among them is computed here.
 */
package com.brivevex.tutushop.model;

import java.io.Serializable;

public class TeamNum implements Serializable {
    private int one;
    private int two;
    private int three;

    public int getOne() {
        return one;
    }

    public void setOne(int one) {
        this.one = one;
    }

    public int getTwo() {
        return two;
    }

    public void setTwo(int two) {
        this.two = two;
    }

    public int getThree() {
        return three;
    }

    public void setThree(int three) {
        this.three = three;
    }
}
