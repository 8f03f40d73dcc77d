/*
 * Starts a cash withdrawal once the payment password grid is full. It disables the next-step
 * button, closes the dialog, shows loading and sends the card id, amount and hashed password, with
 * the fragment as the response callback.
 */
package com.brivevex.tutushop.ui;

import android.support.v7.app.AlertDialog;

import com.brivevex.tutushop.Utils.StringUtils;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.wigdet.payment.GridPasswordView;

class WithdrawPasswordListener implements GridPasswordView.PasswordChangeListener {
    final FragmentWithdraw fragment;
    final AlertDialog dialog;
    final String cashAmount;

    WithdrawPasswordListener(FragmentWithdraw withdraw, AlertDialog dialog, String amount) {
        this.fragment = withdraw;
        this.dialog = dialog;
        cashAmount = amount;
    }

    /**
     * Partial input is ignored; only a full grid triggers the request.
     */
    @Override
    public void onChanged(String password) {

    }

    @Override
    public void onMaxLength(String password) {
        fragment.nextStepButton.setEnabled(false);
        dialog.dismiss();
        fragment.showLoadingDialog();
        // Only the value from encodeToSHA256 is sent, not the raw password.
        String encodedPassword = StringUtils.encodeToSHA256(password);
        ApiClient.getHttpUtils().withdrawCash(fragment.getClass().getSimpleName(), fragment.creditCard.getDmId() + "", cashAmount, encodedPassword, fragment);
    }
}
