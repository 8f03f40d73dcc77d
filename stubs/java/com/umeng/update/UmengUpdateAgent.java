package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

/**
 * Stand-in for Umeng's com.umeng.update.UmengUpdateAgent (app update service): there is no update
 * server here, so every check answers "no update" (status 1) on the main thread, and nothing is
 * downloaded or installed.
 */
public class UmengUpdateAgent {

    private static UmengUpdateListener updateListener;

    public static void setUpdateCheckConfig(boolean check) {
    }

    public static void setUpdateOnlyWifi(boolean onlyWifi) {
    }

    public static void setUpdateAutoPopup(boolean autoPopup) {
    }

    public static void setUpdateListener(UmengUpdateListener listener) {
        updateListener = listener;
    }

    /**
     * The download listener is dropped in this stub and never called, unlike Umeng, which reports
     * a download's start, progress and end to it.
     */
    public static void setDownloadListener(UmengDownloadListener listener) {
    }

    public static void setDialogListener(UmengDialogButtonListener listener) {
    }

    public static void forceUpdate(Context context) {
        final UmengUpdateListener listener = updateListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onUpdateReturned(1, null);
                }
            });
        }
    }

    public static void showUpdateDialog(Context context, UpdateResponse response) {
    }

    public static File downloadedFile(Context context, UpdateResponse response) {
        return null;
    }

    public static void startDownload(Context context, UpdateResponse response) {
    }

    public static void startInstall(Context context, File file) {
    }
}
