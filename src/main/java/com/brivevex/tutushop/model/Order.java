/*
 * Holds one order as a serializable value: prices and fees as floats, times as longs, delivery
 * contact strings, the seller and buying User, and its OrderGoods lines. Every field is set and
 * read through plain accessors with no checks. So nothing here keeps prices, goodsCount or
 * orderGoods consistent with each other. Identity for equals rests only on dmId.
 */
package com.brivevex.tutushop.model;

import java.io.Serializable;
import java.util.List;

public class Order implements Serializable {
    /**
     * 外卖订单
     */
    public static final int ORDER_TYPE_TAKEOUT = 1;
    /**
     * 堂食订单
     */
    public static final int ORDER_TYPE_TANGSHI = 2;
    /**
     * Set independently of note and of orderStatus; nothing in this class requires it to be
     * present for any status.
     */
    private String refundNote;
    /**
     * Meal fee as a float, kept beside sendFee; this class never sums either into orderPrice or
     * paymentPrice.
     */
    private float mealFee;
    private String note;

    public float getPreferentialPrice() {
        return preferentialPrice;
    }

    public void setPreferentialPrice(float preferentialPrice) {
        this.preferentialPrice = preferentialPrice;
    }

    private float preferentialPrice;
    /**
     * 支付时间
     */
    private long chargeTime;
    /**
     * 优惠券支付价格
     */
    private float couponPrice;
    /**
     * 创建时间
     */
    private long crtime;
    /**
     * 主键：订单id
     */
    private long dmId;

    /**
     * 商品数量
     */
    private int goodsCount;
    /**
     * 送货门牌号
     */
    private String houseNumber;
    /**
     * 取餐时间
     */
    private long makeTime;
    /**
     * 订单价格
     */
    private float orderPrice;
    /**
     * 0=待付款 1=待接单,2=未发货, 3已接单/待回复 4=已发货, 5=交易成功, 6=交易关闭 7=退款中
     */
    private int orderStatus;
    /**
     * 订单类型：1=外卖订单，2=堂食订单，
     */
    private int orderType;
    /**
     * 实际支付价格
     */
    private float paymentPrice;
    /**
     * 送货地址
     */
    private String receivingAddress;
    /**
     * 送货联系人
     */
    private String receivingName;
    /**
     * 送货电话
     */
    private String receivingPhone;
    /**
     * 配送费
     */
    private float sendFee;
    /**
     * 支付方式
     */
    private int payType;



    /**
     * 送货成功时间
     */
    private long successTime;

    /**
     * Seller-side User, distinct from user below; either stays null until its setter runs.
     */
    private User seller;

    private User user;

    /**
     * Line items of the order. goodsCount is stored separately, so a caller that edits this list
     * must update goodsCount itself if the two are to agree.
     */
    private List<OrderGoods> orderGoods;

    public long getSuccessTime() {
        return successTime;
    }

    public void setSuccessTime(long successTime) {
        this.successTime = successTime;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public float getSendFee() {
        return sendFee;
    }

    public void setSendFee(float sendFee) {
        this.sendFee = sendFee;
    }

    public float getMealFee() {
        return mealFee;
    }

    public void setMealFee(float mealFee) {
        this.mealFee = mealFee;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public long getChargeTime() {
        return chargeTime;
    }

    public void setChargeTime(long chargeTime) {
        this.chargeTime = chargeTime;
    }

    public float getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(float couponPrice) {
        this.couponPrice = couponPrice;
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

    public int getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }

    public long getMakeTime() {
        return makeTime;
    }

    public void setMakeTime(long makeTime) {
        this.makeTime = makeTime;
    }

    public float getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(float orderPrice) {
        this.orderPrice = orderPrice;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    /**
     * Stores any int without checking it against the 0 to 7 codes listed on the field; for
     * example, 8 is kept as is.
     */
    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getOrderType() {
        return orderType;
    }

    /**
     * Accepts any int; ORDER_TYPE_TAKEOUT (1) and ORDER_TYPE_TANGSHI (2) are the only defined
     * values.
     */
    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public float getPaymentPrice() {
        return paymentPrice;
    }

    public void setPaymentPrice(float paymentPrice) {
        this.paymentPrice = paymentPrice;
    }

    public String getReceivingAddress() {
        return receivingAddress;
    }

    public void setReceivingAddress(String receivingAddress) {
        this.receivingAddress = receivingAddress;
    }

    public String getReceivingName() {
        return receivingName;
    }

    public void setReceivingName(String receivingName) {
        this.receivingName = receivingName;
    }

    public String getReceivingPhone() {
        return receivingPhone;
    }

    public void setReceivingPhone(String receivingPhone) {
        this.receivingPhone = receivingPhone;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public void setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
    }

    public User getSeller() {
        return seller;
    }

    public void setSeller(User seller) {
        this.seller = seller;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public List<OrderGoods> getOrderGoods() {
        return orderGoods;
    }

    public void setOrderGoods(List<OrderGoods> orderGoods) {
        this.orderGoods = orderGoods;
    }

    public String getRefundNote() {
        return refundNote;
    }

    public void setRefundNote(String refundNote) {
        this.refundNote = refundNote;
    }

    /**
     * Two orders are equal when both are Order instances with the same dmId, whatever their other
     * fields: orders with dmId 42 and different prices compare equal. For null or a non-Order
     * argument it falls back to Object.equals, which compares identity and so returns false in
     * both cases.
     */
    @Override
    public boolean equals(Object o) {
        if (o != null && o instanceof Order) {
            return ((Order) o).getDmId() == this.dmId;
        }
        return super.equals(o);
    }

    /**
     * Returns Object's default class-name-and-hash text, not any field values, so printed orders
     * show no details.
     */
    @Override
    public String toString() {
        return super.toString();
    }

}
