package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

/**
 * Stand-in for the Baidu map SDK: a new centre with a zoom level, or a box to fit in the view.
 */
public class MapStatusUpdate {
	final LatLng center;
	final float zoom;
	final LatLngBounds bounds;

	MapStatusUpdate(LatLng center, float zoom, LatLngBounds bounds) {
		this.center = center;
		this.zoom = zoom;
		this.bounds = bounds;
	}
}
