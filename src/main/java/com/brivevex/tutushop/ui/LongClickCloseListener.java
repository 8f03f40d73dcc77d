/*
 * Returning true marks the long press on the publish button as handled, so no further long-click
 * handling follows.
 */
package com.brivevex.tutushop.ui;

import android.view.View;

/**
 * 发布按钮的长按不做任何操作，只消费该事件
 */
class LongClickCloseListener implements View.OnLongClickListener {
    final ActivitySellerPublishCoupon activity;

    LongClickCloseListener(ActivitySellerPublishCoupon activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
