package com.baidu.mapapi.map;

import android.os.Bundle;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK: a marker on the map, shown as a view of the map.
 */
public class Marker {
	private final MarkerOptions options;
	final View view;

	Marker(MarkerOptions options, View view) {
		this.options = options;
		this.view = view;
	}

	public LatLng getPosition() {
		return options.position;
	}

	public Bundle getExtraInfo() {
		return options.extraInfo;
	}
}
