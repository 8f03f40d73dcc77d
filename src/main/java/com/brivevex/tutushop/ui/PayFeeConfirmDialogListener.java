/*
 * Dialog handler that always dismisses the dialog first. It then calls installWechat on
 * FragmentPayFee only for the positive button, so any other button just closes the dialog.
 */
package com.brivevex.tutushop.ui;

import android.content.DialogInterface;

class PayFeeConfirmDialogListener implements DialogInterface.OnClickListener {
    final FragmentPayFee fragment;

    PayFeeConfirmDialogListener(FragmentPayFee fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (DialogInterface.BUTTON_POSITIVE == which) {
            fragment.installWechat();
        }
    }
}
