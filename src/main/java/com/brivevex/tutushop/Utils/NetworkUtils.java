/*
 * Reports connectivity and device details from the system connectivity and Wi-Fi services. A
 * private helper fetches the active NetworkInfo, or null when the service or the active network is
 * missing. Each public query maps that null to a default (DISCONNECTED, TYPE_NONE or an empty
 * string) and otherwise reads the state or type. getDeviceInfo fills a DeviceInfo with
 * manufacturer and model, the Android release, the network type name and the Wi-Fi MAC.
 */
package com.brivevex.tutushop.Utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.brivevex.tutushop.Application;
import com.brivevex.tutushop.model.DeviceInfo;

/**
 * 网络及设备信息
 */
public class NetworkUtils {

    /**
     * App-specific codes returned by getConnectivityType, separate from ConnectivityManager's own
     * type constants.
     */
    public static final int TYPE_WIFI = 1;
    public static final int TYPE_MOBILE = 2;
    public static final int TYPE_OTHER = 3;
    public static final int TYPE_NONE = 4;

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isPkgInstalled(Context context, String packageName) {
        return PackageUtils.isPkgInstalled(context, packageName);
    }

    /**
     * 当前网络的连接状态, 没有网络时为 DISCONNECTED
     */
    public static NetworkInfo.State getConnectivityStatus(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info == null ? NetworkInfo.State.DISCONNECTED : info.getState();
    }

    /**
     * 当前网络类型: 1 = WIFI, 2 = 移动网络, 3 = 其它, 4 = 无网络
     */
    public static int getConnectivityType(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // A network that exists but is not yet connected counts as none.
        if (info == null || !info.isConnected()) {
            return TYPE_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return TYPE_WIFI;
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return TYPE_MOBILE;
        }
        // Any other connected type, such as Ethernet or Bluetooth, gives TYPE_OTHER.
        return TYPE_OTHER;
    }

    public static boolean isNetworkAvaliable() {
        // Uses the application context, so it needs no activity.
        return getConnectivityType(Application.sharedInstance()) != TYPE_NONE;
    }

    public static DeviceInfo getDeviceInfo() {
        Context context = Application.sharedInstance();
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setDeviceName(Build.MANUFACTURER + " " + Build.MODEL);
        deviceInfo.setOSVersion("Android " + Build.VERSION.RELEASE);
        NetworkInfo info = getActiveNetworkInfo(context);
        // With no active network, the type name is an empty string.
        deviceInfo.setNetworkType(info == null ? "" : info.getTypeName());
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wm == null ? null : wm.getConnectionInfo();
        // A missing Wi-Fi service or missing connection info gives an empty MAC.
        deviceInfo.setMAC(wifiInfo == null ? "" : wifiInfo.getMacAddress());
        return deviceInfo;
    }
}
