package com.baidu.navisdk.comapi.mapcontrol;

import com.baidu.nplatform.comapi.basestruct.GeoPoint;

/**
 * Stand-in for the Baidu navigation SDK's map: a centre, a scale and the screen size, to turn
 * screen positions into points and back.
 */
public class MapController {
	private GeoPoint center = new GeoPoint(121478941, 31235998);
	private double degreesE6PerPixel = 10;
	private int width = 1080;
	private int height = 1920;

	public void setCenter(GeoPoint center) {
		this.center = center;
	}

	public void setScreenSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public GeoPoint getGeoPosByScreenPos(int x, int y) {
		return new GeoPoint((int) (center.getLongitudeE6() + (x - width / 2) * degreesE6PerPixel),
				(int) (center.getLatitudeE6() - (y - height / 2) * degreesE6PerPixel));
	}

	/** x and y of the point on the screen. */
	public int[] getScreenPosByGeoPos(GeoPoint point) {
		return new int[] { (int) ((point.getLongitudeE6() - center.getLongitudeE6()) / degreesE6PerPixel) + width / 2,
				(int) ((center.getLatitudeE6() - point.getLatitudeE6()) / degreesE6PerPixel) + height / 2 };
	}
}
