/*
 * Request for a daily bill query, holding a date string, a type string and a page index string,
 * with int constants for the type codes.
 */
package com.brivevex.tutushop.model.request;

public class DaylyBillReqObj extends ReqObj {
    /**
     * The constant groups reuse values: 0 is ALL in every group, and 1 is INCOME in both the share
     * and sell groups. A code's meaning therefore depends on which list the query concerns.
     */
    public static final  int TYPE_ACC_CHECKING_ALL = 0;
    public static final  int TYPE_ACC_CHECKING_INCOME = 1;
    public static final  int TYPE_ACC_CHECKING_SHARE = 4;

    public static final int TYPE_SHARE_ALL = 0;

    public static final int TYPE_SELL_ALL = 0;

    public static final int TYPE_SHARE_INCOME = 1;
    /**
     * Withdraw is 2 in the share group but 3 in the sell group, and refund is 4 for share but 2
     * for sell.
     */
    public static final int TYPE_SHARE_WITHDRAW = 2;
    public static final int TYPE_SHARE_CONSUMER = 3;
    public static final int TYPE_SHARE_REFUND = 4;

    public static final int TYPE_SELL_INCOME = 1;
    public static final int TYPE_SELL_REFUND = 2;
    public static final int TYPE_SELL_WITHDRAW = 3;
    private String dateQuery;
    /**
     * Type is a String, so an int constant has to be turned into text first; for example,
     * String.valueOf(TYPE_SELL_REFUND) gives "2".
     */
    private String type;
    private String pageIndex;

    public String getDateQuery() {
        return dateQuery;
    }

    public void setDateQuery(String dateQuery) {
        this.dateQuery = dateQuery;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }
}
