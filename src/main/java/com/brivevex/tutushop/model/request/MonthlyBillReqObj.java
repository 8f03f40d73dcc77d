/*
 * Request for a monthly bill that carries only a date query string, unchecked.
 */
package com.brivevex.tutushop.model.request;

public class MonthlyBillReqObj extends ReqObj {
    private String dateQuery;

    public String getDateQuery() {
        return dateQuery;
    }

    public void setDateQuery(String dateQuery) {
        this.dateQuery = dateQuery;
    }
}
