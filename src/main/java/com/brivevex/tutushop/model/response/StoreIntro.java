/*
 * Holds a store's summary as a Serializable bean: text profile fields, two double amounts, a
 * remaining-day count and a list of IndustryCatergory entries. Each accessor stores or returns its
 * field unchanged, so nothing here checks that surplus stays within tradingLimitByDay or that the
 * day count is not negative.
 */
package com.brivevex.tutushop.model.response;

import com.brivevex.tutushop.model.IndustryCatergory;

import java.io.Serializable;
import java.util.List;

public class StoreIntro implements Serializable {

    private String account;//	收款账号
    private String headimg;//	头像
    private String nickname;//	昵称
    private String storeMold;//	收款方类型
    private double surplus;//	余额
    private double tradingLimitByDay;//	日交易限额
    /**
     * Kept as a String rather than a number, so any comparison or arithmetic on it requires
     * parsing it first.
     */
    private String deadline;//	日交易限额重置时间
    private long sellerStoreRemainingDays;
    /**
     * Null until setCategorys runs, and getCategorys returns this same list rather than a copy, so
     * edits made through it change this object.
     */
    private List<IndustryCatergory> categorys;

    public double getTradingLimitByDay() {
        return tradingLimitByDay;
    }

    public void setTradingLimitByDay(double tradingLimitByDay) {
        this.tradingLimitByDay = tradingLimitByDay;
    }

    public String getDeadline() {
        return deadline;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public double getSurplus() {
        return surplus;
    }

    public void setSurplus(double surplus) {
        this.surplus = surplus;
    }

    public String getStoreMold() {
        return storeMold;
    }

    public void setStoreMold(String storeMold) {
        this.storeMold = storeMold;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public List<IndustryCatergory> getCategorys() {
        return categorys;
    }

    public void setCategorys(List<IndustryCatergory> categorys) {
        this.categorys = categorys;
    }


    public long getSellerStoreRemainingDays() {
        return sellerStoreRemainingDays;
    }

    public void setSellerStoreRemainingDays(long sellerStoreRemainingDays) {
        this.sellerStoreRemainingDays = sellerStoreRemainingDays;
    }
}
