package com.baidu.mapapi.map;

import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu map SDK: keeps the map's status, its markers and its info window, and
 * shows them as views of the MapView, placed by their points. A tap on a marker's view goes to the
 * marker click listener, a tap on the info window to its listener.
 */
public class BaiduMap {
	private final MapView mapView;
	private final UiSettings uiSettings = new UiSettings();
	private final List<Marker> markers = new ArrayList<Marker>();
	private MapStatusUpdate status;
	private View infoWindowView;
	private OnMarkerClickListener onMarkerClickListener;

	BaiduMap(MapView mapView) {
		this.mapView = mapView;
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	public void animateMapStatus(MapStatusUpdate update) {
		status = update;
		mapView.place();
	}

	public Marker addOverlay(MarkerOptions options) {
		ImageView view = new ImageView(mapView.getContext());
		view.setImageBitmap(options.icon.bitmap);
		final Marker marker = new Marker(options, view);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onMarkerClickListener != null) {
					onMarkerClickListener.onMarkerClick(marker);
				}
			}
		});
		markers.add(marker);
		mapView.addMarkerView(view, options.position);
		return marker;
	}

	/** Removes every marker and the info window. */
	public void clear() {
		for (Marker marker : markers) {
			mapView.removeView(marker.view);
		}
		markers.clear();
		hideInfoWindow();
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		onMarkerClickListener = listener;
	}

	public void showInfoWindow(final InfoWindow window) {
		hideInfoWindow();
		View view = window.content.view;
		if (view == null) {
			ImageView image = new ImageView(mapView.getContext());
			image.setImageBitmap(window.content.bitmap);
			view = image;
		}
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (window.listener != null) {
					window.listener.onInfoWindowClick();
				}
			}
		});
		infoWindowView = view;
		mapView.addMarkerView(view, window.position);
	}

	public void hideInfoWindow() {
		if (infoWindowView != null) {
			mapView.removeView(infoWindowView);
			infoWindowView = null;
		}
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	MapStatusUpdate status() {
		return status;
	}
}
