/*
 * Carries one order's details as plain String fields: pricing and units, the service worker, the
 * customer, coupon, appraisal, start and end coordinates, status and a series of timestamps. Each
 * value is stored and returned verbatim by a matching getter and setter pair. Nothing is parsed,
 * validated or cross-checked, so numeric-looking fields such as pay_amount, service_count or
 * score_avg, and all the timestamps, keep whatever text was supplied. Fields that are never set
 * stay null, so callers must handle null for any of them. Because the class is Serializable, its
 * field set is part of its serialized form.
 */
package com.fenmebex.ucan.entry.order;

import java.io.Serializable;

public class OrderDetailBean implements Serializable{

	/**
	 * 计价单位
	 */
	private String count_unit;
	
	/**
	 * 上门服务员确认开始时预到服务开始时间
	 */	
	private String service_start_pre;
	
	/**
	 * 上门服务员确认开始时预到服务结束时间
	 */	
	private String service_end_pre;
	
	/**
	 * 物品护理配置	
	 */	
	private String careItem;
	
	/**
	 * 服务人员代码
	 */	
	private String service_user_id;
	
	
	/**
	 * The fields from here through err_str have no notes of their own, and each holds text exactly
	 * as it was given.
	 */
	private String account_no;
	
	private String service_period;
	
	private String service_count;
	
	private String service_unit;
	
	private String selfpay;
	
	private String remark;
	
	private String pay_amount;
	
	private String gmt_payment;
	
	private String order_type;
	
	/**
	 * Stored alongside the order data in the same bean; no method here reads it or reacts to it
	 * being set.
	 */
	private String err_str;
	
	
	/**
	 * Kept separate from the customer field further down; the two are never synchronised, so
	 * setting one leaves the other unchanged.
	 */
	private String customer_name;
	
	private String customer_id;
	
	/**
	 * 客户给服务人员的评分
	 */
	private String appraise_score;
	
	/**
	 * coupon_id, coupon_name and coupon_type are three independent fields, and none is derived
	 * from another.
	 */
	private String coupon_id;
	
	private String coupon_name;
	
	private String coupon_type;
	
	/**
	 * 服务的平均分
	 */
	private String score_avg;

	/**
	 * 开始轴坐标
	 */
	private String service_start_axis_X;
	
	/**
	 * 开始轴坐标
	 */
	private String service_start_axis_Y;
	
	/**
	 * 结束 轴坐标
	 */
	private String service_end_axis_X;
	
	/**
	 * 结束 轴坐标
	 */
	private String service_end_axis_Y;
	
	
	/**
	 * 评论人 
	 */
	private String appraise_user; 
	
	/**
	 * 评论时间
	 */
	private String appraise_time;
	
	/**
	 * 评论内容
	 */
	private String appraise_content;
	
	/**
	 *  评分类型
	 */
	private String appraise_type;
	
	/**
	 * 服务状态
	 */
	private String service_status;
	
	/**
	 * 服务状态描述
	 */
	private String service_tag;
	
	/**
	 * 顾客付款时间
	 */
	private String order_date;
	
	
	/**
	 * 服务人员接单
	 */
	private String order_accept;
	
	/**
	 * 服务人员出发
	 */
	private String order_send;
	
	/**
	 * 服务人员指派
	 */
	private String order_assign;
	
	/**
	 * 服务开始时间
	 */
	private String service_start;
	
	/**
	 * 服务结束时间
	 */
	private String service_end;
	
	/**
	 * 服务人员姓名
	 */
	private String service_user_name;
	
	/**
	 * 服务人员电话
	 */
	private String service_user_phone;
	
	
	/**
	 *  服务订单编号
	 */
	private String order_no;
	
	
	
	/**
	 * This accessor sits among the field declarations, but its position in the class body has no
	 * effect on behaviour.
	 */
	public String getOrder_date() {
		return order_date;
	}


