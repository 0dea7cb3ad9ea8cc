package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Stand-in for the Baidu map SDK (see BitmapDescriptor).
 */
public class BitmapDescriptorFactory {

	public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
		return new BitmapDescriptor(bitmap, null);
	}

	public static BitmapDescriptor fromView(View view) {
		return new BitmapDescriptor(null, view);
	}
}
