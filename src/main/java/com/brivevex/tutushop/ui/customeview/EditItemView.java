/*
 * Form row laid out horizontally: an optional label built from android:hint, followed by an
 * EditText that takes the remaining width. setOnEidtItemContentClickListener switches the row
 * between typing and picking. In picking mode, taps on the input or the row reach the listener's
 * first callback, and the caller writes the picked value back with setEidtItemContent1.
 */
package com.brivevex.tutushop.ui.customeview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivevex.tutushop.Utils.DensityUtils;

/**
 * One form row with an input. With an EditItemListener set the row is picked instead of typed:
 * a tap on it calls onEidtItemContent1Click (e.g. to open a time picker) and the picked value is
 * put back with setEidtItemContent1. android:hint names the row, in front of its input.
 */
public class EditItemView extends LinearLayout {

    public interface EditItemListener {
        void onEidtItemContent1Click();

        void onEidtItemContent2Click();

        void onEidtItemContent3Click();
    }

    private EditText content;
    private EditItemListener listener;

    public EditItemView(Context context) {
        this(context, null);
    }

    public EditItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = DensityUtils.dip2px(12);
        setPadding(padding, 0, padding, 0);
        setMinimumHeight(DensityUtils.dip2px(48));
        content = new EditText(context);
        content.setBackgroundDrawable(null);
        content.setSingleLine(true);
        content.setTextSize(15);
        // Reads only android:hint; the array is recycled once the label has been built.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint});
        // With no hint there is no label, so the input starts at the left padding.
        if (a.getText(0) != null) {
            TextView name = new TextView(context);
            name.setText(a.getText(0));
            name.setTextSize(15);
            name.setMinWidth(DensityUtils.dip2px(100));
            addView(name);
        }
        a.recycle();
        // A width of 0 with weight 1 makes the input take all the space left after the label.
        addView(content, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setEidtItemContent1(String text) {
        content.setText(text);
    }

    public String getEidtItemContent1() {
        // Trimmed, so text made only of spaces comes back as an empty string.
        return content.getText().toString().trim();
    }

    public EditText getEidtItemContent() {
        return content;
    }

    public void setOnEidtItemContentClickListener(EditItemListener listener) {
        this.listener = listener;
        // With a listener set, the input cannot take focus, so a tap fires the click instead of
        // opening the keyboard. Passing null restores focus and removes both click handlers.
        content.setFocusable(listener == null);
        content.setFocusableInTouchMode(listener == null);
        OnClickListener click = listener == null ? null : new ContentClickListener();
        content.setOnClickListener(click);
        setOnClickListener(click);
    }

    class ContentClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            if (listener != null) {
                // This class only ever calls the first of the three callbacks.
                listener.onEidtItemContent1Click();
            }
        }
    }
}
