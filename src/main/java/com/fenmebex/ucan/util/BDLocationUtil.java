/*
 * Obtains one position fix and reports it as latitude and longitude strings through
 * MyLocationInterface.getLocation, or reverse-geocodes a coordinate pair through the Baidu
 * GeoCoder and reports the address through getGeoAddress. The first constructor tries the last
 * known GPS fix, then the last network fix. If neither exists, it asks the first enabled provider,
 * GPS before network, for a single update on the main looper, which SingleFix forwards through
 * onFix. It reports two empty strings only when there is no fix and no enabled provider, or when
 * the permission check throws.
 */
package com.fenmebex.ucan.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.fenmebex.ucan.interfaces.MyLocationInterface;

/**
 * 定位与地址解析：一个构造取得一次定位并回调 getLocation(纬度, 经度)，没有可用的定位时两者为空；
 * 另一个把纬度 x、经度 y 解析为地址并回调 getGeoAddress
 */
public class BDLocationUtil {

	private MyLocationInterface myLocationInterface;

	public BDLocationUtil(Context context, MyLocationInterface myLocationInterface) {
		this.myLocationInterface = myLocationInterface;
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		try {
			for (String provider : new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER }) {
				Location last = manager.getLastKnownLocation(provider);
				if (last != null) {
					onFix(last);
					// Returning here skips the fallbacks below; without it a caller with a cached
					// fix would also receive the empty result.
					return;
				}
			}
			for (String provider : new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER }) {
				if (manager.isProviderEnabled(provider)) {
					// The fix arrives asynchronously through SingleFix, so getLocation is called
					// later rather than inside this constructor.
					manager.requestSingleUpdate(provider, new SingleFix(), Looper.getMainLooper());
					return;
				}
			}
		} catch (SecurityException e) {
			// A missing location permission ends up here and then falls through to the empty
			// result.
			e.printStackTrace();
		}
		myLocationInterface.getLocation("", "");
	}

	public BDLocationUtil(Context context, String x, String y, final MyLocationInterface myLocationInterface) {
		GeoCoder geoCoder = GeoCoder.newInstance();
		geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
			@Override
			public void onGetGeoCodeResult(GeoCodeResult result) {
			}

			@Override
			public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
				myLocationInterface.getGeoAddress(result.getAddress());
			}
		});
		// x is parsed as latitude and y as longitude, matching LatLng's order; a non-numeric
		// string makes parseDouble throw from this constructor.
		geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(Double.parseDouble(x), Double.parseDouble(y))));
	}

	private void onFix(Location location) {
		myLocationInterface.getLocation(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()));
	}

	private class SingleFix implements LocationListener {
		@Override
		public void onLocationChanged(Location location) {
			onFix(location);
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onProviderDisabled(String provider) {
		}
	}
}
