/*
 * Dialog click handler that closes all opened activities through
 * ActivityBase.closeAllOpenedActivity, whichever button was pressed.
 */
package com.brivevex.tutushop.ui;

import android.content.DialogInterface;

class CloseAllDialogListener implements DialogInterface.OnClickListener {
    final MainItemClickListener listener;

    CloseAllDialogListener(MainItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ActivityBase.closeAllOpenedActivity();
    }
}
