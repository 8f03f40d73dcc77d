/*
 * Thin line view that takes the given width and is one pixel tall unless the layout sets an exact
 * height.
 */
package com.brivevex.tutushop.ui.customeview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/**
 * A thin divider line; its colour is android:background when the layout gives one.
 */
public class LineView extends View {

    public LineView(Context context) {
        this(context, null);
    }

    public LineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The default grey applies only when the layout gave no background.
        if (getBackground() == null) {
            setBackgroundColor(Color.parseColor("#e5e5e5"));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An exact spec, such as a fixed 2dp height, is kept; wrap_content gives 1 pixel.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : 1;
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }
}
