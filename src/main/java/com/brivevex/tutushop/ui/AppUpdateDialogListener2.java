/*
 * Handles the two buttons of the app-update dialog. Confirming starts an APK download through the
 * activity's update service behind a loading dialog. Declining closes the dialog and clears the
 * shared flag that marks an update dialog as open.
 */
package com.brivevex.tutushop.ui;

import android.content.DialogInterface;
import android.os.Message;

import com.brivevex.tutushop.Utils.FileUtils;
import com.brivevex.tutushop.Utils.LogUtils;
import com.brivevex.tutushop.model.AppUpdateInfo;

class AppUpdateDialogListener2 implements DialogInterface.OnClickListener {
    final AppUpdateInfo info;
    final ActivityBase activity;
    final Message message;

    AppUpdateDialogListener2(ActivityBase activity, Message message, AppUpdateInfo info) {
        this.activity = activity;
        this.message = message;
        this.info = info;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                dialog.dismiss();
                LogUtils.i(activity.logTag, "确定按钮...." + message.what);

                activity.showLoadingDialog();
                // Making the loading dialog non-cancelable keeps it on screen while the download
                // runs, because back cannot close it.
                if (activity != null && activity.loadingDialog != null) {
                    activity.loadingDialog.setCancelable(false);
                }
                if (activity.updateService != null && info != null) {
                    activity.updateService.downloadApp(info.getAppDown(),
                            FileUtils.getTempCacheDir() + "/lovefree.apk");
                }
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                // Only the negative branch resets this static flag; after confirming, it stays
                // set.
                ActivityBase.updateDialogShowing = false;
                dialog.dismiss();
                break;
        }

    }
}
