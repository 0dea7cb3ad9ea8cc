/*
 * Checks the route-guide pick-point view on a bare Activity. A tap on the map shows a labelled
 * bubble, and the pick type decides whether confirming sets the route's end point, adds a via
 * point or changes nothing. Back restores the previous guide state. Setup clears the via points
 * and end point on the route model and records the guide state, because both come from getInstance
 * singletons that keep their values between tests.
 */
package com.fenmebex.ucan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.navisdk.model.NaviDataEngine;
import com.baidu.navisdk.model.RoutePlanModel;
import com.baidu.navisdk.ui.routeguide.fsm.RouteGuideFSM;
import com.baidu.navisdk.ui.routeguide.model.RGCacheStatus;
import com.baidu.navisdk.ui.routeguide.subview.PickPointHost;
import com.baidu.navisdk.ui.routeguide.subview.u_2;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The route-guide pick-point view as its navigation SDK host drives it. */
@RunWith(RobolectricTestRunner.class)
public class PickPointTest {

	private Activity activity;
	private u_2 view;
	private RoutePlanModel route;
	private String stateBefore;

	@Before
	public void show() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		route = (RoutePlanModel) NaviDataEngine.getInstance().getModel("RoutePlanModel");
		route.getViaPoints().clear();
		route.setEndPoint(null);
		// This is saved so the back test can check that the guide returns to the state it had
		// before the view was shown.
		stateBefore = RouteGuideFSM.getInstance().getCurrentState();
		view = PickPointHost.show(activity);
	}

	@After
	public void remove() {
		view.c();
	}

	/** The bubble the view adds to the container after its own layout. */
	private TextView bubble() {
		ViewGroup container = (ViewGroup) activity.findViewById(android.R.id.content);
		// The view's layout is child 0 of the content container, and the bubble is child 1 of that
		// layout.
		return (TextView) ((ViewGroup) container.getChildAt(0)).getChildAt(1);
	}

	private void confirm() {
		activity.findViewById(R.id.btn_confirm_pickpoint).performClick();
	}

	@Test
	public void tapMarksThePointAndConfirmPassesItAsTheEndPoint() {
		// Pick type 2 labels the bubble as the end point. The expected GeoPoint comes from the
		// same screen position through the map controller, so confirm must set exactly that
		// latitude and longitude as the end point. The select node's from value is expected to be
		// 4.
		RGCacheStatus.sPickPointType = 2;
		PickPointHost.tap(640, 960);
		assertEquals(View.VISIBLE, bubble().getVisibility());
		assertEquals(activity.getString(R.string.nsdk_string_rg_pick_end_point), bubble().getText().toString());
		GeoPoint expected = BNMapController.getInstance().getGeoPosByScreenPos(640, 960);
		assertEquals(4, route.getPointSelectNode().getFrom());
		confirm();
		assertEquals(expected.getLatitudeE6(), route.getEndPoint().getLatitudeE6());
		assertEquals(expected.getLongitudeE6(), route.getEndPoint().getLongitudeE6());
		assertEquals(View.GONE, bubble().getVisibility());
	}

	@Test
	public void pickTypesLabelTheMarkAndPickAViaPoint() {
		// Type 1 adds one via point and leaves the end point null. Type 0 only labels the bubble,
		// so confirming it leaves the route as it was, still with one via point.
		RGCacheStatus.sPickPointType = 1;
		PickPointHost.tap(100, 200);
		assertEquals(activity.getString(R.string.nsdk_string_rg_pick_via_point), bubble().getText().toString());
		confirm();
		assertEquals(1, route.getViaPoints().size());
		assertNull(route.getEndPoint());

		RGCacheStatus.sPickPointType = 0;
		PickPointHost.tap(300, 300);
		assertEquals(activity.getString(R.string.nsdk_string_rg_pick_point), bubble().getText().toString());
		confirm();
		assertEquals(1, route.getViaPoints().size());
		assertNull(route.getEndPoint());
	}

	@Test
	public void confirmBeforeATapDoesNothingAndBackReturnsAndClearsTheMark() {
		RGCacheStatus.sPickPointType = 2;
		// Confirm before any tap must not set an end point. After a tap, back must restore the
		// saved state and hide the bubble, and a later confirm must still set nothing.
		confirm();
		assertNull(route.getEndPoint());
		PickPointHost.tap(500, 500);
		activity.findViewById(R.id.btn_pickpoint_back).performClick();
		assertEquals(stateBefore, RouteGuideFSM.getInstance().getCurrentState());
		assertEquals(View.GONE, bubble().getVisibility());
		confirm();
		assertNull(route.getEndPoint());
	}

	@Test
	public void dayAndNightStylesAndRemoval() {
		view.a(false);
		// The title text colours are fixed ARGB values for each style. The night background is a
		// state list whose current drawable must be the night card colour.
		assertEquals(0xFFB2BDC1, ((TextView) activity.findViewById(R.id.pickpoint_title_tv)).getCurrentTextColor());
		StateListDrawable night = (StateListDrawable) activity.findViewById(R.id.pickpoint_title_layout).getBackground();
		assertEquals(activity.getResources().getColor(R.color.nsdk_color_card_night), ((ColorDrawable) night.getCurrent()).getColor());
		view.a(true);
		assertEquals(0xFF333333, ((TextView) activity.findViewById(R.id.pickpoint_title_tv)).getCurrentTextColor());

		// The bubble is taken before removal so it can still be checked after the layout leaves
		// the activity; a later tap must not show it again.
		TextView bubble = bubble();
		view.c();
		assertNull(activity.findViewById(R.id.pickpoint_title_layout));
		PickPointHost.tap(10, 10);
		assertEquals(View.GONE, bubble.getVisibility());
	}
}
