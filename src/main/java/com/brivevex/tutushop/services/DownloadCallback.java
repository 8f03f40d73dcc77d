/*
 * FinalHttp callback for the update package download that AppUpdateBinder.downloadApp starts. It
 * posts progress to ActivityBase.updateHandler as what 4 with a percentage in arg1. On success it
 * shows a toast, opens the package installer on savePath and posts 5. On failure it logs the
 * reason, shows a toast and posts 6.
 */
package com.brivevex.tutushop.services;

import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.widget.Toast;

import com.brivevex.tutushop.Utils.LogUtils;
import com.brivevex.tutushop.Utils.ToastManager;
import com.brivevex.tutushop.ui.ActivityBase;

import java.io.File;

import net.tsz.afinal.http.AjaxCallBack;

class DownloadCallback extends AjaxCallBack<File> {

    final AppUpdateInfoService.AppUpdateBinder binder;
    final String savePath;

    DownloadCallback(AppUpdateInfoService.AppUpdateBinder binder, String savePath) {
        this.binder = binder;
        this.savePath = savePath;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onLoading(long count, long current) {
        super.onLoading(count, current);
        Message msg = new Message();
        msg.what = 4;
        // Multiplying before dividing keeps the long math from truncating to zero. For example,
        // current 512 of count 2048 gives 51200 / 2048 = 25.
        msg.arg1 = (int) (100 * current / count);
        ActivityBase.updateHandler.sendMessage(msg);
        LogUtils.i("AppUpdateInfoService", "下载进度：" + current + "  " + count);
    }

    @Override
    public void onSuccess(File file) {
        super.onSuccess(file);
        ToastManager.getInstance().makeText(binder.getService(), "更新包下载成功", Toast.LENGTH_SHORT);
        // 安装应用
        Intent install = new Intent(Intent.ACTION_VIEW);
        // Needed because the activity is started from a service Context, which has no task of its
        // own.
        install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Uses the requested savePath rather than the File passed in, so the installer opens the
        // path the download was asked to write.
        install.setDataAndType(Uri.fromFile(new File(savePath))
                , "application/vnd.android.package-archive");
        binder.getService().startActivity(install);

        ActivityBase.updateHandler.sendEmptyMessage(5);
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        LogUtils.e("AppUpdateInfoService", "安装包下载失败原因：" + strMsg);
        ToastManager.getInstance().makeText(binder.getService(), "更新包下载失败", Toast.LENGTH_SHORT);
        ActivityBase.updateHandler.sendEmptyMessage(6);
    }
}
