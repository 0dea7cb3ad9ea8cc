package com.baidu.navisdk.ui.routeguide.subview.widget;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.baidu.navisdk.comapi.mapcontrol.MapController;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

/**
 * Stand-in for the Baidu navigation SDK's bubble widget: a label over the marked point. a(point,
 * ...) marks and shows it; c() hides it and keeps the point.
 */
public class b {
	private final TextView bubble;
	private MapController mapController;
	private GeoPoint point;

	public b(Activity activity) {
		bubble = new TextView(activity);
		bubble.setBackgroundColor(Color.parseColor("#3385FF"));
		bubble.setTextColor(Color.WHITE);
		bubble.setPadding(16, 8, 16, 8);
	}

	/** Shows or hides the bubble. */
	public void a(boolean shown) {
		bubble.setVisibility(shown ? View.VISIBLE : View.GONE);
	}

	public void a(MapController mapController) {
		this.mapController = mapController;
	}

	public View d() {
		return bubble;
	}

	public void a(GeoPoint point, String title, String subTitle, int iconId, boolean shown, Object extra) {
		this.point = point;
		bubble.setText(subTitle == null ? title : title + "\n" + subTitle);
		int[] xy = mapController.getScreenPosByGeoPos(point);
		bubble.setTranslationX(xy[0]);
		bubble.setTranslationY(xy[1]);
		a(shown);
	}

	/** Whether a marked point is showing. */
	public boolean b() {
		return point != null && bubble.getVisibility() == View.VISIBLE;
	}

	public void c() {
		a(false);
	}

	public GeoPoint a() {
		return point;
	}
}
