package com.brivevex.tutushop.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.brivevex.tutushop.Application;

class BusinessPermissionSettingsListener
        implements android.content.DialogInterface.OnClickListener {
    final FragmentRegister3Business business;

    BusinessPermissionSettingsListener(FragmentRegister3Business business) {
        this.business = business;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the positive button opens this app's page in system settings,
        // where permissions can be granted; a failure to launch it is ignored.
        if (DialogInterface.BUTTON_POSITIVE == which)
            try {
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + Application.instance.getPackageName()));
                business.startActivity(intent);
            } catch (Exception exception) {
            }
    }
}
