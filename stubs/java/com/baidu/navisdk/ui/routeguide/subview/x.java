package com.baidu.navisdk.ui.routeguide.subview;

import android.view.MotionEvent;

import com.baidu.navisdk.comapi.mapcontrol.BNMapObserver;

/**
 * Stand-in for the Baidu navigation SDK: the pick-point view's map observer, which hands a map tap
 * to the view.
 */
class x implements BNMapObserver {
	private final u_2 view;

	x(u_2 view) {
		this.view = view;
	}

	@Override
	public void update(int event, Object arg) {
		if (event == EVENT_CLICKED && arg instanceof MotionEvent) {
			u_2.access$3200(view, (MotionEvent) arg);
		}
	}
}
