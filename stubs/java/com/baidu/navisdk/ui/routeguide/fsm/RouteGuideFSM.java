package com.baidu.navisdk.ui.routeguide.fsm;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Stand-in for the Baidu navigation SDK's route-guide state machine: a stack of states; entering
 * one pushes it, the back button's event returns to the one before.
 */
public class RouteGuideFSM {
	public static final String EVENT_BACK = "[返回]按钮点击";
	private static final RouteGuideFSM instance = new RouteGuideFSM();
	private final Deque<String> states = new ArrayDeque<String>();

	private RouteGuideFSM() {
		states.push("BrowseMap");
	}

	public static RouteGuideFSM getInstance() {
		return instance;
	}

	public void enter(String state) {
		states.push(state);
	}

	public String getCurrentState() {
		return states.peek();
	}

	/** Events other than the back button's are not known to this stand-in and change nothing. */
	public void run(String event) {
		if (EVENT_BACK.equals(event) && states.size() > 1) {
			states.pop();
		}
	}
}
