/*
 * Bound service that checks the installed version against version info from the server and
 * downloads an update package. A client binds to get an AppUpdateBinder. Its getAppUpdateInfo
 * request ends in AppUpdateResponseCallback, which passes the parsed AppUpdateInfo to
 * compareToNewestAppVersion. That method marks the update as forced, optional or not needed, saves
 * the info and posts it to ActivityBase.updateHandler with what set to 2, 1 or 3. downloadApp
 * hands the file to FinalHttp with a DownloadCallback that reports to the same handler.
 */
package com.brivevex.tutushop.services;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Message;

import com.brivevex.tutushop.Utils.LogUtils;
import com.brivevex.tutushop.Utils.PackageUtils;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.model.AppUpdateInfo;
import com.brivevex.tutushop.ui.ActivityBase;

import net.tsz.afinal.FinalHttp;

public class AppUpdateInfoService extends Service{


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new AppUpdateBinder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public static void compareToNewestAppVersion(AppUpdateInfo info) {
        if (info != null) {
            Message msg = new Message();
            String minVer = info.getMinVersion();
            String mainVer = info.getMainVersion();
            String currVer = PackageUtils.getVersionName();

            // Tested before the main version, so a version below minVersion gives a forced update
            // (what 2) even though it is also below mainVersion.
            if (currVer != null && compareVersions(currVer, minVer) < 0) {
                msg.what = 2;
                info.setNeedUpdate(true);
                info.setForceUpdate(true);
                LogUtils.i("AppUpdateInfoService", "发现新版本，必须更新");
            } else if (currVer != null && compareVersions(currVer, mainVer) < 0) {
                msg.what = 1;
                info.setForceUpdate(false);
                info.setNeedUpdate(true);
                LogUtils.i("AppUpdateInfoService", "发现新版本，可以更新");
            } else {
                // Also reached when the installed version name is null, so an unknown version
                // counts as up to date.
                msg.what = 3;
                info.setForceUpdate(false);
                info.setNeedUpdate(false);
                LogUtils.i("AppUpdateInfoService", "已经是最新版本");
            }

            // Saved before the handler check, so the result is stored even when no activity has
            // set updateHandler.
            PackageUtils.saveAppUpdateInfo(info);
            msg.obj = info;
            if (ActivityBase.updateHandler != null) {
                LogUtils.i("AppUpdateInfoService", "发送更新信息……");
                ActivityBase.updateHandler.sendMessage(msg);
            }
        }
    }


    /**
     * Compares dotted versions part by part as numbers and pads the shorter one with "0". So "1.2"
     * equals "1.2.0", and "1.10" is greater than "1.9", because 10 > 9. It returns a negative,
     * zero or positive value.
     */
    private static int compareVersions(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        int n = Math.max(pa.length, pb.length);
        for (int i = 0; i < n; i++) {
            String x = i < pa.length ? pa[i].trim() : "0";
            String y = i < pb.length ? pb[i].trim() : "0";
            int c;
            try {
                c = Long.valueOf(x).compareTo(Long.valueOf(y));
            } catch (NumberFormatException e) {
                // Only the part that does not parse as a number falls back to string order. For
                // example, "2a" against "10" compares '2' with '1' and gives a positive result.
                c = x.compareTo(y);
            }
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    public class AppUpdateBinder extends Binder {

        /**
         * 获取应用更新信息(App线上版本信息)
         */
        public void getAppUpdateInfo() {
            ApiClient.getHttpUtils().getAppUpdateInfo(0, new AppUpdateResponseCallback(this));
        }
        /**
         * 下载安装包实现升级
         * @param downloadUrl
         * @param savePath
         */
        public void downloadApp(String downloadUrl, String savePath) {
            LogUtils.i("AppUpdateInfoService", "下载更新包...");
            FinalHttp fh = new FinalHttp();
            fh.download(downloadUrl, savePath, new DownloadCallback(this, savePath));
        }

        /** 所属的更新服务 */
        AppUpdateInfoService getService() {
            return AppUpdateInfoService.this;
        }

    }

}
