/*
 * Keeps one lazily created instance that holds location listeners and passes LocationDetails to
 * each of them. Static helpers range-check coordinates, ask LocationManager whether GPS or network
 * location is enabled, and measure the distance between two points with AMapUtils.
 */
package com.brivevex.tutushop.Utils;

import android.content.Context;
import android.location.LocationManager;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.brivevex.tutushop.Application;
import com.brivevex.tutushop.model.LocationDetails;
import com.brivevex.tutushop.model.OnLocationReceivedListener;

import java.util.ArrayList;
import java.util.List;

public class LocationUtils {

	private LocationUtils() { 
		
	}

	private static LocationUtils instance;

	/**
	 * Listeners are notified in the order they were added. Adding the same listener twice makes it
	 * notified twice, and one removal drops only one of those entries.
	 */
	private List<OnLocationReceivedListener> locationListeners = new ArrayList<OnLocationReceivedListener>();

	public static LocationUtils getBaiduMapUtils() {
		if (instance == null) {
			synchronized (LocationUtils.class) {
				instance = new LocationUtils();
			}
		}
		return instance;
	}

	public void initBaiduMap() {
	}

	public void addOnLocationReceivedListener(OnLocationReceivedListener listener) {
		if (listener != null) {
			locationListeners.add(listener);
		}
	}

	public void notifyAllOnLocationReceivedListeners(LocationDetails location) {
		for (OnLocationReceivedListener l : locationListeners) {
			if (l != null) {
				// Every listener gets the same details, with false and null as the two extra
				// arguments.
				l.onLocationReceived(location, false,null);
			}
		}
	}

	public void removeOnLocationReceivedListeners(OnLocationReceivedListener listener) {
		if (locationListeners.contains(listener)) {
			locationListeners.remove(listener);
		}
	}

	public static boolean isValidateLatitude(double latitude) {
		// The bounds are inclusive, so exactly 90.0 or -90.0 passes; NaN fails both comparisons
		// and is rejected.
		return latitude <= 90.0 && latitude >= -90.0;
	}

	public static boolean isValidateLogitude(double logitude) {
		return logitude <= 180.0 && logitude >= -180.0;
	}

	public static boolean isLocationAccessable() {
		// 获取定位服务
		LocationManager locationManager = (LocationManager) Application.instance.getSystemService(Context.LOCATION_SERVICE);

		// 是否为GPS位置控制器
		boolean isGPSProvider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

		// 是否为网络位置控制器
		boolean isNetWorkProvider = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

		// The two flags only drive these log lines; the result below queries the providers again.
		if (isGPSProvider) {
			LogUtils.println(" GPS 定位可用 ……………… ");
		}
		if (isNetWorkProvider) {
			LogUtils.println(" 网络定位可用 ……………… ");
		}

		// Location counts as accessible when at least one of the GPS and network providers is
		// enabled.
		if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
			// 定位服务不可用
			return false;
		} else {
			// 定位服务可用
			return true;
		}
	}
	
	/**
	 * Wraps the four coordinates in LatLng objects and delegates to the overload below, which uses
	 * AMapUtils.calculateLineDistance.
	 */
	public static double getDistance(double sLatitude, double sLogitude, double tLatitude, double tLogitude) {
		LatLng start = new LatLng(sLatitude, sLogitude);
		LatLng end = new LatLng(tLatitude, tLogitude);
		return getDistance(start, end);
	}
	
	public static double getDistance(LatLng start, LatLng end) {
		return AMapUtils.calculateLineDistance(start, end);
	}
	
}
