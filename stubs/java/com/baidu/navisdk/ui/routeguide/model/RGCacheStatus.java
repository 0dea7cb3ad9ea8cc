package com.baidu.navisdk.ui.routeguide.model;

/**
 * Stand-in for the Baidu navigation SDK: what the route guide is picking on the map (1 a via
 * point, 2 the end point).
 */
public class RGCacheStatus {
	public static int sPickPointType = 0;
}
