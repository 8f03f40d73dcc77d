/*
 * Animation callback for FragmentPayFee that acts only when the animation ends. It shows the
 * divider line and the selected-mark image, hides moreLayout and sets wechatAvailable to true. The
 * start and repeat callbacks do nothing.
 */
package com.brivevex.tutushop.ui;

import android.view.View;
import android.view.animation.Animation;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brivevex.tutushop.R;

class PayFeeAnimationListener implements Animation.AnimationListener {
    final FragmentPayFee fragment;

    PayFeeAnimationListener(FragmentPayFee fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        fragment.lineOver.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().displayImage("drawable://" + R.drawable.pay_method_selected,
                fragment.imgWechatSelected);
        fragment.imgWechatSelected.setVisibility(View.VISIBLE);
        fragment.moreLayout.setVisibility(View.GONE);
        fragment.wechatAvailable = true;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
