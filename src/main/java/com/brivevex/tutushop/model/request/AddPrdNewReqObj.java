/*
 * ReqObj subclass holding ten product fields, every one a String including the numeric ones, so
 * callers format price, ids and flags as text before setting them.
 */
package com.brivevex.tutushop.model.request;

public class AddPrdNewReqObj extends ReqObj {
    /**
     * The field names match GoodsInfo except unitId, but GoodsInfo holds dmId, price, limited,
     * isCoupon and goodsCategoryId as numbers, so values moved between the two must be turned into
     * text or parsed.
     */
    private String dmId;
    private String goodsName;
    /**
     * imgs and descImgs are single strings, so any list of images has to be joined into one value
     * by the caller.
     */
    private String imgs;
    private String limited;
    private String price;
    private String unitId;
    private String goodsCategoryId;
    private String isCoupon;
    private String desc;
    private String descImgs;

    public String getDmId() {
        return dmId;
    }

    public void setDmId(String dmId) {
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

    public String getLimited() {
        return limited;
    }

    public void setLimited(String limited) {
        this.limited = limited;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getGoodsCategoryId() {
        return goodsCategoryId;
    }

    public void setGoodsCategoryId(String goodsCategoryId) {
        this.goodsCategoryId = goodsCategoryId;
    }

    public String getIsCoupon() {
        return isCoupon;
    }

    public void setIsCoupon(String isCoupon) {
        this.isCoupon = isCoupon;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDescImgs() {
        return descImgs;
    }

    public void setDescImgs(String descImgs) {
        this.descImgs = descImgs;
    }
}
