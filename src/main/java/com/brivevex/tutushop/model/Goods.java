/*
 * Serializable record for one goods item: dmId, name, an image string, price, sales, several int
 * flags, a category id, selection state and a UnitInfo. Identity rests on dmId alone, because
 * equals and hashCode read only that field. Two objects with different names or prices but the
 * same dmId therefore count as one in lists and hash sets.
 */
package com.brivevex.tutushop.model;

import com.brivevex.tutushop.model.response.UnitInfo;

import java.io.Serializable;

public class Goods implements Serializable {
    private long dmId;
    private String goodsName;
    private String imgs;
    /**
     * Price is a float, so decimal amounts are held only approximately; for example, 0.1f is
     * stored as a value slightly above 0.1.
     */
    private float price;
    private int sales;
    private int status;
    private long goodsCategoryId;
    private int isCoupon;
    private int limited;
    private int selectCount;
    private int mAction;
    private String displayMsg;
    private boolean checkStatus;
    private UnitInfo goodsUnit;

    /**
     * Goods are equal when their dmIds are, so an edited copy finds and replaces the listed one.
     */
    @Override
    public boolean equals(Object o) {
        // instanceof is false for null and for non-Goods objects, so those never compare equal,
        // while a subclass instance with the same dmId does.
        return o instanceof Goods && ((Goods) o).dmId == dmId;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit dmId into 32 bits by XOR-ing its high and low halves, the way
        // Long.hashCode does, so the hash agrees with equals. For example, dmId 0x100000001 gives
        // 0x100000000 after the XOR, which casts to 0.
        return (int) (dmId ^ (dmId >>> 32));
    }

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

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public int getSales() {
        return sales;
    }

    public void setSales(int sales) {
        this.sales = sales;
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

    public int getIsCoupon() {
        return isCoupon;
    }

    public void setIsCoupon(int isCoupon) {
        this.isCoupon = isCoupon;
    }

    public int getLimited() {
        return limited;
    }

    public void setLimited(int limited) {
        this.limited = limited;
    }

    public int getSelectCount() {
        return selectCount;
    }

    public void setSelectCount(int selectCount) {
        this.selectCount = selectCount;
    }

    public int getmAction() {
        return mAction;
    }

    public void setmAction(int mAction) {
        this.mAction = mAction;
    }

    public String getDisplayMsg() {
        return displayMsg;
    }

    public void setDisplayMsg(String displayMsg) {
        this.displayMsg = displayMsg;
    }

    public boolean isCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(boolean checkStatus) {
        this.checkStatus = checkStatus;
    }

    public UnitInfo getGoodsUnit() {
        return goodsUnit;
    }

    public void setGoodsUnit(UnitInfo goodsUnit) {
        this.goodsUnit = goodsUnit;
    }
}
