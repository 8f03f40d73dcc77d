/*
 * Handles the renewal reminder dialog: the positive button (value -1) opens the pay fee screen,
 * and any other button stores a value and dismisses the dialog.
 */
package com.brivevex.tutushop.ui;

import android.content.DialogInterface;

import com.brivevex.tutushop.Constants;
import com.brivevex.tutushop.preference.PreferenceStore;

class RemainDaysClickListener implements DialogInterface.OnClickListener {

    final ActivityMain main;

    RemainDaysClickListener(ActivityMain main) {
        this.main = main;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (-1 == which) {
            this.main.startActivity(Constants.FRAGMENT_IDS.PAY_FEE, ActivityLogin.class);
        } else {
            // Overwrites remain_days_to_renew with -1 before closing, so later reads of that key
            // see -1 instead of the previous count.
            PreferenceStore.sharedInstance().put("remain_days_to_renew", -1);
            dialog.dismiss();
        }
    }
}
