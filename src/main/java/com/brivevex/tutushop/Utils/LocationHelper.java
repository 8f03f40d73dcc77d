/*
 * Starts a one-shot location lookup as soon as it is constructed and reports success or failure to
 * the callback. The constructor tries the network provider first, then GPS. It uses the last known
 * fix when there is one. Otherwise it requests a single update, delivered on the main looper to
 * onLocationChanged, which wraps the platform Location in an AMapLocation.
 */
package com.brivevex.tutushop.Utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.amap.api.location.AMapLocation;

/**
 * 单次定位, 创建后即开始定位, 结果回调给 LocationCallback
 */
public class LocationHelper implements LocationListener {

    /** 定位失败的错误码: 缺少定位权限 */
    public static final int ERROR_NO_PERMISSION = 12;
    /** 定位失败的错误码: 没有可用的定位方式 */
    public static final int ERROR_NO_PROVIDER = 13;

    public interface LocationCallback {
        void onLocationSucess(AMapLocation location);

        void onLocationFail(int errcode, String errInfo, AMapLocation location);
    }

    private final LocationCallback callback;

    public LocationHelper(Context context, LocationCallback callback) {
        // The callback is stored before any provider check, because failure and an immediate
        // success both call it from inside the constructor.
        this.callback = callback;
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            // Network is preferred over GPS. If neither is enabled, the callback fails with
            // ERROR_NO_PROVIDER and no update is requested.
            String provider = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ? LocationManager.NETWORK_PROVIDER
                    : lm.isProviderEnabled(LocationManager.GPS_PROVIDER) ? LocationManager.GPS_PROVIDER : null;
            if (provider == null) {
                callback.onLocationFail(ERROR_NO_PROVIDER, "没有可用的定位方式", null);
                return;
            }
            // A cached fix is delivered synchronously, so the callback may run before the
            // constructor returns.
            Location last = lm.getLastKnownLocation(provider);
            if (last != null) {
                onLocationChanged(last);
            } else {
                // This object is the listener, and the update arrives on the main thread.
                lm.requestSingleUpdate(provider, this, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            // Missing location permission shows up as a SecurityException from the manager calls.
            // It is reported as ERROR_NO_PERMISSION with a null location.
            callback.onLocationFail(ERROR_NO_PERMISSION, "缺少定位权限", null);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        callback.onLocationSucess(new AMapLocation(location));
    }

    /**
     * Status and provider changes are ignored; only a location result completes the lookup.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    public static boolean isValidateLatitude(double latitude) {
        return LocationUtils.isValidateLatitude(latitude);
    }

    public static boolean isValidateLogitude(double logitude) {
        return LocationUtils.isValidateLogitude(logitude);
    }
}
