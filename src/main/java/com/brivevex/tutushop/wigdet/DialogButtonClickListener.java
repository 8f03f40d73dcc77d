/*
 * Forwards taps on a FeedbackReplyDialog's two buttons to a DialogInterface.OnClickListener,
 * hiding the soft keyboard first and mapping the positive and negative button ids to
 * BUTTON_POSITIVE and BUTTON_NEGATIVE. It never dismisses the dialog, so the listener must do
 * that.
 */
package com.brivevex.tutushop.wigdet;

import android.content.DialogInterface;
import android.view.View;

import com.brivevex.tutushop.R;

class DialogButtonClickListener implements View.OnClickListener {
    final FeedbackReplyDialog dialog;
    final DialogInterface.OnClickListener listener;

    DialogButtonClickListener(FeedbackReplyDialog dialog, DialogInterface.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // Runs even when listener is null, so every tap closes the keyboard.
        dialog.hideKeyboard();
        switch ( view.getId()){
            case R.id.btn_positive:
                if(listener!=null){
                    listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
                break;

            case R.id.btn_negative:
                if(listener!=null){
                    listener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
                break;
        }
    }
}
