/*
 * Describes one goods category of a store as a Serializable bean of six fields, each moved in and
 * out unchanged by a getter and setter pair.
 */
package com.brivevex.tutushop.model.response;

import java.io.Serializable;

public class GoodsCategoryEntity implements Serializable {
    private String categoryName;
    private long crtime;
    private long dmId;
    /**
     * goodsNum is an int held as given; nothing here recomputes it from actual goods or stops it
     * from going negative.
     */
    private int goodsNum;
    private long sellerStoreId;
    /**
     * status is stored as any int; this class gives no meaning to its values.
     */
    private int status;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public long getCrtime() {
        return crtime;
    }

    public void setCrtime(long crtime) {
        this.crtime = crtime;
    }

    public long getDmId() {
        return dmId;
    }

    public void setDmId(long dmId) {
        this.dmId = dmId;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public long getSellerStoreId() {
        return sellerStoreId;
    }

    public void setSellerStoreId(long sellerStoreId) {
        this.sellerStoreId = sellerStoreId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