	public void setOrder_date(String order_date) {
		this.order_date = order_date;
	}


	/**
	 * 服务的费用 
	 */
	private String fcd;
	
	
	/**
	 * 预约时间
	 */
	private String reserve_date;

	
	/**
	 * 服务类型 ，服务名称  服务时间，健康管家
	 */
	private String service_name;
	
	
	/**
	 * 服务描述
	 */
	private String description;
	
	
	/**
	 * 地址，	位置，服务详细地点 
	 */
	private String address;
	
	/**
	 * 联系人
	 */
	private String customer;

	/**
	 * Stored separately from service_user_phone, and nothing checks that either one is set.
	 */
	private String phone;
	
	

	
	/**
	 * 编码
	 */
	private String order_id;
	
	
	/**
	 * Each getter from here on returns the stored reference as is, or null if its setter was never
	 * called. Setters overwrite without checks, so passing null clears a value.
	 */
	public String getCount_unit() {
		return count_unit;
	}


	public void setCount_unit(String count_unit) {
		this.count_unit = count_unit;
	}


	/**
	 * The pre-start and pre-end values are kept apart from service_start and service_end, so
	 * setting one pair does not touch the other.
	 */
	public String getService_start_pre() {
		return service_start_pre;
	}


	public void setService_start_pre(String service_start_pre) {
		this.service_start_pre = service_start_pre;
	}


	public String getService_end_pre() {
		return service_end_pre;
	}


	public void setService_end_pre(String service_end_pre) {
		this.service_end_pre = service_end_pre;
	}


	public String getCareItem() {
		return careItem;
	}


	public void setCareItem(String careItem) {
		this.careItem = careItem;
	}


	public String getService_user_id() {
		return service_user_id;
	}

	
	public void setService_user_id(String service_user_id) {
		this.service_user_id = service_user_id;
	}


	public String getAccount_no() {
		return account_no;
	}


	public void setAccount_no(String account_no) {
		this.account_no = account_no;
	}


	public String getService_period() {
		return service_period;
	}


	public void setService_period(String service_period) {
		this.service_period = service_period;
	}


	/**
	 * service_count is text, so any arithmetic with it, such as multiplying by a unit price, needs
	 * parsing by the caller; a value of "2" stays the string "2" here.
	 */
	public String getService_count() {
		return service_count;
	}


	public void setService_count(String service_count) {
		this.service_count = service_count;
	}


	public String getService_unit() {
		return service_unit;
	}


	public void setService_unit(String service_unit) {
		this.service_unit = service_unit;
	}


	public String getSelfpay() {
		return selfpay;
	}


	public void setSelfpay(String selfpay) {
		this.selfpay = selfpay;
	}


	public String getRemark() {
		return remark;
	}


	public void setRemark(String remark) {
		this.remark = remark;
	}


	/**
	 * The amount is held as a String, so "12.50" and "12.5" count as different values here, and no
	 * rounding or currency handling is applied.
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


	public String getOrder_type() {
		return order_type;
	}


	public void setOrder_type(String order_type) {
		this.order_type = order_type;
	}


	public String getErr_str() {
		return err_str;
	}


	public void setErr_str(String err_str) {
		this.err_str = err_str;
	}


	public String getCustomer_name() {
		return customer_name;
	}


	public void setCustomer_name(String customer_name) {
		this.customer_name = customer_name;
	}


	public String getCustomer_id() {
		return customer_id;
	}


	public void setCustomer_id(String customer_id) {
		this.customer_id = customer_id;
	}


	public String getAppraise_score() {
		return appraise_score;
	}


	public void setAppraise_score(String appraise_score) {
		this.appraise_score = appraise_score;
	}


	public String getCoupon_id() {
		return coupon_id;
	}


	public void setCoupon_id(String coupon_id) {
		this.coupon_id = coupon_id;
	}


	public String getCoupon_name() {
		return coupon_name;
	}


	public void setCoupon_name(String coupon_name) {
		this.coupon_name = coupon_name;
	}


	public String getCoupon_type() {
		return coupon_type;
	}


	public void setCoupon_type(String coupon_type) {
		this.coupon_type = coupon_type;
	}


	public String getScore_avg() {
		return score_avg;
	}


	public void setScore_avg(String score_avg) {
		this.score_avg = score_avg;
	}


	/**
	 * The start and end coordinates are four independent strings, and nothing ensures that an X is
	 * set together with its Y.
	 */
	public String getService_start_axis_X() {
		return service_start_axis_X;
	}


