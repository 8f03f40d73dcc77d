/*
 * On the positive button, opens the system details screen for this app's package, where the user
 * can change its settings.
 */
package com.brivevex.tutushop.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.brivevex.tutushop.Application;

class OpenAppSettingsListener implements DialogInterface.OnClickListener {
    final FragmentSellerAccountInfo fragment;

    OpenAppSettingsListener(FragmentSellerAccountInfo fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any other button does nothing here.
        if (DialogInterface.BUTTON_POSITIVE == which) {
            try {
                Intent intent = new Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:" + Application.instance.getPackageName()));

                fragment.startActivity(intent);
            } catch (Exception ex) {

            }
        }
    }
}
