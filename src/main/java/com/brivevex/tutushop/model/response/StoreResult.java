/*
 * Bundles a store's details as a Serializable bean, including a nested StoreInfo and several scale
 * values kept as text. Each of its ten fields is moved in and out unchanged by its own getter and
 * setter.
 */
package com.brivevex.tutushop.model.response;

import com.brivevex.tutushop.model.StoreInfo;

import java.io.Serializable;

/**
 * 查询店铺详情返回数据对象
 */
public class StoreResult implements Serializable {

    /**
     * All three scale fields and cashScaleCode are Strings, so any calculation with them needs
     * parsing first and must handle null.
     */
    private String cashScale;
    private String walletScale;
    private String categorysName;
    private String img;
    /**
     * is_not is a plain int; its accessors keep the underscore, so bean tools see the property as
     * is_not.
     */
    private int is_not;
    private String name;
    private String scale;
    private String cashScaleCode;
    /**
     * The nested StoreInfo is null until setSellerStore runs; getSellerStore returns that same
     * object, so changes made through it affect this result.
     */
    private StoreInfo sellerStore;
    private String serviceTime;

    public String getCashScaleCode() {
        return cashScaleCode;
    }

    public void setCashScaleCode(String cashScaleCode) {
        this.cashScaleCode = cashScaleCode;
    }

    public String getScale() {
        return scale;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public String getCashScale() {
        return cashScale;
    }

    public void setCashScale(String cashScale) {
        this.cashScale = cashScale;
    }

    public String getWalletScale() {
        return walletScale;
    }

    public void setWalletScale(String walletScale) {
        this.walletScale = walletScale;
    }

    public String getCategorysName() {
        return categorysName;
    }

    public void setCategorysName(String categorysName) {
        this.categorysName = categorysName;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getIs_not() {
        return is_not;
    }

    public void setIs_not(int is_not) {
        this.is_not = is_not;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public StoreInfo getSellerStore() {
        return sellerStore;
    }

    public void setSellerStore(StoreInfo sellerStore) {
        this.sellerStore = sellerStore;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }
}
