/*
 * Serializable holder for one UserJob record: an apply status code, an IndustryCatergory, an apply
 * time, a dmId and a job image string, each with a plain getter and setter.
 */
package com.brivevex.tutushop.model;

import java.io.Serializable;

public class UserJob implements Serializable {
    /**
     * Int code with no range check; it reads 0 until set.
     */
    private int applyStatus;
    private IndustryCatergory category;
    private long applyTime;
    private long dmId;
    private String jobImg;

    private int status;

    public int getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(int applyStatus) {
        this.applyStatus = applyStatus;
    }

    public IndustryCatergory getCategory() {
        return category;
    }

    public void setCategory(IndustryCatergory category) {
        this.category = category;
    }

    public long getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(long applyTime) {
        this.applyTime = applyTime;
    }

    public long getDmId() {
        return dmId;
    }

    public void setDmId(long dmId) {
        this.dmId = dmId;
    }

    public String getJobImg() {
        return jobImg;
    }

    public void setJobImg(String jobImg) {
        this.jobImg = jobImg;
    }
}
