/*
 * Single-row wrapper around an EditText whose hint comes from android:hint in the layout; the
 * accessors read and write the text, the hint and the length limit.
 */
package com.brivevex.tutushop.ui.customeview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * A text input row (e.g. one remark line of a coupon).
 */
public class EditTextView extends LinearLayout {

    private EditText editText;

    public EditTextView(Context context) {
        this(context, null);
    }

    public EditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        editText = new EditText(context);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint});
        editText.setHint(a.getText(0));
        a.recycle();
        // A width of 0 with weight 1 lets the input fill the row.
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public String getEditTextViewContent() {
        // Trimmed, so leading and trailing spaces are not returned.
        return editText.getText().toString().trim();
    }

    public void setEditTextViewContent(String content) {
        editText.setText(content);
    }

    public String getEditTextViewContentHint() {
        // Returns an empty string, not null, when no hint is set.
        return editText.getHint() == null ? "" : editText.getHint().toString();
    }

    public void setEditTextViewContentHint(String hint) {
        editText.setHint(hint);
    }

    /**
     * @param size the most characters the input takes
     */
    public void setEditTextViewTextSize(int size) {
        // Sets a maximum length in characters, not a text size, and replaces any filters set
        // earlier: 20 caps the input at 20 characters.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(size)});
    }
}
