/*
 * Category of goods that adds a selection flag to GoodsCategoryEntity. It is made Parcelable by
 * writing the entity's six values and the flag into a Parcel and reading them back in the same
 * order. The static factory returns a fresh instance on each call, so callers can mark it selected
 * without touching other copies.
 */
package com.brivevex.tutushop.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivevex.tutushop.model.response.GoodsCategoryEntity;

/**
 * Parcelable, because the category list is handed to FragmentShowGoods with putParcelableArrayList.
 */
public class GoodsCategory extends GoodsCategoryEntity implements Parcelable {
    private boolean isSelected;

    public GoodsCategory() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: long, string, int, long, long,
     * int, byte. Changing one side without the other shifts every later read.
     */
    protected GoodsCategory(Parcel in) {
        setDmId(in.readLong());
        setCategoryName(in.readString());
        setGoodsNum(in.readInt());
        setCrtime(in.readLong());
        setSellerStoreId(in.readLong());
        setStatus(in.readInt());
        // The flag travels as a byte, 1 or 0, and any non-zero byte reads back as true.
        isSelected = in.readByte() != 0;
    }

    public static final Creator<GoodsCategory> CREATOR = new Creator<GoodsCategory>() {
        @Override
        public GoodsCategory createFromParcel(Parcel in) {
            return new GoodsCategory(in);
        }

        @Override
        public GoodsCategory[] newArray(int size) {
            return new GoodsCategory[size];
        }
    };

    /**
     * 下架商品: a pseudo-category that never comes from the server; lists recognise it by dmId -10000.
     */
    public static GoodsCategory getOffShelfGoodsCategory() {
        GoodsCategory category = new GoodsCategory();
        category.setCategoryName("下架商品");
        category.setDmId(-10000L);
        return category;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(getDmId());
        dest.writeString(getCategoryName());
        dest.writeInt(getGoodsNum());
        dest.writeLong(getCrtime());
        dest.writeLong(getSellerStoreId());
        dest.writeInt(getStatus());
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }
}
