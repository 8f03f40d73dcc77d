/*
 * Handles the logout confirmation dialog. The positive button logs out through the server, while
 * the negative button only clears local login info and calls closeAllOpenedActivity, with no
 * request.
 */
package com.brivevex.tutushop.ui;

import android.content.DialogInterface;

import com.brivevex.tutushop.network.ApiClient;

class LogoutDialogClickListener implements DialogInterface.OnClickListener {
    final ActivityBase activity;

    LogoutDialogClickListener(ActivityBase base) {
        this.activity = base;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any other button, such as a neutral one, does nothing.
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                // The loading dialog is shown before the request is sent, so it covers the wait;
                // LogoutResponseHandler receives this listener.
                activity.showLoadingDialog();

                ApiClient.getHttpUtils().logout(0, new LogoutResponseHandler(this));
                break;

            case DialogInterface.BUTTON_NEGATIVE: {
                ActivityBase.clearLoginInfo();
                ActivityBase.closeAllOpenedActivity();
                break;
            }
        }
    }
}
