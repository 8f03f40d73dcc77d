/*
 * Stores the bound update binder in ActivityBase.updateService, asks it for update info, and
 * clears the field on disconnect. Code that reads the field must allow for null before connection
 * and after disconnect.
 */
package com.brivevex.tutushop.ui;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.brivevex.tutushop.services.AppUpdateInfoService;

/**
 * 应用更新服务连接: 连上后保存到 activity.updateService 并查询线上版本
 */
class UpdateServiceConnection implements ServiceConnection {
    final ActivityBase activity;

    UpdateServiceConnection(ActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        activity.updateService = (AppUpdateInfoService.AppUpdateBinder) service;
        // Casting a null binder gives null, so the query runs only when a binder arrived.
        if (activity.updateService != null) {
            activity.updateService.getAppUpdateInfo();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        activity.updateService = null;
    }
}
