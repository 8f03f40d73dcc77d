package com.brivevex.tutushop.ui.customeview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that shows the over-scroll effect at both ends.
 */
public class OverSrollView extends ScrollView {

    public OverSrollView(Context context) {
        this(context, null);
    }

    public OverSrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_ALWAYS);
    }
}
