/*
 * Toolbar that always shows the white back arrow and hands taps on it to a
 * ToolbarNavigationClickListener built around this toolbar. Callers register their handler with
 * setOnNavigationClickListener.
 */
package com.brivevex.tutushop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.brivevex.tutushop.R;

/**
 * Toolbar with the back arrow; a click on it goes to navigationClickListener.
 */
public class DefaultToolbar extends AbsToolbar {

    public interface OnNavigationClickListener {
        void onNavigationClick(View v);
    }

    /**
     * Package-private and may be null until setOnNavigationClickListener is called.
     */
    OnNavigationClickListener navigationClickListener;

    public DefaultToolbar(Context context) {
        this(context, null);
    }

    public DefaultToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNavigationIcon(R.drawable.back_arrow_white);
        // The constructor wires the click route, so a listener set later still receives taps.
        setNavigationOnClickListener(new ToolbarNavigationClickListener(this));
    }

    public void setOnNavigationClickListener(OnNavigationClickListener listener) {
        this.navigationClickListener = listener;
    }
}
