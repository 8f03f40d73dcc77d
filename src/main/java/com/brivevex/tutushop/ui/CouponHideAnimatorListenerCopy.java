/*
 * Hides the coupon fragment's barcodeView when the animation it listens to finishes, so the view
 * stays visible while animating.
 */
package com.brivevex.tutushop.ui;

import android.view.View;

import com.brivevex.tutushop.model.SimpleViewPropertyAnimatorListener;

class CouponHideAnimatorListenerCopy extends SimpleViewPropertyAnimatorListener {
    final FragmentVerifyCoupon fragment;

    CouponHideAnimatorListenerCopy(FragmentVerifyCoupon coupon) {
        super();
        this.fragment = coupon;
    }

    @Override
    public void onAnimationEnd(View view) {
        // GONE also removes the view from layout, not just from sight.
        fragment.barcodeView.setVisibility(View.GONE);
    }
}
