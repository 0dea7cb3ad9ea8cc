package com.fenmebex.ucan.entry.order;

/**
 * order/yfOrder 的返回：statu 为 "0" 表示已付款
 */
public class PayBackBean {
	private String statu;

	public String getStatu() {
		return statu;
	}
}
