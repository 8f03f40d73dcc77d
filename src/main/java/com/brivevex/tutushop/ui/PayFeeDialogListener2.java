/*
 * Dialog handler created by MainItemClickListener that opens ActivityLogin with the PAY_FEE
 * fragment id through the grid fragment's activity. It does not check which button was pressed,
 * and it does nothing if that activity is null.
 */
package com.brivevex.tutushop.ui;

import android.content.DialogInterface;

import com.brivevex.tutushop.Constants;

class PayFeeDialogListener2 implements DialogInterface.OnClickListener {
    final MainItemClickListener listener;

    PayFeeDialogListener2(MainItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (listener.fragment.activity != null)
            listener.fragment.activity.startActivity(Constants.FRAGMENT_IDS.PAY_FEE,
                    ActivityLogin.class);
    }
}
