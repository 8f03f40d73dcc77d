/*
 * Bridges the password grid's callbacks to a WithdrawPwdDialog, passing the password on only once
 * it reaches its maximum length.
 */
package com.brivevex.tutushop.wigdet;

import com.brivevex.tutushop.wigdet.payment.GridPasswordView;

class PasswordInputDoneListener implements GridPasswordView.PasswordChangeListener {
    final WithdrawPwdDialog dialog;

    PasswordInputDoneListener(WithdrawPwdDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onChanged(String psw) {

    }

    @Override
    public void onMaxLength(String psw) {
        // Reads the dialog's listener at callback time, so it may be set after construction.
        if(dialog.inputListener!=null){
            dialog.inputListener.inputDone(psw);
        }
    }
}
