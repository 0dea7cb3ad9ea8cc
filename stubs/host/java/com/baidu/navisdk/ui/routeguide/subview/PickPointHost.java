package com.baidu.navisdk.ui.routeguide.subview;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.baidu.navisdk.R;
import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.navisdk.comapi.mapcontrol.BNMapObserver;
import com.baidu.navisdk.model.NaviDataEngine;
import com.baidu.navisdk.model.RoutePlanModel;
import com.baidu.navisdk.ui.routeguide.fsm.RouteGuideFSM;
import com.baidu.navisdk.ui.routeguide.model.RGCacheStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The navigation SDK's part for the route-guide pick-point view (u_2), played by a plain activity
 * under Robolectric: it creates the view in a container with a listener and shows it, hands it a
 * map tap through the map's observers, and presses its buttons. Run it with README's command.
 */
@RunWith(RobolectricTestRunner.class)
public class PickPointHost {

	/** The route guide enters picking and shows the view in the activity's container. */
	public static u_2 show(Activity activity) {
		FrameLayout container = new FrameLayout(activity);
		activity.setContentView(container);
		RouteGuideFSM.getInstance().enter("PickPoint");
		u_2 view = new u_2(activity, container, new b() {
		});
		view.d();
		return view;
	}

	/** What the map does on a tap at a screen position: it tells its observers. */
	public static void tap(float x, float y) {
		long now = SystemClock.uptimeMillis();
		BNMapController.getInstance().notifyObservers(BNMapObserver.EVENT_CLICKED,
				MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
	}

	@Test
	public void example() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		RGCacheStatus.sPickPointType = 2;
		u_2 view = show(activity);
		tap(700, 500);
		activity.findViewById(R.id.btn_confirm_pickpoint).performClick();
		RoutePlanModel route = (RoutePlanModel) NaviDataEngine.getInstance().getModel("RoutePlanModel");
		System.out.println("end point: " + route.getEndPoint().getLatitudeE6() + ", " + route.getEndPoint().getLongitudeE6());
		activity.findViewById(R.id.btn_pickpoint_back).performClick();
		System.out.println("route guide state: " + RouteGuideFSM.getInstance().getCurrentState());
		view.c();
	}
}
