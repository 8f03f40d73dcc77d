/*
 * Carries a seller's profile as a Serializable bean of five fields whose getters and setters store
 * and return values unchanged.
 */
package com.brivevex.tutushop.model.response;

import java.io.Serializable;

public class SellerEntity implements Serializable {
    private long dmId;//	用户Id
    private String headimg;//	用户头像
    /**
     * Stored as an int, so values other than the two its comment lists are kept as they are.
     */
    private int isDirectCamp;//	是否直营 1:直营 0:非直营
    private String nickname;//	用户昵称
    /**
     * The setter does not check this against the four listed types either.
     */
    private int userType;//	用户类型,0:会员,1:分享用户,2:区域总代,3:公司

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

    public int getIsDirectCamp() {
        return isDirectCamp;
    }

    public void setIsDirectCamp(int isDirectCamp) {
        this.isDirectCamp = isDirectCamp;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}
