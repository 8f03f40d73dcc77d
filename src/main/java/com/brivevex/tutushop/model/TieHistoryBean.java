/*
 * Serializable history entry holding dmId and crtime as longs, and six strings: tradingLimit,
 * preTradingLimit, applyDesc, certificate, remark and statusText. Every accessor stores or returns
 * its field unchanged.
 */
package com.brivevex.tutushop.model;

import java.io.Serializable;

public class TieHistoryBean implements Serializable {
    private long dmId;
    /**
     * crtime is a raw long that is 0 until set, and no unit is fixed here.
     */
    private long crtime;
    /**
     * tradingLimit and preTradingLimit are strings, so comparing them numerically needs parsing
     * first, and nothing here computes their difference.
     */
    private String tradingLimit;
    private String preTradingLimit;
    private String applyDesc;
    private String certificate;
    private String remark;
    /**
     * statusText holds text only; this class keeps no numeric status code beside it.
     */
    private String statusText;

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

    public String getTradingLimit() {
        return tradingLimit;
    }

    public void setTradingLimit(String tradingLimit) {
        this.tradingLimit = tradingLimit;
    }

    public String getPreTradingLimit() {
        return preTradingLimit;
    }

    public void setPreTradingLimit(String preTradingLimit) {
        this.preTradingLimit = preTradingLimit;
    }

    public String getApplyDesc() {
        return applyDesc;
    }

    public void setApplyDesc(String applyDesc) {
        this.applyDesc = applyDesc;
    }

    public String getCertificate() {
        return certificate;
    }

    public void setCertificate(String certificate) {
        this.certificate = certificate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }
}
