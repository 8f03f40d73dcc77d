package com.brivevex.tutushop.ui.customeview.swipe_layout;

public class Attributes {

    /**
     * Single: one row of a list open at a time; Multiple: any number.
     */
    public enum Mode {
        Single, Multiple
    }
}
