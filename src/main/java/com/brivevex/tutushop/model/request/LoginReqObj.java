/*
 * ReqObj subclass gathering login credentials plus client details (name, OS, network, MAC address,
 * version), all as Strings with plain accessors.
 */
package com.brivevex.tutushop.model.request;

public class LoginReqObj extends ReqObj {
    private String phone;
    /**
     * Stored exactly as set; nothing here transforms it, whereas ApiClient.login hashes its
     * password argument with SHA256 before posting.
     */
    private String pwd;
    /**
     * userType is a String here, while ApiClient.login takes it as an int clientType and sends its
     * decimal text.
     */
    private String userType;
    /**
     * ApiClient.login posts only phone, pwd and userType and does not build this object, so these
     * client fields are not sent by that call.
     */
    private String clientName;
    private String clientOS;
    private String clientNet;
    private String macAddress;
    private String version;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getClientOS() {
        return clientOS;
    }

    public void setClientOS(String clientOS) {
        this.clientOS = clientOS;
    }

    public String getClientNet() {
        return clientNet;
    }

    public void setClientNet(String clientNet) {
        this.clientNet = clientNet;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
