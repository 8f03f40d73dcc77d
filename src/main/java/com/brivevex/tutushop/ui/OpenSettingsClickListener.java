/*
 * Button handler for the camera permission dialog: the positive button opens this app's system
 * details settings page, where the permission can be granted by hand, and other buttons do
 * nothing.
 */
package com.brivevex.tutushop.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.brivevex.tutushop.Application;

class OpenSettingsClickListener implements DialogInterface.OnClickListener {
    final ImageItemClickListener parent;

    OpenSettingsClickListener(ImageItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (DialogInterface.BUTTON_POSITIVE == which) {
            // Any exception from building or starting the settings intent is caught and ignored,
            // so the tap simply has no effect.
            try {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + Application.instance.getPackageName()));
                this.parent.browser.startActivity(intent);
            } catch (Exception e) {
            }
        }
    }
}
