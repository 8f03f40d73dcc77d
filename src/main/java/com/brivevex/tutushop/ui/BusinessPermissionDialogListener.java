package com.brivevex.tutushop.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.brivevex.tutushop.Application;

class BusinessPermissionDialogListener
        implements android.content.DialogInterface.OnClickListener {
    final FragmentRegister3Business business;

    BusinessPermissionDialogListener(FragmentRegister3Business business) {
        this.business = business;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the positive button acts. It opens this app's page in system settings so a
        // refused permission can be granted there, and a failure to launch is ignored.
        if (DialogInterface.BUTTON_POSITIVE == which)
            try {
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.parse("package:" + Application.instance.getPackageName()));
                business.startActivity(intent);
            } catch (Exception exception) {
            }
    }
}
