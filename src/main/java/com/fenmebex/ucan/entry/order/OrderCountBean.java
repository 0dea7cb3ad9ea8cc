/*
 * Holds a set of integer order tallies, one per field, each read and written only through its own
 * getter and setter, with no checks and no derived values. Every counter starts at zero when the
 * bean is built, so a tally that was never set reads as 0 rather than as missing.
 */
package com.fenmebex.ucan.entry.order;

import java.io.Serializable;

public class OrderCountBean implements Serializable{
	
	/**
	 * 已结束订单
	 */
	private int count_end;
	
	/**
	 * 与客户沟通中
	 */
	private int count_num;
	
	/**
	 * 已接单
	 */
	private int count_accept;
	
	/**
	 * 已取消订单
	 */
	private int count_cancle;
	
	/**
	 * 已拒绝订单
	 */
	private int count_dis;
	
	/**
	 * 未完成订单
	 */
	private int count_unfinish;
	
	/**
	 * 已完成订单
	 */
	private int count_finish;
	

	public int getCount_end() {
		return count_end;
	}

	/**
	 * Setters store any int unchanged, negative values included.
	 */
	public void setCount_end(int count_end) {
		this.count_end = count_end;
	}

	public int getCount_num() {
		return count_num;
	}

	public void setCount_num(int count_num) {
		this.count_num = count_num;
	}

	public int getCount_accept() {
		return count_accept;
	}

	public void setCount_accept(int count_accept) {
		this.count_accept = count_accept;
	}

	public int getCount_cancle() {
		return count_cancle;
	}

	public void setCount_cancle(int count_cancle) {
		this.count_cancle = count_cancle;
	}

	public int getCount_dis() {
		return count_dis;
	}

	public void setCount_dis(int count_dis) {
		this.count_dis = count_dis;
	}

	public int getCount_unfinish() {
		return count_unfinish;
	}

	public void setCount_unfinish(int count_unfinish) {
		this.count_unfinish = count_unfinish;
	}

	public int getCount_finish() {
		return count_finish;
	}

	public void setCount_finish(int count_finish) {
		this.count_finish = count_finish;
	}

	/**
	 * Declared after the accessors of the other counters but behaves like them: it is an ordinary
	 * field that also defaults to 0.
	 */
	private int count_appraise;

	public int getCount_appraise() {
		return count_appraise;
	}

	public void setCount_appraise(int count_appraise) {
		this.count_appraise = count_appraise;
	}
	
	

}
