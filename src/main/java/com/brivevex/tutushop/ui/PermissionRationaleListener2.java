package com.brivevex.tutushop.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.brivevex.tutushop.Application;

class PermissionRationaleListener2
        implements android.content.DialogInterface.OnClickListener {
    final PermissionPickerListener picker;

    PermissionRationaleListener2(PermissionPickerListener pickerListener) {
        picker = pickerListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the positive button acts: it opens this app's system settings page, launched
        // from the picker's fragment. Launch failures are dropped, and other buttons do nothing.
        if (DialogInterface.BUTTON_POSITIVE == which)
            try {
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.parse("package:" + Application.instance.getPackageName()));
                picker.info.startActivity(intent);
            } catch (Exception exception) {
            }
    }
}
