/*
 * Serializable bean pairing an order number with its service status, both plain strings set and
 * read without checks.
 */
package com.fenmebex.ucan.entry;

import java.io.Serializable;

public class Order implements Serializable {
	private String order_no;
	private String service_status; // 订单状态
	
	public String getOrder_no() {
		return order_no;
	}

	public void setOrder_no(String order_no) {
		this.order_no = order_no;
	}

	public String getService_status() {
		return service_status;
	}

	public void setService_status(String service_status) {
		this.service_status = service_status;
	}

}
