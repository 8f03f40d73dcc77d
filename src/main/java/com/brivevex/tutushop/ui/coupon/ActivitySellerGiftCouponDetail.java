/*
 * Extends the seller coupon detail screen so that, after the base class handles response action 1
 * for a coupon at publish status 0, the toolbar gets an edit action that opens
 * ActivityModifyGiftCoupon.
 */
package com.brivevex.tutushop.ui.coupon;

import android.content.Intent;

import com.brivevex.tutushop.network.NetworkResponse;
import com.brivevex.tutushop.ui.listener.OnRightMenuClickListener;

/**
 * 商家赠送券详情：未发布时修改打开赠送券的编辑页
 */
public class ActivitySellerGiftCouponDetail extends ActivitySellerCouponDetail {

    @Override
    public void onNetworkResponse(int action, NetworkResponse response) {
        super.onNetworkResponse(action, response);
        if (action == 1 && coupon != null && coupon.getPublishStatus() == 0) {
            setToolBarRightMenu(true, "修改", new OnRightMenuClickListener() {
                @Override
                public void onRightMenuClick() {
                    // The listener reads the coupon field at tap time, so the extra holds the
                    // coupon current then; the result comes back under request code 2.
                    startActivityForResult(new Intent(context, ActivityModifyGiftCoupon.class).putExtra(couponTag, coupon), 2);
                }
            });
        }
    }
}
