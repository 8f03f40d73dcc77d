/*
 * For any button, dismisses the dialog and closes every opened activity, then uses the main
 * activity to open the business registration screen in the login activity.
 */
package com.brivevex.tutushop.ui;

import android.content.DialogInterface;

import com.brivevex.tutushop.Constants;

class RegisterBusinessClickListener implements DialogInterface.OnClickListener {
    final ActivityMain main;

    RegisterBusinessClickListener(ActivityMain main) {
        this.main = main;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ActivityBase.closeAllOpenedActivity();
        this.main.startActivity(Constants.FRAGMENT_IDS.REGISTER3BUSINESS, ActivityLogin.class);
    }
}
