/*
 * Static helpers that write coupon and user labels into TextViews. The four merchant coupon
 * setters all delegate to one private mapping from expiry and publish status to text, while the
 * personal one has its own order of checks on the user coupon. The rest set a sex tag's text and
 * colour, an expired marker through CouponViewUtils, and a length limit on an EditText.
 */
package com.brivevex.tutushop.helper;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.widget.EditText;
import android.widget.TextView;

import com.brivevex.tutushop.Utils.CouponViewUtils;
import com.brivevex.tutushop.model.Coupon;
import com.brivevex.tutushop.model.UserCoupon;

/**
 * 优惠券状态的显示
 */
public class CouponStatusHelper {

    /**
     * 商家优惠券的状态：已过期，或按发布状态 0=未发布，1=已发布，2=已撤销
     */
    private static void setCouponStatus(TextView statusView, Coupon coupon) {
        // Expiry is checked first, so an expired coupon reads 已过期 whatever its publish status.
        if (coupon.isFailure()) {
            statusView.setText("已过期");
        } else if (coupon.getPublishStatus() == 0) {
            statusView.setText("未发布");
        } else if (coupon.getPublishStatus() == 1) {
            statusView.setText("已发布");
        } else if (coupon.getPublishStatus() == 2) {
            // Publish status values other than 0, 1 or 2 set no text, so the view keeps whatever
            // it showed before.
            statusView.setText("已撤销");
        }
    }

    public static void setYCouponStatus(Context context, TextView statusView, Coupon coupon) {
        setCouponStatus(statusView, coupon);
    }

    public static void setFreeCouponStatus(Context context, TextView statusView, Coupon coupon) {
        setCouponStatus(statusView, coupon);
    }

    public static void setDiscountCouponStatus(Context context, TextView statusView, Coupon coupon) {
        setCouponStatus(statusView, coupon);
    }

    public static void setGiftCouponStatus(Context context, TextView statusView, Coupon coupon) {
        setCouponStatus(statusView, coupon);
    }

    /**
     * 用户优惠券的状态：0=未使用，1=已使用，2=不可用；未使用但已过期的显示已过期
     */
    public static void setPersonalCouponStatus(Context context, TextView statusView, UserCoupon userCoupon) {
        // Use status wins over expiry: a used coupon reads 已使用 even if its coupon has expired, and
        // a null coupon falls through to 未使用.
        if (userCoupon.getUseStatus() == 1) {
            statusView.setText("已使用");
        } else if (userCoupon.getUseStatus() == 2) {
            statusView.setText("不可用");
        } else if (userCoupon.getCoupon() != null && userCoupon.getCoupon().isFailure()) {
            statusView.setText("已过期");
        } else {
            statusView.setText("未使用");
        }
    }

    /**
     * 0 为女，其它为男
     */
    public static void setSexBackground(TextView tagView, int sex) {
        // Any value other than 0, such as 1 or -1, shows 男.
        tagView.setText(sex == 0 ? "女" : "男");
        tagView.setBackgroundColor(sex == 0 ? Color.parseColor("#FF6E9B") : Color.parseColor("#4FA3F7"));
    }

    public static void setCouponExpiredRotate(Context context, TextView expiredView) {
        CouponViewUtils.setCouponExpiredRotate(context, expiredView, "已过期");
    }

    public static void setMaxInputWords(EditText editText, int maxWords) {
        // Replaces any filters already on the field; LengthFilter counts chars, so a limit of 10
        // allows 10 UTF-16 units.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxWords)});
    }
}
