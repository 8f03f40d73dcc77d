/*
 * Serializable profile record with account, authen, ctrime, headImg, nickname, region and signat,
 * each read and written unchanged through its getter and setter. Unlike User it does not extend
 * BaseUser, so code that expects a BaseUser cannot take it.
 */
package com.brivevex.tutushop.model;

import java.io.Serializable;

public class MyUser implements Serializable {
    private String account;
    /**
     * An int that is 0 until set; no range of values is checked here.
     */
    private int authen;
    /**
     * A long that is 0 until set, so an unset value cannot be told apart from a stored 0.
     */
    private long ctrime;
    private String headImg;
    private String nickname;
    private String region;
    private String signat;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public int getAuthen() {
        return authen;
    }

    public void setAuthen(int authen) {
        this.authen = authen;
    }

    public long getCtrime() {
        return ctrime;
    }

    public void setCtrime(long ctrime) {
        this.ctrime = ctrime;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getSignat() {
        return signat;
    }

    public void setSignat(String signat) {
        this.signat = signat;
    }
}
