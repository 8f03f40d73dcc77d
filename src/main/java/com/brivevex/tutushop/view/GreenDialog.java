/*
 * Dialog with a content text and an optional row of two text buttons. The Builder gathers title,
 * content, button labels, text size, cancel flag and listener, and create() applies them to a
 * fresh instance. Clicks on either button go to one DialogInterface.OnClickListener with the
 * matching BUTTON_NEGATIVE or BUTTON_POSITIVE code. The setter methods let a built dialog be
 * changed afterwards.
 */
package com.brivevex.tutushop.view;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.wigdet.BaseDialog;

public class GreenDialog extends BaseDialog implements View.OnClickListener {

    private TextView negativeButton;
    private TextView positiveButton;
    private TextView contentView;
    private LinearLayout buttonLayout;
    private DialogInterface.OnClickListener clickListener;

    /**
     * The layout must supply all four ids looked up here; the constructor wires only the two
     * buttons to this class's onClick.
     */
    public GreenDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_green);
        negativeButton = (TextView) findViewById(R.id.btn_negative);
        positiveButton = (TextView) findViewById(R.id.btn_positive);
        contentView = (TextView) findViewById(R.id.txt_content);
        buttonLayout = (LinearLayout) findViewById(R.id.layout_button);
        negativeButton.setOnClickListener(this);
        positiveButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            // Any view other than the negative button counts as positive, which holds because only
            // the two buttons are wired to this listener.
            int button = v.getId() == R.id.btn_negative ? DialogInterface.BUTTON_NEGATIVE
                    : DialogInterface.BUTTON_POSITIVE;
            clickListener.onClick(this, button);
            // The negative button dismisses after the listener runs; the positive one leaves the
            // dialog open, so its listener decides whether to close. With no listener set, neither
            // button does anything.
            if (R.id.btn_negative == v.getId()) {
                dismiss();
            }
        }
    }

    public void setOnClickListener(DialogInterface.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setContent(String content) {
        this.contentView.setText(content);
    }

    /**
     * All three texts get the same size in density-independent pixels, e.g. 16 gives 16dp on the
     * content and both buttons.
     */
    public void setTextSize(float size) {
        this.contentView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        this.positiveButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        this.negativeButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }

    /**
     * Empty text hides the whole button row only if the negative button is also empty; the
     * positive button's own visibility is not reset here.
     */
    public void setPositiveButtonText(String text) {
        positiveButton.setText(text);
        if (!TextUtils.isEmpty(text)) {
            buttonLayout.setVisibility(View.VISIBLE);
            positiveButton.setVisibility(View.VISIBLE);
        } else if(TextUtils.isEmpty(negativeButton.getText())) {
            buttonLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Mirror of setPositiveButtonText: the row collapses only when both labels are empty.
     */
    public void setNegativeButtonText(String text) {
        negativeButton.setText(text);
        if (!TextUtils.isEmpty(text)) {
            buttonLayout.setVisibility(View.VISIBLE);
            negativeButton.setVisibility(View.VISIBLE);
        } else if(TextUtils.isEmpty(positiveButton.getText())) {
            buttonLayout.setVisibility(View.GONE);
        }
    }

    public static class Builder {
        private String title;
        private String content;
        /**
         * Dialogs are cancelable unless the caller says otherwise.
         */
        private boolean cancelable = true;
        private Context context;
        private String positiveText;
        private String negativeText;
        /**
         * -1 marks the size as not set; create applies it only when it is above zero, so otherwise
         * the layout's own sizes stay.
         */
        private float textSize = -1;
        private DialogInterface.OnClickListener clickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setPositiveButton(String text) {
            this.positiveText = text;
            return this;
        }

        public Builder setNegativeButton(String text) {
            this.negativeText = text;
            return this;
        }

        public Builder setTextSize(float textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder onClickListener(DialogInterface.OnClickListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }

        /**
         * Makes a fresh dialog per call, so one Builder can produce several independent dialogs.
         */
        public GreenDialog create() {
            GreenDialog baseDialog = new GreenDialog(this.context);
            // Each label decides its own button's visibility. For example, positive "OK" with
            // negative null shows one button and keeps the row visible, while two empty labels
            // hide the row.
            if (!TextUtils.isEmpty(positiveText)) {
                baseDialog.positiveButton.setText(positiveText);
                baseDialog.positiveButton.setVisibility(View.VISIBLE);
            } else {
                baseDialog.positiveButton.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(negativeText)) {
                baseDialog.negativeButton.setText(negativeText);
                baseDialog.negativeButton.setVisibility(View.VISIBLE);
            } else {
                baseDialog.negativeButton.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(positiveText) && TextUtils.isEmpty(negativeText)) {
                baseDialog.buttonLayout.setVisibility(View.GONE);
            } else {
                baseDialog.buttonLayout.setVisibility(View.VISIBLE);
            }
            // Title and content are set only when non-empty, so null leaves no title and the
            // content view as the layout defines it.
            if(!TextUtils.isEmpty(title)) {
                baseDialog.setTitle(title);
            }
            if (!TextUtils.isEmpty(content)) {
                baseDialog.contentView.setText(content);
            }

            if (textSize > 0) {
                baseDialog.contentView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
                baseDialog.positiveButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
                baseDialog.negativeButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            }
            if (clickListener != null) {
                baseDialog.setOnClickListener(clickListener);
            }

            // One flag drives both back-key cancel and cancel on a touch outside.
            baseDialog.setCanceledOnTouchOutside(cancelable);
            baseDialog.setCancelable(cancelable);
            return baseDialog;
        }
    }
}
