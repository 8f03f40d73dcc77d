/*
 * Holds one appraisal message in a Serializable bean with plain accessors: a long appraisalId and
 * msgDate plus imgs, userName and message text.
 */
package com.brivevex.tutushop.model.response;

import java.io.Serializable;

public class AppraisalMsgsEntity implements Serializable {
    private long appraisalId;
    /**
     * imgs is one String; any splitting into separate images is left to whoever reads it.
     */
    private String imgs;
    private String userName;
    private String message;
    /**
     * Kept as a raw long with no conversion here, and 0 when the field was never set.
     */
    private long msgDate;

    public long getAppraisalId() {
        return appraisalId;
    }

    public void setAppraisalId(long appraisalId) {
        this.appraisalId = appraisalId;
    }

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public long getMsgDate() {
        return msgDate;
    }

    public void setMsgDate(long msgDate) {
        this.msgDate = msgDate;
    }
}
