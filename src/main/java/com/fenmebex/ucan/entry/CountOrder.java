/*
 * Serializable response bean with a result code, an error text and a list of Data entries holding
 * order statistics. Every count, amount and score is held as a String, so a caller that needs
 * numbers must parse them and handle null for fields never set.
 */
package com.fenmebex.ucan.entry;

import java.io.Serializable;
import java.util.List;

public class CountOrder implements Serializable{
	private String result;// 结果码
	private String err_str;// 若失败，则有出错原因提示
	/**
	 * getData hands back this same list, not a copy, so changes made through it affect the bean.
	 */
	private List<Data> data;
	
	public List<Data> getData() {
		return data;
	}
	public void setData(List<Data> data) {
		this.data = data;
	}
	public String getResult() {
		return result;
	}
	public void setResult(String result) {
		this.result = result;
	}
	public String getErr_str() {
		return err_str;
	}
	public void setErr_str(String err_str) {
		this.err_str = err_str;
	}


	/**
	 * Data is a non-static inner class: each instance is tied to an enclosing CountOrder, which
	 * must exist to create it and is serialized along with it.
	 */
	public class Data implements Serializable{
		
		private String orderType; //--订单类型码
		private String countFinish; //--已完成单量

		///翼付券订单收入统计
		private String today_accept_order_coupon;// --今天接单金额
		private String mouth_accept_order_coupon;// --月接单金额
		private String today_count_finish_coupon;// --今天已完成金额
		private String mouth_count_finish_coupon;// --本月已完成金额

		///整体
		private String today_all_accept_order;// --今天接单 已完成/已取消
		private String mouth_all_accept_order;// --月接单 已完成/已取消

		private String today_count_finish;// --今日已完成
		private String mouth_count_finish;// --月已完成
		private String today_count_cancle;// --今日已取消
		private String mouth_count_cancle;// --月已取消
		/**
		 * total_accept_order is stored on its own; no accessor derives it from the today or month
		 * fields.
		 */
		private String total_accept_order;// -- 接单总数
		
		///单类型
		private String countAccept;// --已接受 单量
		private String countCancle;// --已取消 单量
		private String score_avg;// --平均评分
		public String getOrderType() {
			return orderType;
		}
		public void setOrderType(String orderType) {
			this.orderType = orderType;
		}
		public String getCountFinish() {
			return countFinish;
		}
		public void setCountFinish(String countFinish) {
			this.countFinish = countFinish;
		}
		/**
		 * The coupon getters and setters pass amounts through unchanged as text, with no number or
		 * currency formatting applied.
		 */
		public String getToday_accept_order_coupon() {
			return today_accept_order_coupon;
		}
		public void setToday_accept_order_coupon(String today_accept_order_coupon) {
			this.today_accept_order_coupon = today_accept_order_coupon;
		}
		public String getMouth_accept_order_coupon() {
			return mouth_accept_order_coupon;
		}
		public void setMouth_accept_order_coupon(String mouth_accept_order_coupon) {
			this.mouth_accept_order_coupon = mouth_accept_order_coupon;
		}
		public String getToday_count_finish_coupon() {
			return today_count_finish_coupon;
		}
		public void setToday_count_finish_coupon(String today_count_finish_coupon) {
			this.today_count_finish_coupon = today_count_finish_coupon;
		}
		public String getMouth_count_finish_coupon() {
			return mouth_count_finish_coupon;
		}
		public void setMouth_count_finish_coupon(String mouth_count_finish_coupon) {
			this.mouth_count_finish_coupon = mouth_count_finish_coupon;
		}
		/**
		 * The month accessors keep the mouth spelling of their fields, so callers must use names
		 * such as getMouth_all_accept_order.
		 */
		public String getToday_all_accept_order() {
			return today_all_accept_order;
		}
		public void setToday_all_accept_order(String today_all_accept_order) {
			this.today_all_accept_order = today_all_accept_order;
		}
		public String getMouth_all_accept_order() {
			return mouth_all_accept_order;
		}
		public void setMouth_all_accept_order(String mouth_all_accept_order) {
			this.mouth_all_accept_order = mouth_all_accept_order;
		}
		public String getToday_count_finish() {
			return today_count_finish;
		}
		public void setToday_count_finish(String today_count_finish) {
			this.today_count_finish = today_count_finish;
		}
		public String getMouth_count_finish() {
			return mouth_count_finish;
		}
		public void setMouth_count_finish(String mouth_count_finish) {
			this.mouth_count_finish = mouth_count_finish;
		}
		public String getToday_count_cancle() {
			return today_count_cancle;
		}
		public void setToday_count_cancle(String today_count_cancle) {
			this.today_count_cancle = today_count_cancle;
		}
		public String getMouth_count_cancle() {
			return mouth_count_cancle;
		}
		public void setMouth_count_cancle(String mouth_count_cancle) {
			this.mouth_count_cancle = mouth_count_cancle;
		}
		public String getTotal_accept_order() {
			return total_accept_order;
		}
		public void setTotal_accept_order(String total_accept_order) {
			this.total_accept_order = total_accept_order;
		}
		/**
		 * countAccept and countCancle sit beside orderType and countFinish; nothing here checks
		 * that they add up to any total.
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
		/**
		 * score_avg is text as well, so a value such as 4.5 arrives as the string "4.5" and needs
		 * parsing for arithmetic.
		 */
		public String getScore_avg() {
			return score_avg;
		}
		public void setScore_avg(String score_avg) {
			this.score_avg = score_avg;
		}
		
		
	}
}
