/*
 * Dialog handler that closes every opened activity whichever button was pressed. Then, if the grid
 * fragment still has an activity, it opens ActivityLogin with the REGISTER3BUSINESS fragment id.
 */
package com.brivevex.tutushop.ui;

import android.content.DialogInterface;

import com.brivevex.tutushop.Constants;

class RegisterBusinessDialogListener implements DialogInterface.OnClickListener {
    final MainItemClickListener listener;

    RegisterBusinessDialogListener(MainItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ActivityBase.closeAllOpenedActivity();
        // closeAllOpenedActivity runs first. The start call then goes through fragment.activity,
        // which is checked for null before use.
        if (listener.fragment.activity != null)
            listener.fragment.activity.startActivity(Constants.FRAGMENT_IDS.REGISTER3BUSINESS,
                    ActivityLogin.class);
    }
}
