package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Baidu map SDK's map view: a plain view (no tiles are drawn) that places the
 * views of the markers and the info window by their points, around the map's centre, at the
 * zoom level's scale or so that the bounds given fit.
 */
public class MapView extends FrameLayout {
	private final BaiduMap map = new BaiduMap(this);
	private final Map<View, LatLng> points = new HashMap<View, LatLng>();

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaiduMap getMap() {
		return map;
	}

	/** Releases the map: its markers and info window are taken off. */
	public void onDestroy() {
		removeAllViews();
	}

	void addMarkerView(View view, LatLng point) {
		points.put(view, point);
		addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		place();
	}

	@Override
	public void onViewRemoved(View child) {
		super.onViewRemoved(child);
		points.remove(child);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		place();
	}

	/** Degrees a pixel: 256 pixels for the whole world at zoom 0, or the bounds with a margin. */
	void place() {
		MapStatusUpdate status = map.status();
		if (status == null) {
			return;
		}
		double degreesPerPixel = 360.0 / (256 * Math.pow(2, status.zoom));
		if (status.bounds != null) {
			double span = Math.max(status.bounds.northeast.latitude - status.bounds.southwest.latitude,
					status.bounds.northeast.longitude - status.bounds.southwest.longitude);
			degreesPerPixel = Math.max(span, 0.001) * 1.2 / Math.max(1, Math.min(getWidth(), getHeight()));
		}
		for (Map.Entry<View, LatLng> entry : points.entrySet()) {
			View view = entry.getKey();
			view.setTranslationX((float) ((entry.getValue().longitude - status.center.longitude) / degreesPerPixel
					+ (getWidth() - view.getWidth()) / 2.0));
			view.setTranslationY((float) ((status.center.latitude - entry.getValue().latitude) / degreesPerPixel
					+ getHeight() / 2.0 - view.getHeight()));
		}
	}
}
