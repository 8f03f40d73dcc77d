/*
 * Extends BaseUser with profile text, a location, codes, category data, seller and dynamic
 * sub-objects, and account fields. Every accessor simply stores or returns its field. List and
 * object fields are held by reference, so changing a list returned by getCategorys or
 * getBackgroundImgs changes this User. User does not implement Serializable itself, so whether it
 * can be serialized depends on BaseUser.
 */
package com.brivevex.tutushop.model;

import java.util.List;

public class User extends BaseUser {
    /**
     * The accessors are getIsFollower and setIsFollower, so tools that derive property names from
     * accessors see isFollower, which matches the field name.
     */
    private boolean isFollower;
    /**
     * sex is an int that is 0 until set; the meaning of each code is not defined here.
     */
    private int sex;
    private int steps;
    /**
     * categorys holds IndustryCatergory groups, each with its own CatergoryTag list, while
     * categoryTags below is a single String; the two are not kept in sync here.
     */
    private List<IndustryCatergory> categorys;
    private String mphonenum;
    private String signat;
    private String address;
    private List<String> backgroundImgs;
    /**
     * loc is a LatLon that is null until set, so getLoc().getLat() throws NullPointerException on
     * a User without a location.
     */
    private LatLon loc;
    private String vistCode;
    private String vistUserCode;
    private String account;
    private int authen;
    private String name;
    /**
     * nameInLocalContacts is separate from name, and setting one leaves the other unchanged.
     */
    private String nameInLocalContacts;
    private String region;
    private UserDynamic userDynamic;
    private UserSeller userSeller;
    private String pwd;
    /**
     * ctrime is a long that is 0 until set; it shares its name with the field in MyUser but is not
     * linked to it.
     */
    private long ctrime;
    private String categoryTags;
    /**
     * isStore is an int, not a boolean, with accessors getIsStore and setIsStore, and any int
     * value is accepted.
     */
    private int isStore;
    private String contactWay;

    public boolean getIsFollower() {
        return isFollower;
    }

    public void setIsFollower(boolean isFollower) {
        this.isFollower = isFollower;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getSteps() {
        return steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public List<IndustryCatergory> getCategorys() {
        return categorys;
    }

    public void setCategorys(List<IndustryCatergory> categorys) {
        this.categorys = categorys;
    }

    public String getMphonenum() {
        return mphonenum;
    }

    public void setMphonenum(String mphonenum) {
        this.mphonenum = mphonenum;
    }

    public String getSignat() {
        return signat;
    }

    public void setSignat(String signat) {
        this.signat = signat;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public List<String> getBackgroundImgs() {
        return backgroundImgs;
    }

    public void setBackgroundImgs(List<String> backgroundImgs) {
        this.backgroundImgs = backgroundImgs;
    }

    public LatLon getLoc() {
        return loc;
    }

    public void setLoc(LatLon loc) {
        this.loc = loc;
    }

    public String getVistCode() {
        return vistCode;
    }

    public void setVistCode(String vistCode) {
        this.vistCode = vistCode;
    }

    public String getVistUserCode() {
        return vistUserCode;
    }

    public void setVistUserCode(String vistUserCode) {
        this.vistUserCode = vistUserCode;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public int getAuthen() {
        return authen;
    }

    public void setAuthen(int authen) {
        this.authen = authen;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameInLocalContacts() {
        return nameInLocalContacts;
    }

    public void setNameInLocalContacts(String nameInLocalContacts) {
        this.nameInLocalContacts = nameInLocalContacts;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public UserDynamic getUserDynamic() {
        return userDynamic;
    }

    public void setUserDynamic(UserDynamic userDynamic) {
        this.userDynamic = userDynamic;
    }

    public UserSeller getUserSeller() {
        return userSeller;
    }

    public void setUserSeller(UserSeller userSeller) {
        this.userSeller = userSeller;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public long getCtrime() {
        return ctrime;
    }

    public void setCtrime(long ctrime) {
        this.ctrime = ctrime;
    }

    public String getCategoryTags() {
        return categoryTags;
    }

    public void setCategoryTags(String categoryTags) {
        this.categoryTags = categoryTags;
    }

    public int getIsStore() {
        return isStore;
    }

    public void setIsStore(int isStore) {
        this.isStore = isStore;
    }

    public String getContactWay() {
        return contactWay;
    }

    public void setContactWay(String contactWay) {
        this.contactWay = contactWay;
    }
}
