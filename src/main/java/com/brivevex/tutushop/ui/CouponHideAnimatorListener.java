/*
 * Animator callback that removes the coupon fragment's barcodeView from layout once a hide
 * animation ends.
 */
package com.brivevex.tutushop.ui;

import android.view.View;

import com.brivevex.tutushop.model.SimpleViewPropertyAnimatorListener;

class CouponHideAnimatorListener extends SimpleViewPropertyAnimatorListener {
    final FragmentVerifyCoupon fragment;

    CouponHideAnimatorListener(FragmentVerifyCoupon coupon) {
        super();
        this.fragment = coupon;
    }

    @Override
    public void onAnimationEnd(View view) {
        // GONE rather than INVISIBLE, so the view also stops taking up space.
        fragment.barcodeView.setVisibility(View.GONE);
    }
}
