/*
 * Reports a click on the dialog's next button as BUTTON_POSITIVE to the dialog's listener, read at
 * click time; with no listener the click is ignored.
 */
package com.brivevex.tutushop.view;

import android.content.DialogInterface;
import android.view.View;

class PermissionDialogClickListener implements View.OnClickListener {
    final PermissionDialog dialog;

    PermissionDialogClickListener(PermissionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.clickListener != null) {
            dialog.clickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        }
    }
}
