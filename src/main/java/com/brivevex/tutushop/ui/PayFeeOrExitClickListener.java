/*
 * Buttons of the approval dialog shown by ApplyStatusReceiver: positive (value -1) opens the pay
 * fee screen through the main activity, and any other button closes every opened activity.
 */
package com.brivevex.tutushop.ui;

import android.content.DialogInterface;

import com.brivevex.tutushop.Constants;

class PayFeeOrExitClickListener implements DialogInterface.OnClickListener {
    final ApplyStatusReceiver receiver;

    PayFeeOrExitClickListener(ApplyStatusReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == -1) {
            this.receiver.main.startActivity(Constants.FRAGMENT_IDS.PAY_FEE, ActivityLogin.class);
        } else {
            ActivityBase.closeAllOpenedActivity();
        }
    }
}
