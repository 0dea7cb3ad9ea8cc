package com.baidu.navisdk.model;

import com.baidu.nplatform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu navigation SDK: the route being planned, its via points and end point,
 * and the node being picked on the map.
 */
public class RoutePlanModel {
	private final RoutePlanNode pointSelectNode = new RoutePlanNode();
	private final List<GeoPoint> viaPoints = new ArrayList<GeoPoint>();
	private GeoPoint endPoint;

	public RoutePlanNode getPointSelectNode() {
		return pointSelectNode;
	}

	public List<GeoPoint> getViaPoints() {
		return viaPoints;
	}

	public GeoPoint getEndPoint() {
		return endPoint;
	}

	public void setEndPoint(GeoPoint endPoint) {
		this.endPoint = endPoint;
	}

	/** A route node: where its input came from (4 is a map pick). */
	public static class RoutePlanNode {
		private int from;

		public int getFrom() {
			return from;
		}

		public void setFrom(int from) {
			this.from = from;
		}
	}
}
