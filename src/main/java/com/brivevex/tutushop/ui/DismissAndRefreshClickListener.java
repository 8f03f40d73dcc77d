/*
 * View click handler that first dismisses its dialog and then calls startPay on
 * FragmentPaymentMode, so the payment request starts again once the dialog is gone.
 */
package com.brivevex.tutushop.ui;

import android.app.Dialog;
import android.view.View;

class DismissAndRefreshClickListener implements View.OnClickListener {

    private FragmentPaymentMode fragment;
    private Dialog dialog;

    DismissAndRefreshClickListener(FragmentPaymentMode fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        fragment.startPay();
    }
}
