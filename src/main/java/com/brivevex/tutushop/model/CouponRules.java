/*
 * Serializable holder of three string values: favorableMoney, monetary and favorableDonate. Each
 * is read and written unchanged through its getter and setter and stays null until set, and no
 * parsing or arithmetic on the amounts happens here.
 */
package com.brivevex.tutushop.model;

import java.io.Serializable;

public class CouponRules implements Serializable {
    private String favorableMoney;
    private String monetary;
    private String favorableDonate;

    public String getFavorableMoney() {
        return favorableMoney;
    }

    public void setFavorableMoney(String favorableMoney) {
        this.favorableMoney = favorableMoney;
    }

    public String getMonetary() {
        return monetary;
    }

    public void setMonetary(String monetary) {
        this.monetary = monetary;
    }

    public String getFavorableDonate() {
        return favorableDonate;
    }

    public void setFavorableDonate(String favorableDonate) {
        this.favorableDonate = favorableDonate;
    }
}
