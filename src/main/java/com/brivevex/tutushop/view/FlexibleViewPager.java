/*
 * A ViewPager with a switch for finger paging. When the switch is on, both touch hooks return
 * false, so drags neither move pages nor get taken from child views.
 */
package com.brivevex.tutushop.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose horizontal swipe can be turned off; pages then change only through
 * setCurrentItem.
 */
public class FlexibleViewPager extends ViewPager {

    private boolean swipeDisabled;

    public FlexibleViewPager(Context context) {
        super(context);
    }

    public FlexibleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Can be flipped at any time. The next touch event already follows the new value.
     */
    public void disableHorizontalSwipe(boolean disable) {
        this.swipeDisabled = disable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When disabled, the pager never intercepts, so touches go to the child views.
        // setCurrentItem is not affected.
        return !swipeDisabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !swipeDisabled && super.onTouchEvent(ev);
    }
}
