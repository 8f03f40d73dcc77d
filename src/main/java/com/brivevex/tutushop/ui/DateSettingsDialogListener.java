package com.brivevex.tutushop.ui;

import android.content.DialogInterface;
import android.content.Intent;

final class DateSettingsDialogListener
        implements DialogInterface.OnClickListener {
    final ActivityBase activity;

    DateSettingsDialogListener(ActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            default:
                return;

            // The negative button only closes the dialog.
            case DialogInterface.BUTTON_NEGATIVE:
                dialog.dismiss();
                return;

            // The positive button closes the dialog, then opens system date settings if
            // the activity is still set.
            case DialogInterface.BUTTON_POSITIVE:
                dialog.dismiss();
                if (activity != null) {
                    Intent intent = new Intent("android.settings.DATE_SETTINGS");
                    activity.startActivity(intent);
                }
                return;
        }
    }
}
