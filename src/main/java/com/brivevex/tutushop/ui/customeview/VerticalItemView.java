/*
 * Stacks one gray text line per string passed to setContent inside a padded vertical container. A
 * one-pixel gray divider sits below it and stays hidden until setBottomDividerVisibility(true).
 */
package com.brivevex.tutushop.ui.customeview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivevex.tutushop.Utils.DensityUtils;

/**
 * A block of lines one under another (e.g. a coupon's rules), with a divider below.
 */
public class VerticalItemView extends LinearLayout {

    private LinearLayout lines;
    private View bottomDivider;

    public VerticalItemView(Context context) {
        this(context, null);
    }

    public VerticalItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        lines = new LinearLayout(context);
        lines.setOrientation(VERTICAL);
        int padding = DensityUtils.dip2px(12);
        lines.setPadding(padding, padding / 2, padding, padding / 2);
        addView(lines, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        bottomDivider = new View(context);
        bottomDivider.setBackgroundColor(Color.LTGRAY);
        // GONE rather than INVISIBLE, so a hidden divider takes no height.
        bottomDivider.setVisibility(GONE);
        // The height of 1 here is in pixels, not dp.
        addView(bottomDivider, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
    }

    public void setContent(String... content) {
        // Old lines are removed first, so each call replaces the whole block. A null array, or a
        // call with no arguments, leaves the block empty.
        lines.removeAllViews();
        if (content == null) {
            return;
        }
        for (String line : content) {
            TextView text = new TextView(getContext());
            text.setText(line);
            text.setTextSize(14);
            text.setTextColor(Color.DKGRAY);
            lines.addView(text);
        }
    }

    public void setBottomDividerVisibility(boolean visible) {
        bottomDivider.setVisibility(visible ? VISIBLE : GONE);
    }
}
