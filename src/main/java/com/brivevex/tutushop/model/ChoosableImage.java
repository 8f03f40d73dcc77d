/*
 * An image the user picked for upload. It tracks the local and thumbnail paths, the cloud key,
 * upload progress and selection flags. It can cross Android component boundaries as a Parcelable,
 * which only works while writeToParcel and CREATOR handle the same fields in the same order.
 * Images order by chooseTime and match on localPath.
 */
package com.brivevex.tutushop.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivevex.tutushop.Utils.LogUtils;
import com.brivevex.tutushop.Utils.StringUtils;

import java.io.Serializable;

/**
 * 可选择的图片
 */
public class ChoosableImage implements Parcelable, Serializable, Comparable<ChoosableImage> {

    private static final String TAG = "ChoosableImage";
    public String localImageUri;
    /**
     * 本地地址的字符串
     */
    public String localPath;
    /**
     * 上传到云端用到的key
     */
    public String cloudKey;
    /**
     * 压缩图的本地路径  大图压缩成小图
     */
    public String thumbnailPath;

    /**
     * 上传的进度
     */
    public int uploadPercent;
    /**
     * 是否已经被选择
     */
    public boolean choosed;
    /**
     * 是不是已经上传成功了
     */
    public boolean uploadSucceed;
    /**
     * 是不是来自相机
     */
    public boolean fromCamera;

    /**
     * The ordering key for compareTo, and also the last value written to the parcel.
     */
    public long chooseTime;

    public static final Creator<ChoosableImage> CREATOR = new Creator<ChoosableImage>() {
        public ChoosableImage createFromParcel(Parcel source) {
            ChoosableImage choosableImage = new ChoosableImage();
            // Reads fields in exactly the order writeToParcel writes them: four strings, an int,
            // three flag bytes, then a long. A new field has to be added to both sides at the same
            // position.
            choosableImage.localImageUri = source.readString();
            choosableImage.localPath = source.readString();
            choosableImage.cloudKey = source.readString();
            choosableImage.thumbnailPath = source.readString();
            choosableImage.uploadPercent = source.readInt();
            // Each boolean travels as one byte, where any nonzero value reads back as true.
            choosableImage.choosed = source.readByte() != 0;
            choosableImage.uploadSucceed = source.readByte() != 0;
            choosableImage.fromCamera = source.readByte() != 0;
            choosableImage.chooseTime = source.readLong();
            return choosableImage;
        }

        public ChoosableImage[] newArray(int size) {
            return null;
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(localImageUri);
        dest.writeString(localPath);
        dest.writeString(cloudKey);
        dest.writeString(thumbnailPath);
        dest.writeInt(uploadPercent);
        // Each flag is written as 1 or 0, to match the byte checks in createFromParcel.
        dest.writeByte((byte) (choosed ? 1 : 0));
        dest.writeByte((byte) (uploadSucceed ? 1 : 0));
        dest.writeByte((byte) (fromCamera ? 1 : 0));
        dest.writeLong(chooseTime);
    }

    @Override
    public int compareTo(ChoosableImage o) {
        if (o != null) {
            LogUtils.i(TAG, " another是否为空 ： " + o.chooseTime  + "  " + chooseTime );
            // Sorts by ascending chooseTime, so the earliest choice comes first. For example, 100
            // against 200 gives -1.
            return chooseTime < o.chooseTime ? -1 : (chooseTime == o.chooseTime ? 0 : 1);
        }
        // A null argument makes this image sort after it.
        return 1;
    }

    @Override
    public boolean equals(Object o) {
        if (o != null && o instanceof ChoosableImage) {
            ChoosableImage c = (ChoosableImage) o;
            // When the other image has no localPath, only identity counts. Otherwise two different
            // objects with the same path are equal.
            if (StringUtils.isEmpty(c.localPath))
                return super.equals(o);
            return c.localPath.equals(localPath) || super.equals(o);
        }
        return false;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
