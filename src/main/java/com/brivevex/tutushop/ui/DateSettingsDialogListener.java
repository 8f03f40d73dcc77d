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

            // -2 is the negative button, which only closes the dialog.
            case -2:
                dialog.dismiss();
                return;

            // -1 is the positive button: it closes the dialog, then opens system date settings if
            // the activity is still set.
            case -1:
                dialog.dismiss();
                if (activity != null) {
                    Intent intent = new Intent("android.settings.DATE_SETTINGS");
                    activity.startActivity(intent);
                }
                return;
        }
    }
}
