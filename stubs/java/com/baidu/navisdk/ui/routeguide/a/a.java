package com.baidu.navisdk.ui.routeguide.a;

/**
 * Stand-in for the Baidu navigation SDK's route-guide map mode: 4 while a point is picked, 3 for
 * guidance.
 */
public class a {
	private static final a instance = new a();
	private int mapMode = 3;

	public static a b() {
		return instance;
	}

	public void b(int mode) {
		mapMode = mode;
	}

	public int a() {
		return mapMode;
	}
}
