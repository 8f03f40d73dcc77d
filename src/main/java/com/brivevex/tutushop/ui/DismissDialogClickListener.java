/*
 * View click handler that only dismisses the dialog given at construction. It leaves the payment
 * fragment's state exactly as it was.
 */
package com.brivevex.tutushop.ui;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {

    private FragmentPaymentMode fragment;
    private Dialog dialog;

    DismissDialogClickListener(FragmentPaymentMode fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
