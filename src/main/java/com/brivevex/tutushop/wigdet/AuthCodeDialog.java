/*
 * A frameless dialog built in code with a title, a GridPasswordView for the code, and cancel and
 * confirm buttons. Each button calls its listener if one was given, and the dialog then stays open
 * until the caller dismisses it. With a null listener the button just closes the dialog.
 */
package com.brivevex.tutushop.wigdet;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivevex.tutushop.Utils.DensityUtils;
import com.brivevex.tutushop.wigdet.payment.GridPasswordView;

/**
 * Asks for a new six-digit authorization code; the confirm button hands the typed code to the
 * PositiveClickListener, the cancel button calls the NegativeClickListener.
 */
public class AuthCodeDialog extends BaseDialog {

    public interface NegativeClickListener {
        void oNegativeButtonClick();
    }

    public interface PositiveClickListener {
        void onPositiveButtonClick(String code);
    }

    private final GridPasswordView codeView;

    public AuthCodeDialog(Context context, NegativeClickListener negativeListener, PositiveClickListener positiveListener) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        int padding = DensityUtils.dip2px(16);
        layout.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(context);
        title.setText("设置授权码");
        title.setTextSize(16);
        title.setGravity(Gravity.CENTER);
        layout.addView(title);
        codeView = new GridPasswordView(context);
        // The code field is full width and 44dp high, with 16dp of space above it.
        LinearLayout.LayoutParams codeParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(44));
        codeParams.topMargin = padding;
        layout.addView(codeView, codeParams);
        LinearLayout buttons = new LinearLayout(context);
        Button negative = new Button(context);
        negative.setText("取消");
        negative.setOnClickListener(new NegativeClick(negativeListener));
        Button positive = new Button(context);
        positive.setText("确定");
        positive.setOnClickListener(new PositiveClick(positiveListener));
        // Equal weights give each button half of the row.
        buttons.addView(negative, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(positive, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(buttons);
        setContentView(layout);
    }

    class NegativeClick implements View.OnClickListener {
        final NegativeClickListener listener;

        NegativeClick(NegativeClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            // A given listener replaces the dismiss, so the caller must close the dialog.
            if (listener != null) {
                listener.oNegativeButtonClick();
            } else {
                dismiss();
            }
        }
    }

    class PositiveClick implements View.OnClickListener {
        final PositiveClickListener listener;

        PositiveClick(PositiveClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // Passes whatever has been typed at the moment of the tap. Nothing here checks its
                // length.
                listener.onPositiveButtonClick(codeView.getPassWord());
            } else {
                dismiss();
            }
        }
    }
}
