/*
 * Holds one product as read back: names, image and description strings, typed price, limit, coupon
 * and status numbers, and both a plain category id and nested GoodsCategory and UnitInfo objects.
 */
package com.brivevex.tutushop.model.response;

import com.brivevex.tutushop.model.GoodsCategory;

import java.io.Serializable;

public class GoodsInfo implements Serializable {
    private long dmId;
    private String goodsName;
    private String imgs;
    private String descImgs;
    private String desc;
    /**
     * price is a float, not the double used for amounts in BillInfo and Instalments; it defaults
     * to 0.
     */
    private float price;
    /**
     * limited, isCoupon and status are ints here, while AddPrdNewReqObj carries fields of the same
     * names as Strings.
     */
    private int limited;
    private int isCoupon;
    private int status;
    /**
     * goodsCategoryId and goodsCategory are set separately and neither setter updates the other,
     * so they can disagree if only one is filled.
     */
    private long goodsCategoryId;
    private GoodsCategory goodsCategory;
    /**
     * The unit arrives here as a UnitInfo object, where AddPrdNewReqObj carries only a unitId
     * string.
     */
    private UnitInfo goodsUnit;

    public long getDmId() {
        return dmId;
    }

    public void setDmId(long dmId) {
        this.dmId = dmId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public String getDescImgs() {
        return descImgs;
    }

    public void setDescImgs(String descImgs) {
        this.descImgs = descImgs;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public int getLimited() {
        return limited;
    }

    public void setLimited(int limited) {
        this.limited = limited;
    }

    public int getIsCoupon() {
        return isCoupon;
    }

    public void setIsCoupon(int isCoupon) {
        this.isCoupon = isCoupon;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getGoodsCategoryId() {
        return goodsCategoryId;
    }

    public void setGoodsCategoryId(long goodsCategoryId) {
        this.goodsCategoryId = goodsCategoryId;
    }

    public GoodsCategory getGoodsCategory() {
        return goodsCategory;
    }

    public void setGoodsCategory(GoodsCategory goodsCategory) {
        this.goodsCategory = goodsCategory;
    }

    public UnitInfo getGoodsUnit() {
        return goodsUnit;
    }

    public void setGoodsUnit(UnitInfo goodsUnit) {
        this.goodsUnit = goodsUnit;
    }
}
