/*
 * Handles a tap on one coupon row of CouponPackageAdapter, choosing its behaviour from the flags
 * of the adapter's activity. In share mode, a published coupon is copied into a CouponSnapshot
 * inside a CouponMessage, posted on the EventBus, and then the screen closes. In edit mode, the
 * coupon's failure flag and publish status choose between the publish screen, the seller detail
 * screen and an expired-coupon dialog. Otherwise, the coupon type chooses which detail screen
 * opens. The listener keeps the adapter, the coupon and its row position as they were given at
 * construction.
 */
package com.brivevex.tutushop.ui.coupon;

import android.content.Intent;
import android.view.View;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.ToastManager;
import com.brivevex.tutushop.model.Coupon;
import com.brivevex.tutushop.model.LoginUser;
import com.brivevex.tutushop.thirdparty.rongcloud.CouponMessage;
import com.brivevex.tutushop.thirdparty.rongcloud.CouponSnapshot;
import com.brivevex.tutushop.ui.ActivityBase;
import com.brivevex.tutushop.ui.ActivitySellerPublishCoupon;
import com.brivevex.tutushop.wigdet.SingleButtonDialog;

import io.rong.eventbus.EventBus;

/**
 *
 * @title:item点击监听
 */
class CouponItemClickListener implements View.OnClickListener {

    /**
     * Adapter whose activity supplies the mode flags, context, coupon list and selectedPosition,
     * and which keeps the expired dialog in its dataHelper field.
     */
    final CouponPackageAdapter owner;
    final Coupon coupon;
    /**
     * Row index of the coupon, used both as selectedPosition and as the index into the activity's
     * couponList.
     */
    final int position;

    CouponItemClickListener(final CouponPackageAdapter owner,
                            final Coupon coupon, int position) {
        this.owner = owner;
        this.coupon = coupon;
        this.position = position;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */

    @Override
    public void onClick(View v) {
        // shareMode is tested before editMode, so if both flags are set the share behaviour wins.
        if (owner.activity.shareMode) {
            // Only a coupon with publish status 1 is sent; any other status, or a null coupon,
            // shows a toast and the page still closes below.
            if (coupon != null && coupon.getPublishStatus() == 1) {
				/* 先组装 CouponMessage，然后 post EventBus */
                LoginUser me = ActivityBase.getCachedLoginUser();
                if (me != null && me.getUser() != null) {

                    CouponMessage message = new CouponMessage();
                    // 用户类型 2 为商家
                    message.setIsFromMerchant(me.getUser().getUserType() == 2);
                    CouponSnapshot snapshot = new CouponSnapshot();
                    snapshot.setDmId(coupon.getDmId());
                    snapshot.setType(coupon.getType());
                    snapshot.setName(coupon.getName());
                    snapshot.setEndTime(coupon.getEndTime());
                    snapshot.setMeasure(coupon.getMeasure());
                    message.setCoupon(snapshot);
                    EventBus.getDefault().post(message);
                } else {
                    // Without a cached login user the method returns here, so unlike the
                    // unpublished case the page stays open.
                    ToastManager.getInstance().makeToast(owner.activity,
                            "数据读取错误");
                    return;
                }
            } else {
                ToastManager.getInstance().makeToast(owner.activity,
                        "当前优惠券暂不能发送");
            }
            // 关闭当前页面
            owner.activity.finish();
        } else if (owner.activity.editMode) {
            // A non-failed coupon with status 1 opens the publish screen carrying the whole coupon
            // with request code 6, and status 0 opens the detail screen with request code 5; every
            // other case, including any failed coupon, falls to the expired dialog.
            if (!coupon.isFailure() && coupon.getPublishStatus() == 1) {
                final Intent intent = new Intent(owner.activity.context,
                        ActivitySellerPublishCoupon.class);
                intent.putExtra("coupon", coupon);
                owner.activity.startActivityForResult(intent, 6);
            } else if (!coupon.isFailure() && coupon.getPublishStatus() == 0) {
                owner.activity.selectedPosition = position;
                final Intent intent = new Intent(owner.activity.context,
                        ActivitySellerCouponDetail.class);
                // The id comes from couponList at position rather than from the coupon field, so
                // the list and the row index must still agree when the tap arrives.
                intent.putExtra("com.yw01.lovefree.ui.coupon_coupon_id",
                        owner.activity.couponList.get(position).getDmId());
                owner.activity.startActivityForResult(intent, 5);
            } else {
                // The dialog is kept on the adapter, and its button listener receives this click
                // listener.
                owner.dataHelper = new SingleButtonDialog(
                        owner.activity.context,
                        owner.activity.getString(R.string.alert_coupon_expired),
                        "确定", new CouponExpiredDialogListener(this));
                owner.dataHelper.show();
            }
        } else {
            // selectedPosition is set before the type check, so it changes even when no screen
            // ends up opened.
            owner.activity.selectedPosition = position;
            Intent i = null;
            int couponType = coupon.getType();
            // The stored type number is compared with CouponType constant ordinals, so reordering
            // that enum changes which screen each type opens; for example, a type equal to FREE's
            // ordinal opens the free-coupon detail.
            if (couponType == CouponType.COUPON.ordinal()) {
                i = new Intent(owner.activity.context,
                        ActivitySellerCouponDetail.class);
            } else if (couponType == CouponType.FREE.ordinal()) {
                i = new Intent(owner.activity.context,
                        ActivitySellerFreeCouponDetail.class);
            } else if (couponType == CouponType.DISCOUNT.ordinal()) {
                i = new Intent(owner.activity.context,
                        ActivitySellerDiscountCouponDetail.class);
            } else if (couponType == CouponType.GIFT.ordinal()) {
                i = new Intent(owner.activity.context,
                        ActivitySellerGiftCouponDetail.class);
            }
            // A type matching none of the four constants builds no intent, and the tap then does
            // nothing more.
            if (i != null) {
                i.putExtra("com.yw01.lovefree.ui.coupon_coupon_id",
                        coupon.getDmId());
                owner.activity.startActivityForResult(i, 5);
            }
        }
    }
}
