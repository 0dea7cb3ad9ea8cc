package com.baidu.navisdk.ui.routeguide.a;

import com.baidu.navisdk.model.NaviDataEngine;
import com.baidu.navisdk.model.RoutePlanModel;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

/**
 * Stand-in for the Baidu navigation SDK's route planner: a picked point becomes a via point or the
 * end point of the RoutePlanModel.
 */
public class b {
	private static final b instance = new b();

	public static b a() {
		return instance;
	}

	private RoutePlanModel model() {
		return (RoutePlanModel) NaviDataEngine.getInstance().getModel("RoutePlanModel");
	}

	public void a(GeoPoint viaPoint) {
		model().getViaPoints().add(viaPoint);
	}

	public void b(GeoPoint endPoint) {
		model().setEndPoint(endPoint);
	}
}
