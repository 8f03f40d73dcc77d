/*
 * Closes the given password dialog when its close view is clicked; nothing else happens on the
 * click.
 */
package com.brivevex.tutushop.view;

import android.view.View;

class PasswordDialogCloseListener implements View.OnClickListener {
    final PasswordDialog dialog;

    PasswordDialogCloseListener(PasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
