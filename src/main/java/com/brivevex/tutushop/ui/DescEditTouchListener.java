/*
 * While a touch is in progress, the parents are asked not to take it, so the field scrolls itself;
 * only ACTION_UP lets them intercept again, and returning false leaves the event to the field.
 */
package com.brivevex.tutushop.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * 商品描述输入框可以在外层滚动视图中自行上下滚动
 */
class DescEditTouchListener implements View.OnTouchListener {
    final FragmentAddGoodsNew fragment;

    DescEditTouchListener(FragmentAddGoodsNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        v.getParent().requestDisallowInterceptTouchEvent(event.getAction() != MotionEvent.ACTION_UP);
        return false;
    }
}
