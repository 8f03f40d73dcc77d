/*
 * Holds one client's account details as a plain Serializable bean of eight private fields, each
 * read and written only through its own getter and setter, with no logic between them. Numbers
 * start at 0 and strings at null until a setter runs, so a reader cannot tell an unset value from
 * a real zero.
 */
package com.brivevex.tutushop.model.response;

import java.io.Serializable;

public class ClientInfo implements Serializable {
    private int credit;
    private long ctrime;
    private String mphonenum;
    private String nickname;
    private long dmId;
    private String headimg;
    private int steps; //密码等级，0,1,2
    private int userType;//用户类型：4级中，用户：0；分享人：1；代理商：2；公司：3


    public int getCredit() {
        return credit;
    }

    public void setCredit(int credit) {
        this.credit = credit;
    }

    public long getCtrime() {
        return ctrime;
    }

    public void setCtrime(long ctrime) {
        this.ctrime = ctrime;
    }

    public String getMphonenum() {
        return mphonenum;
    }

    public void setMphonenum(String mphonenum) {
        this.mphonenum = mphonenum;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public long getDmId() {
        return dmId;
    }

    public void setDmId(long dmId) {
        this.dmId = dmId;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public int getSteps() {
        return steps;
    }

    /**
     * Any int is stored as given; nothing here keeps steps within the three levels its field
     * comment lists.
     */
    public void setSteps(int steps) {
        this.steps = steps;
    }

    public int getUserType() {
        return userType;
    }

    /**
     * Like setSteps, this takes any int without checking it against the four user types.
     */
    public void setUserType(int userType) {
        this.userType = userType;
    }
}
