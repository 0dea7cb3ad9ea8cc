package com.baidu.navisdk.comapi.mapcontrol;

/**
 * Stand-in for the Baidu navigation SDK: told of the map's events (EVENT_CLICKED with the
 * MotionEvent of a tap).
 */
public interface BNMapObserver {
	int EVENT_CLICKED = 1;

	void update(int event, Object arg);
}
