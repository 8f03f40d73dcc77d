/*
 * Handles the splash screen's settings dialog. The positive button opens this app's system details
 * screen. Any other button closes the dialog and finishes the host activity.
 */
package com.brivevex.tutushop.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.brivevex.tutushop.Application;

class SplashPermissionListener implements DialogInterface.OnClickListener {
    final FragmentSplash fragment;

    SplashPermissionListener(FragmentSplash fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (DialogInterface.BUTTON_POSITIVE == which) {
            try {
                Intent intent = new Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:" + Application.instance.getPackageName()));

                // Exceptions from starting the screen are swallowed; the splash activity stays
                // open either way.
                fragment.startActivity(intent);
            } catch (Exception ex) {

            }
        } else {
            // Declining closes the splash activity instead of continuing.
            dialog.dismiss();
            fragment.activity.finish();
        }
    }
}
