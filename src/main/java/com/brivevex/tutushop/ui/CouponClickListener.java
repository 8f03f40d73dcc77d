/*
 * Handles a tap on one coupon row according to the owning activity's mode. The modes are tried in
 * order, so selectMode takes precedence over publishMode, and the detail screen opens only when
 * neither is set.
 */
package com.brivevex.tutushop.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.brivevex.tutushop.model.Coupon;
import com.brivevex.tutushop.ui.coupon.ActivitySellerCouponDetail;
import com.brivevex.tutushop.ui.coupon.ActivitySellerDiscountCouponDetail;
import com.brivevex.tutushop.ui.coupon.ActivitySellerFreeCouponDetail;
import com.brivevex.tutushop.ui.coupon.ActivitySellerGiftCouponDetail;
import com.brivevex.tutushop.ui.coupon.CouponType;

/**
 * 选择模式下返回所选优惠券，发布模式下发布为动态，否则按类型打开详情
 */
class CouponClickListener implements View.OnClickListener {
    final CouponListAdapter adapter;
    final Coupon coupon;
    final int position;

    CouponClickListener(CouponListAdapter adapter, Coupon coupon, int position) {
        this.adapter = adapter;
        this.coupon = coupon;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ActivityAllCouponPackage owner = adapter.owner;
        // The coupon object itself goes into the result under owner.couponTag, so Coupon has to be
        // a type an Intent extra accepts.
        if (owner.selectMode) {
            owner.setResult(Activity.RESULT_OK, new Intent().putExtra(owner.couponTag, coupon));
            owner.finish();
        } else if (owner.publishMode) {
            // 发布结果由 onActivityResult 的 requestDetail(6) 处理
            owner.startActivityForResult(new Intent(owner.context, ActivitySellerPublishCoupon.class).putExtra("coupon", coupon), 6);
        } else {
            // Saved so that the owner knows which row to replace when the detail screen reports
            // back.
            owner.selectedPosition = position;
            // Falls back to the generic detail screen when the type matches none of FREE, DISCOUNT
            // or GIFT.
            Class<?> detail = ActivitySellerCouponDetail.class;
            // Types are compared with CouponType ordinals, so reordering that enum changes which
            // screen opens.
            if (coupon.getType() == CouponType.FREE.ordinal()) {
                detail = ActivitySellerFreeCouponDetail.class;
            } else if (coupon.getType() == CouponType.DISCOUNT.ordinal()) {
                detail = ActivitySellerDiscountCouponDetail.class;
            } else if (coupon.getType() == CouponType.GIFT.ordinal()) {
                detail = ActivitySellerGiftCouponDetail.class;
            }
            // 详情页返回的优惠券由 onActivityResult 的 requestDelete(5) 替换
            owner.startActivityForResult(new Intent(owner.context, detail)
                    .putExtra(owner.couponIdKey, coupon.getDmId()), 5);
        }
    }
}
