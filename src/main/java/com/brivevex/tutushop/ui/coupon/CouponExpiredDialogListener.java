/*
 * Button handler for the expired-coupon dialog; it reaches the dialog through the owner of the
 * given CouponItemClickListener and dismisses it with that owner's dataHelper.
 */
package com.brivevex.tutushop.ui.coupon;

import com.brivevex.tutushop.wigdet.SingleButtonDialog;

/**
 * 关闭"优惠券已过期"提示框
 */
class CouponExpiredDialogListener implements SingleButtonDialog.ButtonClickListener {
    final CouponItemClickListener listener;

    CouponExpiredDialogListener(CouponItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onButtonClick() {
        listener.owner.dataHelper.dismiss();
    }
}
