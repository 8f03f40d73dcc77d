/*
 * Builds a horizontal row in code: a black name label read from android:text, and a gray value
 * label that fills the remaining width and is aligned right. setSettingItemCount and
 * getSettingItemCount write and read the value label's text.
 */
package com.brivevex.tutushop.ui.customeview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivevex.tutushop.Utils.DensityUtils;

/**
 * A settings row: the name (android:text) on the left, its current value on the right.
 */
public class SettingItemView extends LinearLayout {

    private TextView nameView;
    private TextView countView;

    public SettingItemView(Context context) {
        this(context, null);
    }

    public SettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = DensityUtils.dip2px(12);
        setPadding(padding, 0, padding, 0);
        setMinimumHeight(DensityUtils.dip2px(48));
        nameView = new TextView(context);
        nameView.setTextSize(15);
        nameView.setTextColor(Color.BLACK);
        // Only android:text is requested, so index 0 is that attribute. The TypedArray must be
        // recycled once it has been read.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        nameView.setText(a.getText(0));
        a.recycle();
        addView(nameView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        countView = new TextView(context);
        countView.setTextSize(14);
        countView.setTextColor(Color.GRAY);
        countView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        countView.setSingleLine(true);
        // A width of 0 with weight 1 gives the value label all the space the name does not use, so
        // its right gravity pins the text to the row's right edge.
        addView(countView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setSettingItemCount(String count) {
        countView.setText(count);
    }

    public String getSettingItemCount() {
        return countView.getText().toString();
    }
}
