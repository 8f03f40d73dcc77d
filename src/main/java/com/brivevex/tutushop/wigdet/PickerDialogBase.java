/*
 * Builds the column the picker dialogs share: an optional centered title, a vertical wheel
 * container, and a cancel and confirm row. Subclasses and their builders add rows with addWheels,
 * set the title with setDialogTitle, and swap button texts and listeners through setButton. Both
 * buttons start with CloseClickListener, so each one closes the dialog until a listener replaces
 * it.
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

/**
 * Layout shared by the time picker dialogs: a title, the wheels, and the two buttons. A button
 * without a listener closes the dialog.
 */
class PickerDialogBase extends BaseDialog {

    private final LinearLayout wheelsContainer;
    private final TextView titleView;
    /**
     * Package-visible so the builders in this package can pass them to setButton.
     */
    final Button positiveButton;
    final Button negativeButton;

    PickerDialogBase(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        int padding = DensityUtils.dip2px(12);
        layout.setPadding(padding, padding, padding, padding);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(16);
        // Hidden until setDialogTitle gets a non-empty title, so a dialog with no title takes no
        // space for it.
        titleView.setVisibility(View.GONE);
        layout.addView(titleView);
        wheelsContainer = new LinearLayout(context);
        wheelsContainer.setOrientation(LinearLayout.VERTICAL);
        layout.addView(wheelsContainer);
        LinearLayout buttons = new LinearLayout(context);
        negativeButton = new Button(context);
        negativeButton.setText("取消");
        positiveButton = new Button(context);
        positiveButton.setText("确定");
        View.OnClickListener close = new CloseClickListener();
        negativeButton.setOnClickListener(close);
        positiveButton.setOnClickListener(close);
        buttons.addView(negativeButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(positiveButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(buttons);
        setContentView(layout);
    }

    void addWheels(View wheels) {
        wheelsContainer.addView(wheels);
    }

    void setDialogTitle(String title) {
        titleView.setText(title);
        // Null and empty both hide it; any other text shows it.
        titleView.setVisibility(title == null || title.length() == 0 ? View.GONE : View.VISIBLE);
    }

    static void setButton(Button button, String text, View.OnClickListener listener) {
        if (text != null) {
            button.setText(text);
        }
        // A supplied listener replaces the close listener, so it must call dismiss() itself if the
        // dialog should close; null keeps the close.
        if (listener != null) {
            button.setOnClickListener(listener);
        }
    }

    class CloseClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    }
}
