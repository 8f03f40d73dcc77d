/*
 * Handles the two buttons of an app update dialog. The positive button dismisses the dialog, shows
 * a loading dialog that cannot be cancelled, and asks the activity's update service to download
 * the package from the update info into the temp cache directory. The negative button clears the
 * static updateDialogShowing flag on ActivityBase and then dismisses the dialog.
 */
package com.brivevex.tutushop.ui;

import android.content.DialogInterface;
import android.os.Message;

import com.brivevex.tutushop.Utils.FileUtils;
import com.brivevex.tutushop.Utils.LogUtils;
import com.brivevex.tutushop.model.AppUpdateInfo;

class AppUpdateDialogListener implements DialogInterface.OnClickListener {
    /**
     * Wrapper whose activity field supplies the log tag, the loading dialog and the update service
     * used below.
     */
    final ActivityMessageHandler activity;
    final Message message;
    final AppUpdateInfo updateInfo;

    AppUpdateDialogListener(ActivityMessageHandler activity, Message message, AppUpdateInfo updateInfo) {
        this.activity = activity;
        this.message = message;
        this.updateInfo = updateInfo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                if (null != dialog) {
                    dialog.dismiss();
                }
                LogUtils.i(activity.activity.logTag, "确定按钮...." + message.what);
                activity.activity.showLoadingDialog();
                // setCancelable is called only after showLoadingDialog, so the loading dialog it
                // created exists and cannot be backed out of during the download.
                if (activity.activity != null && activity.activity.loadingDialog != null) {
                    activity.activity.loadingDialog.setCancelable(false);
                }
                activity.activity.updateService.downloadApp(updateInfo.getAppDown(), FileUtils.getTempCacheDir()+ "/lovefree.apk");
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                // Only this branch resets updateDialogShowing.
                ActivityBase.updateDialogShowing = false;
                if (null != dialog) {
                    dialog.dismiss();
                }
                break;
        }
    }
}
