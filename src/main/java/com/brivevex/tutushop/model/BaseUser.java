/*
 * Serializable user summary that extends Dmid. It adds an avatar image, a nickname, a region
 * object, an integer user type and a long dis value, each with a getter and setter, plus a
 * toString.
 */
package com.brivevex.tutushop.model;

import java.io.Serializable;

public class BaseUser extends Dmid implements Serializable {

    private String headimg;
    private String nickname;
    private UserRegion userRegion;
    private int userType;
    private long dis;

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public UserRegion getUserRegion() {
        return userRegion;
    }

    public void setUserRegion(UserRegion userRegion) {
        this.userRegion = userRegion;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public long getDis() {
        return dis;
    }

    public void setDis(long dis) {
        this.dis = dis;
    }

    @Override
    public String toString() {
        // Prints only the five fields declared here, so nothing inherited from Dmid appears.
        // userRegion is shown through its own toString, or as null.
        return "BaseUser{" +
                "headimg='" + headimg + '\'' +
                ", nickname='" + nickname + '\'' +
                ", userRegion=" + userRegion +
                ", userType=" + userType +
                ", dis=" + dis +
                '}';
    }
}
