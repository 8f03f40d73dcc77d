/*
 * Dialog handler for the add-friends fragment that sends the user to this app's page in system
 * settings, where permissions can be granted.
 */
package com.brivevex.tutushop.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.brivevex.tutushop.Application;

class PermissionDialogListener implements DialogInterface.OnClickListener {
    final FragmentAddFriends fragment;

    PermissionDialogListener(FragmentAddFriends fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The positive button opens this app's page in system settings. Any exception
        // from starting it is swallowed.
        if(DialogInterface.BUTTON_POSITIVE == which) {
            try {
                // The package: URI, built from the running application's package name, selects
                // this app's details page.
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + Application.instance.getPackageName()));
                this.fragment.startActivity(intent);
            } catch (Exception ignored) {
            }
        }

    }
}
