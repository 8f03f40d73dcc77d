/*
 * Dialog listener that, for any button, dismisses the dialog, logs the user out through
 * LoginUtils, then closes every opened activity.
 */
package com.brivevex.tutushop.ui;

import android.content.DialogInterface;

import com.brivevex.tutushop.Utils.LoginUtils;

class LogoutClickListener implements DialogInterface.OnClickListener {

    final ActivityMain main;

    LogoutClickListener(ActivityMain main) {
        this.main = main;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        LoginUtils.loginOut();
        ActivityBase.closeAllOpenedActivity();
    }
}
