/*
 * Small helpers for coupon screens: dp-to-px conversion, a per-user image key, an expiry check and
 * a type-based background. Most of them delegate to other utilities.
 */
package com.brivevex.tutushop.Utils;

import android.content.Context;
import android.widget.TextView;

import com.brivevex.tutushop.model.LoginUser;

/**
 * 优惠券相关的工具方法
 */
public class CouponUtils {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel. For example, 3dp at density 1.5
        // gives 4.5 + 0.5 = 5.0, which is 5.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 上传图片的云存储key: "用户id/唯一字符串.jpeg"
     */
    public static String generateImageCloudKey(LoginUser loginUser) {
        // Requires a LoginUser with a non-null user. The unique string keeps keys under one user
        // prefix from colliding.
        return loginUser.getUser().getDmId() + "/" + StringUtils.getUniqueString() + ".jpeg";
    }

    public static boolean isTimeExpired(long endTime) {
        return TimeUtils.timeExpired(endTime);
    }

    /**
     * 按优惠券类型设置背景
     */
    public static void setCouponBackground(Context context, TextView view, int couponType) {
        CouponViewUtils.setCouponBackground(context, view, null, null, couponType);
    }
}
