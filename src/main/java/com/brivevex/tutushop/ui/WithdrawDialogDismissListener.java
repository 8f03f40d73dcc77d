/*
 * Click handler that closes the given withdraw dialog.
 */
package com.brivevex.tutushop.ui;

import android.support.v7.app.AlertDialog;
import android.view.View;

class WithdrawDialogDismissListener implements View.OnClickListener {
    final FragmentWithdraw fragment;
    final AlertDialog dialog;

    WithdrawDialogDismissListener(FragmentWithdraw withdraw, AlertDialog dialog) {
        this.fragment = withdraw;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The null and isShowing checks make clicks after the dialog has closed, or with no
        // dialog, do nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
