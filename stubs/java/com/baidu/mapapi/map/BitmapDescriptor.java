package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Stand-in for the Baidu map SDK: what a marker or info window shows, a bitmap or a view.
 */
public class BitmapDescriptor {
	final Bitmap bitmap;
	final View view;

	BitmapDescriptor(Bitmap bitmap, View view) {
		this.bitmap = bitmap;
		this.view = view;
	}
}
