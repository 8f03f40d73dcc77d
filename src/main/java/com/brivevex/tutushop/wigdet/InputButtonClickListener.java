/*
 * Handles taps on a FeedbackReplyDialog's buttons for input-style use: it hides the keyboard, then
 * closes the dialog when the field is empty, or else reports a cancel or the typed text to the
 * InputResultListener.
 */
package com.brivevex.tutushop.wigdet;

import android.text.TextUtils;
import android.view.View;

import com.brivevex.tutushop.R;

class InputButtonClickListener implements View.OnClickListener {
    final FeedbackReplyDialog dialog;
    final FeedbackReplyDialog.InputResultListener listener;

    InputButtonClickListener(FeedbackReplyDialog dialog, FeedbackReplyDialog.InputResultListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        dialog.hideKeyboard();
        // With an empty field either button just dismisses, and no listener method is called.
        if(TextUtils.isEmpty(dialog.inputView.getText().toString())){
            dialog.dismiss();
        }else{
            switch ( view.getId()){
                case R.id.btn_negative:
                    if(listener!=null){
                        listener.onInputCancel(dialog);
                    }
                    break;

                case R.id.btn_positive:
                    if(listener!=null){
                        // The dialog stays open here; the listener decides whether to dismiss it.
                        listener.onInputFinish(dialog, dialog.inputView.getText().toString());
                    }
                    break;
            }
        }
    }
}
