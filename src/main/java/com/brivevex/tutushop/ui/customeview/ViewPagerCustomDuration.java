/*
 * Gates both touch entry points of the ViewPager on one flag, which defaults to true.
 */
package com.brivevex.tutushop.ui.customeview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose swiping can be turned off with setTouchable(false); pages then change only
 * through setCurrentItem.
 */
public class ViewPagerCustomDuration extends ViewPager {

    private boolean touchable = true;

    public ViewPagerCustomDuration(Context context) {
        super(context);
    }

    public ViewPagerCustomDuration(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When not touchable, this returns false without calling the superclass, so the pager
        // never sees the gesture and touches go on to its children.
        return touchable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return touchable && super.onTouchEvent(ev);
    }
}
