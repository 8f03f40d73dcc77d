/*
 * Dialog listener where the positive button (value -1) opens the pay fee screen in the login
 * activity, and any other button dismisses the dialog and closes every opened activity.
 */
package com.brivevex.tutushop.ui;

import android.content.DialogInterface;

import com.brivevex.tutushop.Constants;

class PayFeeDialogListener3 implements DialogInterface.OnClickListener {
    final ActivityMain main;

    PayFeeDialogListener3(ActivityMain main) {
        this.main = main;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (-1 == which) {
            this.main.startActivity(Constants.FRAGMENT_IDS.PAY_FEE, ActivityLogin.class);
        } else {
            dialog.dismiss();
            ActivityBase.closeAllOpenedActivity();
        }
    }
}
