/*
 * Shows one order's details with buttons to accept or reject it, and reports the choice to the
 * server. The order arrives either as an orderDetailBean extra, which initData renders at once, or
 * as an orderId extra, which initView uses to fetch the detail that OrderDetailInterface renders.
 * onCreate reads orderId before initView and the bean after it, so an intent carrying both starts
 * the fetch and also renders the bean. Both buttons share one listener that posts the account, the
 * order id and a supplier_operation code, then on success opens the next screen and finishes this
 * one.
 */
package com.fenmebex.ucan.ui.mymessage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.fenmebex.ucan.MyApplication;
import com.fenmebex.ucan.R;
import com.fenmebex.ucan.common.Constant;
import com.fenmebex.ucan.common.component.CommonBack;
import com.fenmebex.ucan.common.component.CommonToast;
import com.fenmebex.ucan.common.dialog.LoadingDialog;
import com.fenmebex.ucan.common.widget.MyListView;
import com.fenmebex.ucan.db.bean.Account;
import com.fenmebex.ucan.db.cache.AccountCache;
import com.fenmebex.ucan.entry.order.OrderDetailBean;
import com.fenmebex.ucan.ui.MainActivity;
import com.fenmebex.ucan.ui.order.OrderWaitDistributeActivity;
import com.fenmebex.ucan.util.CommonConstant;
import com.fenmebex.ucan.util.SetUtil;
import com.fenmebex.ucan.volley.VolleyBean;
import com.fenmebex.ucan.volley.VolleyInterface;
import com.fenmebex.ucan.volley.VolleyReqManage;

import java.util.HashMap;
import java.util.Map;

public class OrderWaitReceiveActivity extends Activity {

