/*
 * Lays out a message with a cancel and a confirm button side by side under it. Both buttons use
 * ButtonListener, told apart by the flag given at construction. A tap closes the dialog first and
 * then calls the matching listener; a null listener makes that button just close it.
 */
package com.brivevex.tutushop.wigdet;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivevex.tutushop.Utils.DensityUtils;

/**
 * A message with a confirm and a cancel button; each button closes the dialog and calls its
 * listener.
 */
public class ConfirmDialog extends BaseDialog {

    public interface PositiveButtonListener {
        void onPositiveButtonClick();
    }

    public interface NegativeButtonListener {
        void oNegativeButtonClick();
    }

    private final PositiveButtonListener positiveListener;
    private final NegativeButtonListener negativeListener;

    public ConfirmDialog(Context context, String message, PositiveButtonListener positiveListener,
                         NegativeButtonListener negativeListener) {
        super(context);
        this.positiveListener = positiveListener;
        this.negativeListener = negativeListener;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        int padding = DensityUtils.dip2px(16);
        layout.setPadding(padding, padding, padding, padding);
        TextView messageView = new TextView(context);
        messageView.setText(message);
        // Text size in sp, the unit TextView.setTextSize(float) uses.
        messageView.setTextSize(15);
        layout.addView(messageView);
        LinearLayout buttons = new LinearLayout(context);
        Button negative = new Button(context);
        negative.setText("取消");
        negative.setOnClickListener(new ButtonListener(false));
        Button positive = new Button(context);
        positive.setText("确定");
        positive.setOnClickListener(new ButtonListener(true));
        // Zero width with weight 1 on both gives the two buttons equal halves of the row, cancel
        // on the left.
        buttons.addView(negative, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(positive, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(buttons);
        setContentView(layout);
    }

    class ButtonListener implements View.OnClickListener {
        /**
         * True for the confirm button, false for cancel.
         */
        final boolean positive;

        ButtonListener(boolean positive) {
            this.positive = positive;
        }

        @Override
        public void onClick(View v) {
            // Dismissal comes before the callback, so the dialog is already closed when either
            // listener runs.
            dismiss();
            if (positive && positiveListener != null) {
                positiveListener.onPositiveButtonClick();
            } else if (!positive && negativeListener != null) {
                negativeListener.oNegativeButtonClick();
            }
        }
    }
}
