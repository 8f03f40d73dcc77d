/*
 * Serializable data holder for one UserDynamic record. It carries text content, string arrays for
 * images and videos, int source and publish codes, a creation time, the author User, an attached
 * Coupon, Praises, a CommentsList and a DynamicCount. It also has three boolean flags, isPraise,
 * showInput and isReply. The class has no logic: callers fill it through setters and read it
 * through getters, and toString prints every field.
 */
package com.brivevex.tutushop.model;

import java.io.Serializable;
import java.util.Arrays;

public class UserDynamic implements Serializable {
    private long dmId;
    private String content;
    /**
     * The array is stored and returned as the same reference, so changes a caller makes to it show
     * up in this object.
     */
    private String[] imgs;
    private String[] videos;
    private String absObj;
    /**
     * Plain int codes with no range check; an unset code reads as 0.
     */
    private int source;
    private int publish;
    private Coupon coupon;
    private User user;
    /**
     * A long value that reads 0 until it is set.
     */
    private long crtime;
    private Praises praises;
    private CommentsList comments;
    private DynamicCount dynamicCount;
    /**
     * Defaults to false, and both setIsPraise and setPraise write it.
     */
    private boolean isPraise;
    private boolean showInput;
    private boolean isReply;

    public long getDmId() {
        return dmId;
    }

    public void setDmId(long dmId) {
        this.dmId = dmId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String[] getImgs() {
        return imgs;
    }

    public void setImgs(String[] imgs) {
        this.imgs = imgs;
    }

    public String[] getVideos() {
        return videos;
    }

    public void setVideos(String[] videos) {
        this.videos = videos;
    }

    public String getAbsObj() {
        return absObj;
    }

    public void setAbsObj(String absObj) {
        this.absObj = absObj;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getPublish() {
        return publish;
    }

    public void setPublish(int publish) {
        this.publish = publish;
    }

    public Coupon getCoupon() {
        return coupon;
    }

    public void setCoupon(Coupon coupon) {
        this.coupon = coupon;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public long getCrtime() {
        return crtime;
    }

    public void setCrtime(long crtime) {
        this.crtime = crtime;
    }

    public Praises getPraises() {
        return praises;
    }

    public void setPraises(Praises praises) {
        this.praises = praises;
    }

    public CommentsList getComments() {
        return comments;
    }

    public void setComments(CommentsList comments) {
        this.comments = comments;
    }

    public DynamicCount getDynamicCount() {
        return dynamicCount;
    }

    public void setDynamicCount(DynamicCount dynamicCount) {
        this.dynamicCount = dynamicCount;
    }

    /**
     * getIsPraise and isPraise return the same field, as do setIsPraise and setPraise, so either
     * naming pair reads and writes one value.
     */
    public boolean getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(boolean isPraise) {
        this.isPraise = isPraise;
    }

    public boolean isPraise() {
        return isPraise;
    }

    public void setPraise(boolean isPraise) {
        this.isPraise = isPraise;
    }

    public boolean isShowInput() {
        return showInput;
    }

    public void setShowInput(boolean showInput) {
        this.showInput = showInput;
    }

    /**
     * isReply has a getter in both naming forms but only one setter, setIsReply.
     */
    public boolean getIsReply() {
        return isReply;
    }

    public void setIsReply(boolean isReply) {
        this.isReply = isReply;
    }

    public boolean isReply() {
        return isReply;
    }

    /**
     * Arrays go through Arrays.toString so their elements print, and a null array prints as null;
     * nested objects print through their own toString, or as null when unset.
     */
    @Override
    public String toString() {
        return "UserDynamic{" +
                "dmId=" + dmId +
                ", content='" + content + '\'' +
                ", imgs=" + Arrays.toString(imgs) +
                ", videos=" + Arrays.toString(videos) +
                ", absObj='" + absObj + '\'' +
                ", source=" + source +
                ", publish=" + publish +
                ", coupon=" + coupon +
                ", user=" + user +
                ", crtime=" + crtime +
                ", praises=" + praises +
                ", comments=" + comments +
                ", dynamicCount=" + dynamicCount +
                ", isPraise=" + isPraise +
                ", showInput=" + showInput +
                ", isReply=" + isReply +
                '}';
    }
}
