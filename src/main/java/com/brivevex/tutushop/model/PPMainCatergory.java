/*
 * Describes one main-menu entry: name, icon URL, sort number, category, two pending-order counts,
 * an on/off code and a skipMethod string. It also holds string keys naming app pages and the two
 * isOpen codes. Fields are filled and read through plain accessors. The class itself does no
 * lookup between skipMethod and the PAGE_ keys, and no sorting by sort.
 */
package com.brivevex.tutushop.model;

import java.io.Serializable;

public class PPMainCatergory implements Serializable {

    /**
     * Returns Object's default identity text rather than the entry's fields.
     */
    @Override
    public String toString() {
        return super.toString();
    }

    /**
     * 图标
     */
    public static final String PAGE_QR_SHOW = "appQRCode";// 二维码展示页
    public static final String PAGE_QR_SCAN = "appShowScan"; // 二维码扫描页
    /**
     * Unlike every other page key, this one lacks the app prefix.
     */
    public static final String PAGE_QR_ORDER = "Quickorder";// 扫码下单页

    public static final String PAGE_FREE_COUPON = "appShowFC";//免费券
    public static final String PAGE_GIFT_COUPON = "appShowGC";//现金券
    public static final String PAGE_COUPON = "appShowCoupon";//卡券包

    public static final String PAGE_DISCOUNT_COUPON = "appShowDC";//折扣券
    public static final String PAGE_ADD_FRIEND = "appShowAddFriend";//加好友
    public static final String PAGE_SHOP_MGR = "appShowStoreManage";//商店管理

    /**
     * 页面跳转
     */
    public static final String PAGE_CUSTOMER_MGR = "appShowCM";//客户管理
    public static final String PAGE_SYS_SETTING = "appSysSettings";//系统设置
    public static final String PAGE_MY_TEAM = "appShowTeam";//我的团队
    public static final String PAGE_SHOP_NEAR = "appShowNear";//商圈附近
    public static final String PAGE_PRODUCT_MGR = "appShowProductOrder";//产品管理
    public static final String PAGE_MY_FEEDBACK = "appShowAppraise";//我的反馈
    public static final String PAGE_STORE_INFO = "appShowStoreInfo";//店铺信息
    public static final String PAGE_CATEGORY_MGR = "appShowCategoryOrder";//商品分类管理
    public static final String PAGE_DELIVERY_ORDER = "appShowDeliveryOrder";//外卖订单
    /**
     * PAGE_SC is appShowSC with an upper-case C while PAGE_SC_ORDER is appShowScOrder with a
     * lower-case c. Under case-sensitive matching neither is a prefix of the other, and all PAGE_
     * literals are distinct.
     */
    public static final String PAGE_SC = "appShowSC";//扫描开店
    public static final String PAGE_SL = "appShowSL";//区域列表
    public static final String PAGE_ADD_PRD = "appShowPushProduct";//立即添加商品
    public static final String PAGE_SC_ORDER = "appShowScOrder";//二维开店单
    public static final String PAGE_TO_SHOP_ORDER = "appShowTsOrder";//到店单
    public static final String PAGE_TS = "appShowComplain";//投诉

    /**
     * Codes for isOpen: 0 means open and 1 closed, so a zero-initialised entry counts as open.
     */
    public static final int OPEN_STATUS_CLOSED = 1;//关闭
    public static final int OPEN_STATUS_OPENED = 0;//打开

    private String imgUrl;
    /**
     * 排序号，从小到大
     */
    private int sort;
    /**
     * 主键
     */
    private long dmId;

    private long crtime;
    /**
     * 主菜单项名称
     */
    private String name;

    /**
     * 分类ID
     */
    private long categoryId;

    /**
     * 待配送数量
     */
    private int deliveryOrderCount;

    /**
     * 待接单数量
     */
    private int shopOrderCount;

    /**
     * 跳转页
     */
    private String skipMethod;

    /**
     * 主菜单图标开关
     * 0=开启 1=关闭
     */
    private int isOpen;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * The field comment asks for ascending order; this class only stores the number, so any
     * sorting is done by the caller.
     */
    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public long getDmId() {
        return dmId;
    }

    public void setDmId(long dmId) {
        this.dmId = dmId;
    }

    public long getCrtime() {
        return crtime;
    }

    public void setCrtime(long crtime) {
        this.crtime = crtime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Returned as supplied; nothing here keeps it in step with shopOrderCount or with any order
     * list.
     */
    public int getDeliveryOrderCount() {
        return deliveryOrderCount;
    }

    public void setDeliveryOrderCount(int deliveryOrderCount) {
        this.deliveryOrderCount = deliveryOrderCount;
    }

    public int getShopOrderCount() {
        return shopOrderCount;
    }

    public void setShopOrderCount(int shopOrderCount) {
        this.shopOrderCount = shopOrderCount;
    }

    public String getSkipMethod() {
        return skipMethod;
    }

    public void setSkipMethod(String skipMethod) {
        this.skipMethod = skipMethod;
    }

    /**
     * Returns the raw code; compare it with OPEN_STATUS_OPENED and OPEN_STATUS_CLOSED rather than
     * treating it as a boolean.
     */
    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }
}
