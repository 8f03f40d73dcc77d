/*
 * Serializable record of an orderId, goods name, an int goodsNum, a float goodsPrice and an image
 * string, each stored as set.
 */
package com.brivevex.tutushop.model;

import java.io.Serializable;

public class OrderGoods implements Serializable {
    private long orderId;
    private String goodsName;
    /**
     * An int count that is 0 until set; negative values are not rejected here.
     */
    private int goodsNum;
    /**
     * A float, so amounts like 0.1 are held only approximately, and a product with goodsNum
     * carries the same rounding.
     */
    private float goodsPrice;
    private String imgs;

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public float getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(float goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }
}
