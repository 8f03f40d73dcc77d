package com.brivevex.tutushop.wigdet;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A red round badge with a count (see BadgeViewUtils), optionally with a white ring.
 */
public class MsgView extends TextView {

    private final GradientDrawable background = new GradientDrawable();

    public MsgView(Context context) {
        this(context, null);
    }

    public MsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(11);
        background.setColor(Color.parseColor("#ff2e4a"));
        background.setCornerRadius(1000);
        setBackgroundDrawable(background);
    }

    /**
     * @param width ring width in pixels, 0 for none
     */
    public void setStrokeWidth(int width) {
        background.setStroke(width, Color.WHITE);
        invalidate();
    }
}
