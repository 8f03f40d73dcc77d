/*
 * Handles the two buttons of a logout dialog owned by ActivityBase, either logging out locally at
 * once or through a server request.
 */
package com.brivevex.tutushop.ui;

import android.content.DialogInterface;

import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.services.RongCloudMessageService;

class LogoutDialogListener2 implements DialogInterface.OnClickListener {
    final ActivityBase base;
    LogoutDialogListener2(ActivityBase activityBase) {
        this.base=activityBase;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which){
            case DialogInterface.BUTTON_NEGATIVE:

                // The negative button logs out on the device only: it clears the stored login,
                // disconnects the RongCloud message service and closes every opened activity.
                ActivityBase.clearLoginInfo();
                RongCloudMessageService.disconnectRC();
                ActivityBase.closeAllOpenedActivity();
                break;
            case DialogInterface.BUTTON_POSITIVE:
                // The positive button shows a loading dialog and sends a logout request, with
                // LogoutResponseListener taking this listener as its parent. A neutral button
                // matches neither case and does nothing.
                base.showLoadingDialog();
                ApiClient.getHttpUtils().logout(0, new LogoutResponseListener(this));

                break;
        }
    }
}