	public void setService_start_axis_X(String service_start_axis_X) {
		this.service_start_axis_X = service_start_axis_X;
	}


	public String getService_start_axis_Y() {
		return service_start_axis_Y;
	}


	public void setService_start_axis_Y(String service_start_axis_Y) {
		this.service_start_axis_Y = service_start_axis_Y;
	}


	public String getService_end_axis_X() {
		return service_end_axis_X;
	}


	public void setService_end_axis_X(String service_end_axis_X) {
		this.service_end_axis_X = service_end_axis_X;
	}


	public String getService_end_axis_Y() {
		return service_end_axis_Y;
	}


	public void setService_end_axis_Y(String service_end_axis_Y) {
		this.service_end_axis_Y = service_end_axis_Y;
	}


	public String getAppraise_user() {
		return appraise_user;
	}


	public void setAppraise_user(String appraise_user) {
		this.appraise_user = appraise_user;
	}


	public String getAppraise_time() {
		return appraise_time;
	}


	public void setAppraise_time(String appraise_time) {
		this.appraise_time = appraise_time;
	}


	public String getAppraise_content() {
		return appraise_content;
	}


	public void setAppraise_content(String appraise_content) {
		this.appraise_content = appraise_content;
	}


	public String getAppraise_type() {
		return appraise_type;
	}


	public void setAppraise_type(String appraise_type) {
		this.appraise_type = appraise_type;
	}


	/**
	 * service_status and service_tag are not tied together, so updating the status does not
	 * refresh the tag text.
	 */
	public String getService_status() {
		return service_status;
	}


	public void setService_status(String service_status) {
		this.service_status = service_status;
	}


	public String getService_tag() {
		return service_tag;
	}


	public void setService_tag(String service_tag) {
		this.service_tag = service_tag;
	}


	/**
	 * order_accept, order_send, order_assign, service_start and service_end are each set
	 * separately, so nothing here enforces that they are filled in sequence or in time order.
	 */
	public String getOrder_accept() {
		return order_accept;
	}


	public void setOrder_accept(String order_accept) {
		this.order_accept = order_accept;
	}


	public String getOrder_send() {
		return order_send;
	}


	public void setOrder_send(String order_send) {
		this.order_send = order_send;
	}


	public String getOrder_assign() {
		return order_assign;
	}


	public void setOrder_assign(String order_assign) {
		this.order_assign = order_assign;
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


	public String getService_user_name() {
		return service_user_name;
	}


	public void setService_user_name(String service_user_name) {
		this.service_user_name = service_user_name;
	}


	public String getService_user_phone() {
		return service_user_phone;
	}


	public void setService_user_phone(String service_user_phone) {
		this.service_user_phone = service_user_phone;
	}


	public String getOrder_no() {
		return order_no;
	}

	public void setOrder_no(String order_no) {
		this.order_no = order_no;
	}

	/**
	 * fcd and pay_amount are separate fields, and neither getter computes one from the other.
	 */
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




	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getCustomer() {
		return customer;
	}

	public void setCustomer(String customer) {
		this.customer = customer;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}



	/**
	 * order_id and order_no are two separate identifiers in this bean, and neither is derived from
	 * the other.
	 */
	public String getOrder_id() {
		return order_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}
	
	
	

}
