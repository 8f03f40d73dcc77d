package com.brivevex.tutushop.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.brivevex.tutushop.Application;

class PermissionRationaleListener implements DialogInterface.OnClickListener {
    final FragmentAddFriends fragment;

    PermissionRationaleListener(FragmentAddFriends fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the positive button acts, opening this app's settings page. A failure to start
        // that screen is ignored.
        if(DialogInterface.BUTTON_POSITIVE == which) {
            try {
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + Application.instance.getPackageName()));
                this.fragment.startActivity(intent);
            } catch (Exception ignored) {
            }
        }

    }
}
