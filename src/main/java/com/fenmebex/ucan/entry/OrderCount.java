/*
 * Five order counts kept as strings, each with a direct getter and setter. Unlike the other beans
 * here it does not implement Serializable, so it cannot go through Java object serialization as
 * written.
 */
package com.fenmebex.ucan.entry;

/**
 * 订单统计
 *
 */
public class OrderCount {
	private String countAccept; // 已接受 单量
	private String countCancle; // 已取消 单量
	private String countUnfinish; // 未完成单量
	private String countFinish; // 已完成 单量
	private String countAppraise; // 评价单量
	
	/**
	 * Values are returned as stored; a count never set reads as null rather than 0.
	 */
	public String getCountAccept() {
		return countAccept;
	}

	public void setCountAccept(String countAccept) {
		this.countAccept = countAccept;
	}

	public String getCountCancle() {
		return countCancle;
	}

	public void setCountCancle(String countCancle) {
		this.countCancle = countCancle;
	}

	public String getCountUnfinish() {
		return countUnfinish;
	}

	public void setCountUnfinish(String countUnfinish) {
		this.countUnfinish = countUnfinish;
	}

	public String getCountFinish() {
		return countFinish;
	}

	public void setCountFinish(String countFinish) {
		this.countFinish = countFinish;
	}

	public String getCountAppraise() {
		return countAppraise;
	}

	public void setCountAppraise(String countAppraise) {
		this.countAppraise = countAppraise;
	}


}
