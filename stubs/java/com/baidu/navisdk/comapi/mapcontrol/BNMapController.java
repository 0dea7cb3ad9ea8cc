package com.baidu.navisdk.comapi.mapcontrol;

import com.baidu.nplatform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu navigation SDK's map controller: the map and its observers, to which the
 * host hands the map's events.
 */
public class BNMapController {
	private static final BNMapController instance = new BNMapController();
	private final MapController mapController = new MapController();
	private final List<BNMapObserver> observers = new ArrayList<BNMapObserver>();

	public static BNMapController getInstance() {
		return instance;
	}

	public MapController getMapController() {
		return mapController;
	}

	public void addObserver(BNMapObserver observer) {
		if (!observers.contains(observer)) {
			observers.add(observer);
		}
	}

	public void deleteObserver(BNMapObserver observer) {
		observers.remove(observer);
	}

	public void notifyObservers(int event, Object arg) {
		for (BNMapObserver observer : new ArrayList<BNMapObserver>(observers)) {
			observer.update(event, arg);
		}
	}

	public GeoPoint getGeoPosByScreenPos(int x, int y) {
		return mapController.getGeoPosByScreenPos(x, y);
	}
}
