package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK: which gestures the map takes.
 */
public class UiSettings {
	boolean zoomGesturesEnabled = true;
	boolean rotateGesturesEnabled = true;

	public void setZoomGesturesEnabled(boolean enabled) {
		zoomGesturesEnabled = enabled;
	}

	public void setRotateGesturesEnabled(boolean enabled) {
		rotateGesturesEnabled = enabled;
	}
}
