/*
 * Wraps FeedbackReplyDialog so its input callbacks name an EditDialog.
 * setOnInputClickListener(InputClickListener) wraps the listener in InputResultAdapter and hands
 * that to the superclass overload. The adapter forwards each finish or cancel with EditDialog.this
 * in place of the dialog it is given. Builder collects the title, button texts, listeners and
 * cancel flag, and create() applies them to a new dialog in one pass.
 */
package com.brivevex.tutushop.wigdet;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * The input dialog of FeedbackReplyDialog whose input listener is told of this EditDialog.
 */
public class EditDialog extends FeedbackReplyDialog {

    public interface InputClickListener {
        void onInputFinish(EditDialog dialog, String input);

        void onInputCancel(EditDialog dialog);
    }

    public EditDialog(Context context) {
        super(context);
    }

    public void setOnInputClickListener(InputClickListener listener) {
        // The adapter is an InputResultListener, so this resolves to the FeedbackReplyDialog
        // overload rather than calling itself.
        setOnInputClickListener(new InputResultAdapter(listener));
    }

    class InputResultAdapter implements InputResultListener {
        final InputClickListener listener;

        InputResultAdapter(InputClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onInputFinish(FeedbackReplyDialog dialog, String userInfo) {
            // A null wrapped listener makes both callbacks do nothing.
            if (listener != null) {
                listener.onInputFinish(EditDialog.this, userInfo);
            }
        }

        @Override
        public void onInputCancel(FeedbackReplyDialog dialog) {
            if (listener != null) {
                listener.onInputCancel(EditDialog.this);
            }
        }
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener clickListener;
        private InputClickListener inputListener;
        /**
         * Default true; create() applies it to both back-key cancel and outside-tap cancel.
         */
        private boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTextName(String title) {
            this.title = title;
            return this;
        }

        public Builder onClickListener(DialogInterface.OnClickListener listener) {
            this.clickListener = listener;
            return this;
        }

        public Builder onInputClickListener(InputClickListener listener) {
            this.inputListener = listener;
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

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public EditDialog create() {
            EditDialog dialog = new EditDialog(context);
            dialog.setPositiveButton(positiveText);
            dialog.setNegativeButton(negativeText);
            // An empty or null title leaves the base dialog's name text as it is.
            if (!TextUtils.isEmpty(title)) {
                dialog.setTextName(title);
            }
            // Null listeners are skipped, so the base dialog keeps whatever listener it already
            // has.
            if (clickListener != null) {
                dialog.setOnClickListener(clickListener);
            }
            if (inputListener != null) {
                dialog.setOnInputClickListener(inputListener);
            }
            dialog.setCanceledOnTouchOutside(cancelable);
            dialog.setCancelable(cancelable);
            return dialog;
        }
    }
}
