/*
 * After layout, moves verticalLineLayout horizontally so its center sits over the center of the
 * left of two equal columns in totalBalanceOuterLayout, which are separated by middleGapLayout.
 */
package com.brivevex.tutushop.fragment.me;

import android.os.Build;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

class WalletVerticalLineLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final FragmentWallet fragment;

    WalletVerticalLineLayoutListener(FragmentWallet fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        // The removal call exists only from API 16, so below that the listener stays registered
        // and repeats this on every layout pass.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            fragment.totalBalanceOuterLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        int gapHeight = fragment.middleGapLayout.getWidth();
        int layoutwidth = fragment.totalBalanceOuterLayout.getWidth();
        int layoutPaddingLeft = fragment.totalBalanceOuterLayout.getPaddingLeft();
        int layoutPaddingRight = fragment.totalBalanceOuterLayout.getPaddingRight();
        layoutwidth -= (layoutPaddingLeft + layoutPaddingRight);
        // Example: width 1000, padding 20 on each side and gap 40 give an inner width of 960 and
        // itemWidth (960 - 40) / 2 = 460.
        int itemWidth = (layoutwidth - gapHeight) / 2;

        int viewHeight = fragment.verticalLineLayout.getWidth();
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) (fragment.verticalLineLayout.getLayoutParams());
        lp.leftMargin = layoutPaddingLeft + itemWidth / 2 - viewHeight / 2;
        fragment.verticalLineLayout.setLayoutParams(lp);
    }
}
