/*
 * Serializable bean holding the result of an app update check. It carries two flags for whether an
 * update is needed and whether it is forced, plus label, text and download strings, three version
 * strings and several integer codes. There is no logic here, because every member is a plain
 * getter or setter. Fields that are never set keep Java defaults: false for the flags, zero for
 * the ints and null for the strings.
 */
package com.brivevex.tutushop.model;

import java.io.Serializable;

public class AppUpdateInfo implements Serializable {

    /**
     * The two flags use the is-prefixed getter form, isForceUpdate and isNeedUpdate, rather than
     * get.
     */
    private boolean forceUpdate;
    private boolean needUpdate;
    private String appDown;
    private String appLable;
    private String appTxt;
    /**
     * No constants or checks in this class interpret appType, channel, crtEmp or status, so the
     * values are kept exactly as delivered.
     */
    private int appType;
    private String appVersion;
    private int channel;
    private int crtEmp;
    /**
     * Version strings are stored as given, and this class never parses or compares them.
     */
    private String mainVersion;
    private String minVersion;
    private int status;

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public boolean isNeedUpdate() {
        return needUpdate;
    }

    public void setNeedUpdate(boolean needUpdate) {
        this.needUpdate = needUpdate;
    }

    public String getAppDown() {
        return appDown;
    }

    public void setAppDown(String appDown) {
        this.appDown = appDown;
    }

    public String getAppLable() {
        return appLable;
    }

    public void setAppLable(String appLable) {
        this.appLable = appLable;
    }

    public String getAppTxt() {
        return appTxt;
    }

    public void setAppTxt(String appTxt) {
        this.appTxt = appTxt;
    }

    public int getAppType() {
        return appType;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public int getCrtEmp() {
        return crtEmp;
    }

    public void setCrtEmp(int crtEmp) {
        this.crtEmp = crtEmp;
    }

    public String getMainVersion() {
        return mainVersion;
    }

    public void setMainVersion(String mainVersion) {
        this.mainVersion = mainVersion;
    }

    public String getMinVersion() {
        return minVersion;
    }

    public void setMinVersion(String minVersion) {
        this.minVersion = minVersion;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
