/*
 * Serializable wallet ledger entry holding an amount, a type code, a status, timestamps and
 * related ids. It also defines several groups of int constants: display category, history type and
 * wallet log type. getBillType folds the raw type into in, out or frozen by numeric range, and
 * compareTo orders entries by creation time, newest first. The same numeric values recur across
 * constant groups, so a type value must be read against the group it came from.
 */
package com.brivevex.tutushop.model;

import java.io.Serializable;

public class Bill implements Serializable, Comparable<Bill> {
    public static final int TYPE_ACC_CHECKING = 1;

    /**
     * 数据展示类型
     */
    public static final int TYPE_BILL_IN = 1;

    public static final int TYPE_BILL_OUT = 2;

    public static final int TYPE_BILL_FREEZ = 3;

    /**
     * 流水明细类型
     */
    public static final int TYPE_HISTORY_SALE_INCOME = 1;

    public static final int TYPE_HISTORY_SHARE = 2;//分享收益

    public static final int TYPE_HISTORY_WITHDRAW = 3;//提现


    /**
     * 钱包流水类型
     */
    public static final int TYPE_SHARE_BONUS = 3;//分享奖励

    public static final int TYPE_WITHDRAW = 2;//提现

    public static final int TYPE_SALE_INCOME = 4;//销售收入

    public static final int TYPE_SALE_ALI = 5;

    public static final int TYPE_SALE_GLOD = 6;//金币收入

    public static final int TYPE_POINT = 6;//积分

    public static final int TYPE_POINT_BILL = 13;

    public static final int TYPE_INSTALMENTS = 5;//分期

    /**
     * Stored and returned as given; nothing in this class checks its value.
     */
    private int status;

    private String remark;

    private float money;

    private int type;

    private String typeMes;

    private String textStr;

    private long userId;

    private long orderId;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public String getTextStr() {
        return textStr;
    }

    public void setTextStr(String textStr) {
        this.textStr = textStr;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    /**
     * The sort key used by compareTo.
     */
    private long crtime;

    private long dmId;

    private String objNum;
    private String month;
    private long unfreezeTime;

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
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

    public String getObjNum() {
        return objNum;
    }

    public void setObjNum(String objNum) {
        this.objNum = objNum;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {

        this.type = type;
    }

    public String getTypeMes() {
        return typeMes;
    }

    public void setTypeMes(String typeMes) {
        this.typeMes = typeMes;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getUnfreezeTime() {
        return unfreezeTime;
    }

    public void setUnfreezeTime(long unfreezeTime) {
        this.unfreezeTime = unfreezeTime;
    }

    /**
     * 1=入账
     * 2=支出
     * 3=冻结
     */
    public int getBillType() {
        // The checks split the type into bands. Types 1 to 19 are income, 20 to 29 are expense and
        // 30 to 39 are frozen. For example, type 25 returns TYPE_BILL_OUT (2). Zero, negative
        // types and types of 40 or more return 0.
        if (type > 0 && type < 20)
            return TYPE_BILL_IN;
        if (type > 19 && type < 30)
            return TYPE_BILL_OUT;
        if (type > 29 && type < 40)
            return TYPE_BILL_FREEZ;
        return 0;
    }


    @Override
    public String toString() {
        // Returns Object's default identity string, so logged bills show no field values.
        return super.toString();
    }

    @Override
    public int compareTo(Bill o) {
        if (o != null && o instanceof Bill) {
            // The comparison is reversed on purpose: a larger crtime on the other entry returns 1.
            // For example, this entry at 100 against another at 200 returns 1, so the 200 entry
            // sorts ahead and lists run newest first.
            return o.getCrtime() > crtime ? 1 : (o.getCrtime() < crtime ? -1 : 0);
        }
        // The parameter type already guarantees a Bill, so this line is reached only for a null
        // argument. A null argument sorts this entry first.
        return -1;
    }
}
