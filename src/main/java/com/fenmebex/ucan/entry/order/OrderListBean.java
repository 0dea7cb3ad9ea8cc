/*
 * Wraps a list of order summaries in the order field, where each summary is an OrderListOne with
 * String fields for dates, service, status, cancellation, numbering and payment. The outer bean
 * only stores and returns the list reference as given. A bean whose list was never set returns
 * null from getOrder, which callers must tell apart from an empty list. Each summary's fields are
 * read and written through plain getters and setters with no validation.
 */
package com.fenmebex.ucan.entry.order;

import java.io.Serializable;
import java.util.List;

public class OrderListBean  implements Serializable{

	/**
	 * Holds the list reference itself, not a copy, so changes made through the list returned by
	 * getOrder are seen by this bean.
	 */
	private List<OrderListOne> order;

	public List<OrderListOne> getOrder() {
		return order;
	}

	public void setOrder(List<OrderListOne> order) {
		this.order = order;
	}

	/**
	 * A non-static inner class, so each instance is tied to an enclosing OrderListBean, and plain
	 * Java code must create it through one, as in bean.new OrderListOne().
	 */
	public class OrderListOne implements Serializable {
		/**
		 * 预约时间
		 */
		private String reserve_date;

		/**
		 * 服务类型 ，服务名称
		 */
		private String service_name;

		/**
		 * 编码
		 */
		private String order_id;

		/**
		 * 服务开始时间
		 */
		private String service_start;

		/**
		 * 服务结束时间
		 */
		private String service_end;

		/**
		 * 订单生成的时间
		 */
		private String order_date;

		/**
		 * 服务进展描述
		 */
		private String service_tag;

		/**
		 * 服务的费用
		 */
		private String fcd;

		/**
		 * 服务额状态
		 */
		private String service_status;
		
		
		

		/**
		 * 供应商端订单状态
		 */
		private String supplier_status;
		
		
		/**
		 * 服务人员姓名
		 */
		private String service_user_name;
		
		
		/**
		取消理由类型
		*/
		private String cancle_type;
		
		/**
		取消理由
		*/
		private String cancle_reason;
		

		/**
		 * 订单编号
		 */
		private String order_no;

		
		
		
		/**
		 * 订单类型 1：普通服务费 2：预交金服务费
		 */
		private String order_type;
		
		
		/**
		 * 服务总费用
		 */
		private String pay_amount;
		
		/**
		 * 会费支付时间
		 */
		private String gmt_payment;
		

		/**
		 * pay_amount and fcd are separate strings; no method here relates them or converts either
		 * one to a number.
		 */
		public String getPay_amount() {
			return pay_amount;
		}

		public void setPay_amount(String pay_amount) {
			this.pay_amount = pay_amount;
		}

		public String getGmt_payment() {
			return gmt_payment;
		}

		public void setGmt_payment(String gmt_payment) {
			this.gmt_payment = gmt_payment;
		}

		/**
		 * order_type is free text, so a value outside the documented codes is stored without
		 * complaint.
		 */
		public String getOrder_type() {
			return order_type;
		}

		public void setOrder_type(String order_type) {
			this.order_type = order_type;
		}

		public String getOrder_no() {
			return order_no;
		}

		public void setOrder_no(String order_no) {
			this.order_no = order_no;
		}

		/**
		 * 取消类型
		 */
		public String getCancle_type() {
			return cancle_type;
		}

		public void setCancle_type(String cancle_type) {
			this.cancle_type = cancle_type;
		}

		/**
		 * 取消理由
		 */
		public String getCancle_reason() {
			return cancle_reason;
		}

		public void setCancle_reason(String cancle_reason) {
			this.cancle_reason = cancle_reason;
		}

		public String getService_user_name() {
			return service_user_name;
		}

		public void setService_user_name(String service_user_name) {
			this.service_user_name = service_user_name;
		}

		/**
		 * supplier_status and service_status are stored independently, so changing one leaves the
		 * other as it was.
		 */
		public String getSupplier_status() {
			return supplier_status;
		}

		public void setSupplier_status(String supplier_status) {
			this.supplier_status = supplier_status;
		}

		public String getService_status() {
			return service_status;
		}

		public void setService_status(String service_status) {
			this.service_status = service_status;
		}

		public String getFcd() {
			return fcd;
		}

		public void setFcd(String fcd) {
			this.fcd = fcd;
		}

		public String getReserve_date() {
			return reserve_date;
		}

		public void setReserve_date(String reserve_date) {
			this.reserve_date = reserve_date;
		}

		public String getService_name() {
			return service_name;
		}

		public void setService_name(String service_name) {
			this.service_name = service_name;
		}

		public String getOrder_id() {
			return order_id;
		}

		public void setOrder_id(String order_id) {
			this.order_id = order_id;
		}

		/**
		 * order_date and gmt_payment are distinct timestamps kept as text, and neither is filled
		 * from the other.
		 */
		public String getOrder_date() {
			return order_date;
		}

		public void setOrder_date(String order_date) {
			this.order_date = order_date;
		}

		public String getService_tag() {
			return service_tag;
		}

		public void setService_tag(String service_tag) {
			this.service_tag = service_tag;
		}

		public String getService_start() {
			return service_start;
		}

		public void setService_start(String service_start) {
			this.service_start = service_start;
		}

		public String getService_end() {
			return service_end;
		}

		public void setService_end(String service_end) {
			this.service_end = service_end;
		}

	}
}
