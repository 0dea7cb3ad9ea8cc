/*
 * Shows a work order that is waiting to be accepted, read as an OrderDetailBean from the launching
 * Intent. onCreate inflates the layout into mView, makes it the content view, looks up the text
 * views through it and then fills them from the bean. onResume and onPause report the visit to
 * MobclickAgent under one shared page name.
 */
package com.fenmebex.ucan.ui.order;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.fenmebex.ucan.R;
import com.fenmebex.ucan.common.component.CommonBack;
import com.fenmebex.ucan.entry.order.OrderDetailBean;

/**
 * 【工单的详情】
 */
public class OrderDetailActivity extends Activity {

	// 【页面介绍】
	private View mView;
	private TextView mTvReceiveTime;
	private TextView mTvDistributeTime;
	private TextView mTvContact;
	private TextView mTvPhone;
	private TextView mTvNumber;
	private TextView mTvServiceDate;
	private TextView mTvServiceContext;
	private TextView mTvServiceAddress;
	private TextView mTvServiceRequirment;

	private TextView mTvMeetTime;

	// 【End 页面介绍】

	// 【页面逻辑】
	/**
	 * 页面创建
	 * 
	 * @param savedInstanceState
	 *            savedInstanceState
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflated with no parent, then set as the content view, so mView is the root of the shown
		// tree and findView can search it directly.
		mView = this.getLayoutInflater().inflate(R.layout.order_detail, null);
		setContentView(mView);
		CommonBack.AddBackTool(OrderDetailActivity.this, 1,
				getString(R.string.work_order), 1);
		// findView has to come before initData, which writes into the fields it assigns.
		findView();
		initData();
		addAction();
	}

	/**
	 * 【运行周期】
	 */
	@Override
	protected void onPause() {
		super.onPause();
		// Same page name as onPageStart in onResume, so Umeng can pair the start and end of the
		// visit.
		MobclickAgent.onPageEnd("待接受工单详情");
		MobclickAgent.onPause(this);

	}

	/**
	 * 【获取布局】
	 */
	private void findView() {
		// Each lookup searches the inflated root mView, which is the tree shown on screen.
		mTvContact = (TextView) mView.findViewById(R.id.order_detail_tv_contact);
		mTvDistributeTime = (TextView) mView.findViewById(R.id.order_detail_tv_distribute_time);
		mTvMeetTime = (TextView) mView.findViewById(R.id.order_detail_tv_meet_time);
		mTvNumber = (TextView) mView.findViewById(R.id.order_detail_tv_number);
		mTvPhone = (TextView) mView.findViewById(R.id.order_detail_tv_phone);
		mTvReceiveTime = (TextView) mView.findViewById(R.id.order_detail_tv_receive_time);
		mTvServiceAddress = (TextView) mView.findViewById(R.id.order_detail_tv_service_address);
		mTvServiceContext = (TextView) mView.findViewById(R.id.order_detail_tv_service_context);
		mTvServiceDate = (TextView) mView.findViewById(R.id.order_detail_tv_service_date);
		mTvServiceRequirment = (TextView) mView.findViewById(R.id.order_detail_tv_service_requirment);

	}

	/** 
	 * 【初始化数据】
	 */
	private void initData() {
		// The bean is held only in this local variable; if the extra is missing, every view keeps
		// its layout text.
		OrderDetailBean orderDetailBean = (OrderDetailBean) getIntent().getSerializableExtra("orderDetailBean");
		if (orderDetailBean != null) {
			mTvContact.setText(orderDetailBean.getCustomer());
			mTvDistributeTime.setText(orderDetailBean.getOrder_send());
			// reserve_date fills both the meeting time and the service date.
			mTvMeetTime.setText(orderDetailBean.getReserve_date());
			mTvNumber.setText(orderDetailBean.getOrder_no());
			mTvPhone.setText(orderDetailBean.getPhone());
			mTvReceiveTime.setText(orderDetailBean.getOrder_accept());
			mTvServiceAddress.setText(orderDetailBean.getAddress());
			mTvServiceContext.setText(orderDetailBean.getService_name());
			mTvServiceDate.setText(orderDetailBean.getReserve_date());
			mTvServiceRequirment.setText(orderDetailBean.getDescription());
		}
	}

	/**
	 * 【运行周期】
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("待接受工单详情");
		MobclickAgent.onResume(this);
		// Resets the back bar on every resume with the literal title 工单详情, where onCreate used the
		// work_order resource.
		CommonBack.AddBackTool(OrderDetailActivity.this, 1, "工单详情", 1);
	}

	/** 
	 * 【初始化监听器】
	 */
	private void addAction() {

	}
}
