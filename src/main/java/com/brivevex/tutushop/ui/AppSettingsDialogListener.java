/*
 * Dialog button handler that, only for the positive button, opens the system app-details settings
 * screen for this app's package by starting it from the owning FragmentPPMain. Other buttons do
 * nothing.
 */
package com.brivevex.tutushop.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.brivevex.tutushop.Application;

class AppSettingsDialogListener implements DialogInterface.OnClickListener {
    final FragmentPPMain fragment;

    AppSettingsDialogListener(FragmentPPMain fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any exception is swallowed, such as no activity handling the settings action, so
        // pressing the button can never crash the app.
        try {
            if (DialogInterface.BUTTON_POSITIVE == which) {
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // The settings action reads the target app from a data URI of the form
                // package:<package name>.
                Uri uri = Uri.parse("package:" + Application.instance.getPackageName());
                intent.setData(uri);
                fragment.startActivity(intent);
            }
        } catch (Exception e) {
            //da nothing!
        }
    }
}
