/*
 * Closes the withdraw screen when its result dialog is answered. For any button the dialog is
 * dismissed and the host activity finished, and the positive button also opens ActivityPurse.
 */
package com.brivevex.tutushop.ui;

import android.content.DialogInterface;
import android.content.Intent;

class WithdrawDialogClickListener implements DialogInterface.OnClickListener {
    final FragmentWithdraw fragment;

    WithdrawDialogClickListener(FragmentWithdraw withdraw) {
        this.fragment = withdraw;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        fragment.activity.finish();
        if (DialogInterface.BUTTON_POSITIVE == which) {
            Intent intent = new Intent(fragment.getContext(), ActivityPurse.class);
            fragment.startActivity(intent);
        }
    }
}
