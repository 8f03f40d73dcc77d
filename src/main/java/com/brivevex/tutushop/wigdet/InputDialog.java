/*
 * Adds a hint and a length cap to FeedbackReplyDialog's input field. The three-argument
 * constructor sets the hint and default confirm and cancel texts, then installs SendClickListener.
 * On confirm it hands the typed text and the dialog to the SendMessageListener and leaves the
 * dialog open; any other button closes it. InputDialogBuilder uses the plain constructor without
 * that send logic and applies a title, button texts, a raw click listener and the cancel flag.
 */
package com.brivevex.tutushop.wigdet;

import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.text.TextUtils;

/**
 * The input dialog of FeedbackReplyDialog with a hint and a length limit on the input. Built with
 * InputDialogBuilder, or with a SendMessageListener that gets the typed text when the positive
 * button is tapped.
 */
public class InputDialog extends FeedbackReplyDialog {

    public InputDialog(Context context) {
        super(context);
    }

    public InputDialog(Context context, String hintText, RefundReasonDialog.SendMessageListener listener) {
        super(context);
        setHintText(hintText);
        setPositiveButton("确定");
        setNegativeButton("取消");
        setOnClickListener(new SendClickListener(listener));
    }

    public void setHintText(String hint) {
        inputView.setHint(hint);
    }

    public void setTextLength(int length) {
        // Replaces every filter on the field with one LengthFilter, so any filter set earlier is
        // dropped; typed or pasted text past length characters is cut at the limit.
        inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    class SendClickListener implements DialogInterface.OnClickListener {
        final RefundReasonDialog.SendMessageListener listener;

        SendClickListener(RefundReasonDialog.SendMessageListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Confirm does not dismiss; the SendMessageListener gets the dialog so it can close it
            // once the text is accepted.
            if (which == DialogInterface.BUTTON_POSITIVE) {
                if (listener != null) {
                    listener.onSendMessageOnClick(InputDialog.this, inputView.getText().toString());
                }
            } else {
                // Every other button index, not only the negative one, closes the dialog without
                // reporting the text.
                dismiss();
            }
        }
    }

    public static class InputDialogBuilder {
        private final Context context;
        private String title;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener clickListener;
        /**
         * Default true; create() applies it to both back-key cancel and outside-tap cancel.
         */
        private boolean cancelable = true;

        public InputDialogBuilder(Context context) {
            this.context = context;
        }

        public InputDialogBuilder setTextName(String title) {
            this.title = title;
            return this;
        }

        public InputDialogBuilder onClickListener(DialogInterface.OnClickListener listener) {
            this.clickListener = listener;
            return this;
        }

        public InputDialogBuilder setPositiveButton(String text) {
            this.positiveText = text;
            return this;
        }

        public InputDialogBuilder setNegativeButton(String text) {
            this.negativeText = text;
            return this;
        }

        public InputDialogBuilder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public InputDialog create() {
            InputDialog dialog = new InputDialog(context);
            dialog.setPositiveButton(positiveText);
            dialog.setNegativeButton(negativeText);
            // An empty or null title leaves the base dialog's name text as it is.
            if (!TextUtils.isEmpty(title)) {
                dialog.setTextName(title);
            }
            if (clickListener != null) {
                dialog.setOnClickListener(clickListener);
            }
            dialog.setCanceledOnTouchOutside(cancelable);
            dialog.setCancelable(cancelable);
            return dialog;
        }
    }
}
