/*
 * Holds the password in a hidden EditText that fills the view and draws six bordered cells over
 * it, filling one cell with a dot per character. The cell row sits on top and takes the taps,
 * passing focus and the soft keyboard to the EditText. A TextWatcher repaints the cells after
 * every change and forwards the text to the listener, calling onMaxLength too once the length
 * reaches six.
 */
package com.brivevex.tutushop.wigdet.payment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Six boxes for a numeric payment password; each typed digit shows as a dot. The listener hears
 * every change and, once all six digits are in, onMaxLength.
 */
public class GridPasswordView extends FrameLayout {

    public interface PasswordChangeListener {
        void onChanged(String psw);

        void onMaxLength(String psw);
    }

    private static final int LENGTH = 6;

    private final EditText inputView;
    private final TextView[] cells = new TextView[LENGTH];
    private PasswordChangeListener listener;

    public GridPasswordView(Context context) {
        this(context, null);
    }

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inputView = new EditText(context);
        inputView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The length filter caps input at LENGTH, so the watcher never sees more than six
        // characters.
        inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        // Transparent text and a hidden cursor leave the cells as the only display of what was
        // typed.
        inputView.setTextColor(Color.TRANSPARENT);
        inputView.setBackgroundDrawable(null);
        inputView.setCursorVisible(false);
        inputView.addTextChangedListener(new PasswordWatcher());
        addView(inputView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout row = new LinearLayout(context);
        GradientDrawable border = new GradientDrawable();
        border.setStroke(1, Color.LTGRAY);
        border.setColor(Color.WHITE);
        for (int i = 0; i < LENGTH; i++) {
            cells[i] = new TextView(context);
            cells[i].setGravity(Gravity.CENTER);
            cells[i].setTextSize(20);
            cells[i].setTextColor(Color.BLACK);
            // Each cell gets its own drawable made from the shared border's state, rather than one
            // instance shared by six views.
            cells[i].setBackgroundDrawable(border.getConstantState().newDrawable());
            // Width 0 with weight 1 splits the row into six equal cells.
            row.addView(cells[i], new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // The row is added after the EditText, so it lies on top and takes the taps; this forwards
        // them to the hidden field.
        row.setOnClickListener(new FocusClickListener());
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnPasswordChangedListener(PasswordChangeListener listener) {
        this.listener = listener;
    }

    public String getPassWord() {
        return inputView.getText().toString();
    }

    public void clearPassword() {
        // Goes through the watcher, so the cells empty and the listener gets onChanged with an
        // empty string.
        inputView.setText("");
    }

    public void forceInputViewGetFocus() {
        inputView.setFocusable(true);
        inputView.setFocusableInTouchMode(true);
        inputView.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(inputView, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    class FocusClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            forceInputViewGetFocus();
        }
    }

    class PasswordWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String psw = s.toString();
            for (int i = 0; i < LENGTH; i++) {
                // Cells before the text length get a dot and the rest are cleared: three digits
                // give dots in cells 0 to 2.
                cells[i].setText(i < psw.length() ? "●" : "");
            }
            if (listener != null) {
                listener.onChanged(psw);
                if (psw.length() == LENGTH) {
                    listener.onMaxLength(psw);
                }
            }
        }
    }
}
