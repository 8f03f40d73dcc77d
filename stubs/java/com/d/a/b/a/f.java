package com.d.a.b.a;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

/**
 * Stand-in for the network helper of a bundled library that the code calls under its shrunk
 * (ProGuard) name com.d.a.b.a.f: the current network's type and name, and the Wi-Fi IP address.
 */
public class f {

    /** {type name, extra info (e.g. the access point name)} of the active network; empty strings when offline. */
    public static String[] getNetworkState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null) {
            return new String[]{"", ""};
        }
        return new String[]{info.getTypeName(), String.valueOf(info.getExtraInfo())};
    }

    /** The Wi-Fi IPv4 address as a.b.c.d. */
    public static String getWifiIpAddress(Context context) {
        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        int ip = manager == null ? 0 : manager.getConnectionInfo().getIpAddress();
        return (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >> 24 & 0xff);
    }
}
