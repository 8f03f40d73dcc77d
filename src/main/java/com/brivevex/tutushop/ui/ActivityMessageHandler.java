/*
 * Turns messages posted to an activity's Handler into UI actions for the app-update flow and for
 * forced logout. Code 7 shows the re-login dialog at once. Every other code is acted on only when
 * msg.obj is an AppUpdateInfo; otherwise the message is consumed with nothing shown. Codes 1 and 2
 * show the update prompt and set the shared ActivityBase.updateDialogShowing flag, and code 5
 * clears that flag. Code 4 shows download progress from arg1, and codes 3 and 6 unbind the update
 * service or close the loading dialog.
 */
package com.brivevex.tutushop.ui;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.LogUtils;
import com.brivevex.tutushop.model.AppUpdateInfo;

/**
 * Activity 的消息处理器
 */
class ActivityMessageHandler implements Handler.Callback {
    /**
     * Activity whose dialogs, log tag and update service connection this handler drives.
     */
    final ActivityBase activity;


    ActivityMessageHandler(ActivityBase activity) {
        this.activity = activity;
    }


    @Override
    public boolean handleMessage(Message msg) {
        // Code 7 is checked before msg.obj is read, so a forced-logout message needs no payload.
        if (msg.what == 7) {
            activity.showOutDialog("检测到账户在其他设备登录，您已被迫下线，是否重新登录？");
            return true;
        }

        Object obj = msg.obj;
        AppUpdateInfo info = null;
        if (obj instanceof AppUpdateInfo) {
            info = (AppUpdateInfo) obj;
        }
        // Returning true reports the message as handled even though nothing is shown.
        if (info == null) {
            return true;
        }
        LogUtils.i(activity.logTag, info + "");

        // One listener instance serves every button of whichever prompt is built below, and it is
        // given the message and the update info.
        DialogInterface.OnClickListener listener = new AppUpdateDialogListener(this, msg, info);

        LogUtils.i(activity.logTag, " 显示对话框 ： " + msg.what);

        switch (msg.what) {
            case 2:
                // 强制更新
                ActivityBase.updateDialogShowing = true;
                // Forced update has only a confirm button, and neither a back press nor an outside
                // touch can close it, so the dialog ends only through the listener.
                AlertDialog fDialog = new AlertDialog.Builder(activity).setTitle("检测到新版本")
                        .setMessage(info.getAppTxt())
                        .setPositiveButton(R.string.sure, listener).create();
                fDialog.setCancelable(false);
                fDialog.setCanceledOnTouchOutside(false);
                // show() can throw when the activity's window is no longer valid; the exception is
                // ignored, so the handler still returns true.
                try {
                    fDialog.show();
                } catch (Exception e) {
                }

                LogUtils.i(activity.logTag, msg.what + "");
                break;
            case 1:
                // 普通更新
                if (info == null) {
                    return false;
                }

                ActivityBase.updateDialogShowing = true;
                // Normal update has confirm and cancel buttons. Only an outside touch is blocked,
                // so a back press can still close it.
                AlertDialog dialog = new AlertDialog.Builder(activity).setTitle("检测到新版本")
                        .setMessage(info.getAppTxt())
                        .setPositiveButton(R.string.sure, listener).setNegativeButton(R.string.cancel, listener).create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                break;
            case 5:
                // Clears the shared flag that codes 1 and 2 set.
                ActivityBase.updateDialogShowing = false;
                activity.dissmissLoadingDialog();

                break;
            case 4:
                // A visible loading dialog is reused and only its title changes, so arg1 = 42
                // gives the title "42%". With no visible dialog, a new one is opened and titled
                // with the bare number "42".
                if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.setTitle("" + msg.arg1 + "%");
                } else {
                    activity.showLoadingDialogWithTitle(String.valueOf(msg.arg1));
                }
                break;
            case 3:
                // unbindService throws when the connection was never bound, and that case is
                // ignored.
                try {
                    activity.unbindService(activity.updateServiceConnection);
                } catch (Exception e) {
                    // 未连成功，不需要解绑
                }
                break;
            case 6:
                activity.dissmissLoadingDialog();
                break;
            default:
                break;
        }

        return true;
    }
}