	private LinearLayout giveLly;
	private TextView giveOneTv;
	private TextView giveTwoTv;
	private TextView orderSendTimeTv;
	private TextView orderSendDateTv;
	private TextView orderNumTv;
	private TextView orderStateTv;
	private TextView timeTv;
	private TextView longTv;
	private MyListView mCareLv;
	private LinearLayout mCareLly;
	private TextView serviceContentTv;
	private TextView seviceDateTv;
	private TextView periodTv;
	private TextView serviceRequestTv;
	private TextView serviceAddressTv;
	private TextView contactorTv;
	private TextView contactTelTv;
	private TextView orderNoReceiverTv;
	private TextView orderReceiverTv;
	private TextView youhuiTv;
	/**
	 * Id used for the detail fetch and the status update; taken from the orderId extra, then
	 * replaced by the bean's own id when a bean extra is present.
	 */
	private String order_id;
	private Account account;
	/**
	 * Must be set before accept or reject, because its order type picks the status endpoint;
	 * filled from the intent extra or by the detail reply.
	 */
	private OrderDetailBean orderDetailBean;
	private TextView orderTimeTv;
	private TextView orderReceiveTimeTv;
	private LoadingDialog loadingDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_wait_receive);
		MyApplication.getInstance().addActivity(this);
		CommonBack.AddBackTool(OrderWaitReceiveActivity.this, 1, getResources().getString(R.string.work_order), 0);
		account = AccountCache.getInstance().getAccount(CommonConstant.ACCOUNT_CACHE_NAME, OrderWaitReceiveActivity.this);
		// Read before initView because initView sends the detail request only when this is
		// non-null.
		order_id = getIntent().getStringExtra("orderId");
		initView();
		// Read after initView so the views that initData writes to already exist.
		orderDetailBean = (OrderDetailBean) getIntent().getSerializableExtra("orderDetailBean");
		if (orderDetailBean != null) {
			order_id = orderDetailBean.getOrder_id();
			initData();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with onPageEnd in onPause under the same page name.
		MobclickAgent.onPageStart("待接收、拒绝工单详情"); // 统计页面
		MobclickAgent.onResume(OrderWaitReceiveActivity.this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("待接收、拒绝工单详情");
		MobclickAgent.onPause(OrderWaitReceiveActivity.this);
	}

	/**
	 * 初始化View
	 */
	private void initView() {
		loadingDialog = new LoadingDialog(OrderWaitReceiveActivity.this);
		giveLly = (LinearLayout) findViewById(R.id.give_lly);
		giveOneTv = (TextView) findViewById(R.id.give_tv_one);
		giveTwoTv = (TextView) findViewById(R.id.give_tv_two);
		orderSendTimeTv = (TextView) findViewById(R.id.order_send_time_tv);
		orderSendDateTv = (TextView) findViewById(R.id.order_send_date_tv);
		orderNumTv = (TextView) findViewById(R.id.order_num_tv);
		orderStateTv = (TextView) findViewById(R.id.order_state_tv);
		mCareLv = (MyListView) findViewById(R.id.care_lv);
		mCareLly = (LinearLayout) findViewById(R.id.care_lly);
		serviceContentTv = (TextView) findViewById(R.id.service_content_tv);
		seviceDateTv = (TextView) findViewById(R.id.service_date_tv);
		serviceRequestTv = (TextView) findViewById(R.id.service_ask_tv);
		serviceAddressTv = (TextView) findViewById(R.id.service_address_tv);
		contactorTv = (TextView) findViewById(R.id.service_contactor_tv);
		contactTelTv = (TextView) findViewById(R.id.service_tel_tv);
		youhuiTv = (TextView) findViewById(R.id.service_youhui_tv);
		orderNoReceiverTv = (TextView) findViewById(R.id.no_receive_tv);
		periodTv = (TextView) findViewById(R.id.service_date_period_tv);
		timeTv = (TextView) findViewById(R.id.service_date_time_tv);
		longTv = (TextView) findViewById(R.id.service_date_long_tv);
		orderReceiverTv = (TextView) findViewById(R.id.receive_tv);
		// Both buttons share one listener class; onClick tells them apart by view id.
		orderNoReceiverTv.setOnClickListener(new OrderReceiverOnClicklistener());
		orderReceiverTv.setOnClickListener(new OrderReceiverOnClicklistener());
		// Only an orderId extra starts the fetch; when only a bean extra is given, order_id is
		// still null here, nothing is requested and initData alone fills the screen.
		if (order_id != null) {
			/**
			 * 请求订单详情数据
			 */
			loadingDialog.show();
			Map<String, String> orderMap = new HashMap<String, String>();
			orderMap.put("type", account.getType());
			orderMap.put("key", account.getKey());
			orderMap.put("object_id", account.getUuid());
			orderMap.put("order_id", order_id);
			VolleyReqManage volley = VolleyReqManage.getInstance();
			volley.methodPost(OrderWaitReceiveActivity.this, OrderDetailBean.class, Constant.GET_ORDER_DETAIL, orderMap, new OrderDetailInterface());
		}
	}

	/**
	 * 填充数据
	 */
	private void initData() {
		SetUtil.setType(orderDetailBean, timeTv, longTv, periodTv, giveLly, giveOneTv, giveTwoTv, mCareLv, mCareLly, getApplication());
		if (orderDetailBean.getOrder_send() != null ) {
			// order_send must contain a space: the text after the first space follows the
			// distribute-time label and the text before it goes to the date view, so for "A B" the
			// time row shows the label, two spaces, then B. Without a space, index 1 throws
			// ArrayIndexOutOfBoundsException.
			orderSendTimeTv.setText(getResources().getString(R.string.work_distribute_time) + "  " + orderDetailBean.getOrder_send().split(" ")[1]);
			orderSendDateTv.setText(orderDetailBean.getOrder_send().split(" ")[0]);
		} else {
			orderSendTimeTv.setText(getResources().getString(R.string.work_distribute_time) + "  ");
			orderSendDateTv.setText("");
		}
		// This field and the ones below follow the same rule: a null value still shows its label
		// and separator spaces, so the row keeps its caption.
		if (orderDetailBean.getOrder_no() != null) {
			orderNumTv.setText(getResources().getString(R.string.work_number) + "   " + orderDetailBean.getOrder_no());
		} else {
			orderNumTv.setText(getResources().getString(R.string.work_number) + "   ");
		}
		if (orderDetailBean.getService_name() != null) {
			serviceContentTv.setText(getResources().getString(R.string.service_context) + " " + orderDetailBean.getService_name());
		} else {
			serviceContentTv.setText(getResources().getString(R.string.service_context) + " ");
		}
		if (orderDetailBean.getReserve_date() != null) {
			seviceDateTv.setText(getResources().getString(R.string.service_date) + " " + orderDetailBean.getReserve_date());
		} else {
			seviceDateTv.setText(getResources().getString(R.string.service_date) + " ");
		}
		if (orderDetailBean.getDescription() != null) {
			serviceRequestTv.setText(getResources().getString(R.string.service_required) + " " + orderDetailBean.getDescription());
		} else {
			serviceRequestTv.setText(getResources().getString(R.string.service_required) + " ");
		}
		if (orderDetailBean.getAddress() != null) {
			serviceAddressTv.setText(getResources().getString(R.string.service_address) + " " + orderDetailBean.getAddress());
		} else {
			serviceAddressTv.setText(getResources().getString(R.string.service_address) + " ");
		}
		if (orderDetailBean.getCustomer() != null) {
			contactorTv.setText(getResources().getString(R.string.contact_person) + " " + orderDetailBean.getCustomer());
		} else {
			contactorTv.setText(getResources().getString(R.string.contact_person) + " ");
		}
		if (orderDetailBean.getPhone() != null) {
			contactTelTv.setText(getResources().getString(R.string.contact_phone) + " " + orderDetailBean.getPhone());
		} else {
			contactTelTv.setText(getResources().getString(R.string.contact_phone) + " ");
		}
		// The coupon row alone also treats an empty name as absent, and then shows the label
		// followed by a fixed fallback text instead of nothing.
		if (orderDetailBean.getCoupon_name() != null && !orderDetailBean.getCoupon_name().equals("")) {
			youhuiTv.setText(getResources().getString(R.string.youhui) + orderDetailBean.getCoupon_name());
		} else {
			youhuiTv.setText(getResources().getString(R.string.youhui) + " 未使用");
		}
	}

	/**
	 * 接受、拒绝工单点击事件监听
	 */
	class OrderReceiverOnClicklistener implements View.OnClickListener {
		@Override
		public void onClick(final View v) {
			// Either button sends the same fields; only supplier_operation differs.
			Map<String, String> paramter = new HashMap<String, String>();
			paramter.put("type", account.getType());
			paramter.put("key", account.getKey());
			paramter.put("object_id", account.getUuid());
			paramter.put("object_name", account.getSupplier_name());
			paramter.put("order_id", order_id);
			switch (v.getId()) {
			case R.id.no_receive_tv:
				// Reject sends 2 and accept sends 1; the default branch adds no code, and only
				// these two views have this listener.
				paramter.put("supplier_operation", "2");
				break;
			case R.id.receive_tv:
				paramter.put("supplier_operation", "1");
				break;
			default:
				break;
			}
			String url = Constant.ORDER_UPDATE_ORDER_STATUS;
			// Order types 3 and 4 use the O2O status endpoint and any other type the standard one;
			// for example, type 4 posts to ORDER_UPDATE_ORDER_STATUS_O2O. getOrder_type must be
			// non-null here, and orderDetailBean must already be set by the extra or the detail
			// reply.
			if (orderDetailBean.getOrder_type().equals("3") ||orderDetailBean.getOrder_type().equals("4")) {
				url = Constant.ORDER_UPDATE_ORDER_STATUS_O2O;
			}
			VolleyReqManage volley = VolleyReqManage.getInstance();
			volley.methodPost(OrderWaitReceiveActivity.this, null,url, paramter, new VolleyInterface() {

				@Override
				public void gainData(VolleyBean bean) {
					if (bean.isSuccess()) {
						Intent intent = new Intent();
						// v is final so the reply can still tell which button was pressed: reject
						// returns to MainActivity with no extras, accept opens
						// OrderWaitDistributeActivity carrying the same bean.
						if (v.getId() == R.id.no_receive_tv) {
							intent.setClass(OrderWaitReceiveActivity.this, MainActivity.class);
						}
						if (v.getId() == R.id.receive_tv) {
							intent.setClass(OrderWaitReceiveActivity.this, OrderWaitDistributeActivity.class);
							intent.putExtra("orderDetailBean", orderDetailBean);
						}
						startActivity(intent);
						// Finishing removes this screen, so Back from the next one does not return
						// to an order already answered.
						OrderWaitReceiveActivity.this.finish();
					} else {
						CommonToast.showToast(OrderWaitReceiveActivity.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
					}
				}
			});
		}
	}

	/**
	 * 订单详情请求回调
	 */
	class OrderDetailInterface implements VolleyInterface {

		@Override
		public void gainData(VolleyBean bean) {
			// Closes the dialog that initView opened before the request, on success or failure.
			loadingDialog.dismiss();
			if (bean.isSuccess()) {
				OrderDetailBean detailBean = (OrderDetailBean) bean.getObject();
				// Kept for the accept and reject clicks, which read the order's type from it.
				orderDetailBean = detailBean;
				// Same order_send rule as in initData: a space is needed, with the date before it
				// and the time after it.
				if (detailBean.getOrder_send() != null) {
					orderSendTimeTv.setText(getResources().getString(R.string.work_distribute_time) + "  " + detailBean.getOrder_send().split(" ")[1]);
					orderSendDateTv.setText(detailBean.getOrder_send().split(" ")[0]);
				} else {
					orderSendTimeTv.setText(getResources().getString(R.string.work_distribute_time) + "  ");
					orderSendDateTv.setText("");
				}
				// The remaining fields use initData's null handling; this reply does not set the
				// coupon row or call SetUtil.setType.
				if (detailBean.getOrder_no() != null) {
					orderNumTv.setText(getResources().getString(R.string.work_number) + "   " + detailBean.getOrder_no());
				} else {
					orderNumTv.setText(getResources().getString(R.string.work_number) + "   ");
				}
				if (detailBean.getService_name() != null) {
					serviceContentTv.setText(getResources().getString(R.string.service_context) + " " + detailBean.getService_name());
				} else {
					serviceContentTv.setText(getResources().getString(R.string.service_context) + " ");
				}
				if (detailBean.getReserve_date() != null) {
					seviceDateTv.setText(getResources().getString(R.string.service_date) + " " + detailBean.getReserve_date());
				} else {
					seviceDateTv.setText(getResources().getString(R.string.service_date) + " ");
				}
				if (detailBean.getDescription() != null) {
					serviceRequestTv.setText(getResources().getString(R.string.service_required) + " " + detailBean.getDescription());
				} else {
					serviceRequestTv.setText(getResources().getString(R.string.service_required) + " ");
				}
				if (detailBean.getAddress() != null) {
					serviceAddressTv.setText(getResources().getString(R.string.service_address) + " " + detailBean.getAddress());
				} else {
					serviceAddressTv.setText(getResources().getString(R.string.service_address) + " ");
				}
				if (detailBean.getCustomer() != null) {
					contactorTv.setText(getResources().getString(R.string.contact_person) + " " + detailBean.getCustomer());
				} else {
					contactorTv.setText(getResources().getString(R.string.contact_person) + " ");
				}
				if (detailBean.getPhone() != null) {
					contactTelTv.setText(getResources().getString(R.string.contact_phone) + " " + detailBean.getPhone());
				} else {
					contactTelTv.setText(getResources().getString(R.string.contact_phone) + " ");
				}
			} else {
				CommonToast.showToast(OrderWaitReceiveActivity.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
			}
		}
	}
}
