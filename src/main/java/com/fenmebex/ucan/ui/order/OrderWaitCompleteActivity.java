/*
 * Shows one order that is waiting for completion and lets the user act on it. The order arrives as
 * a serialized OrderDetailBean in the launching intent, and initData copies its fields into the
 * views. One listener class sends each click to an action: start service for the servicer, pick a
 * new servicer, assign the picked servicer, change the service time, return the order, or call the
 * contact phone. Picking a servicer opens ChooseServicerActivity with request code 1;
 * onActivityResult stores the chosen uuid and order id, then reloads the order details before the
 * assign button posts the change. Order types "3" and "4" send every request to its O2O endpoint
 * instead.
 */
package com.fenmebex.ucan.ui.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.fenmebex.ucan.R;
import com.fenmebex.ucan.common.Constant;
import com.fenmebex.ucan.common.component.CommonBack;
import com.fenmebex.ucan.common.component.CommonToast;
import com.fenmebex.ucan.common.dialog.ConfirmCancelDialog;
import com.fenmebex.ucan.common.dialog.DateTimePickerDialog;
import com.fenmebex.ucan.common.dialog.LoadingDialog;
import com.fenmebex.ucan.common.widget.MyListView;
import com.fenmebex.ucan.db.cache.AccountCache;
import com.fenmebex.ucan.entry.ServicePerson;
import com.fenmebex.ucan.entry.order.OrderDetailBean;
import com.fenmebex.ucan.interfaces.CancelInterface;
import com.fenmebex.ucan.interfaces.ConfirmInterface;
import com.fenmebex.ucan.interfaces.configs.IHandler;
import com.fenmebex.ucan.ui.MainActivity;
import com.fenmebex.ucan.util.CallPhoneDialog;
import com.fenmebex.ucan.util.CommonConstant;
import com.fenmebex.ucan.util.DateAndTimePop;
import com.fenmebex.ucan.util.GetUtil;
import com.fenmebex.ucan.util.HttpReqUtil;
import com.fenmebex.ucan.util.SetUtil;
import com.fenmebex.ucan.util.StringUtil;
import com.fenmebex.ucan.volley.VolleyBean;
import com.fenmebex.ucan.volley.VolleyInterface;
import com.fenmebex.ucan.volley.VolleyReqManage;

import java.util.HashMap;
import java.util.Map;

/**
 * The activity's own fields carry state between the chooser result and later clicks: servicerId,
 * orderId and the reloaded orderDetailBean.
 */
public class OrderWaitCompleteActivity extends Activity {
	private View mView;
	private MyListView mCareLv;
	private LinearLayout mCareLly;
	private TextView mTvStart;
	private TextView mTvDistributeTime;
	private TextView mTvServicer;
	private TextView mTvPhone;
	private TextView mTvAcceptTime;
	private TextView mTvSendTime;
	private TextView mTvNumber;
	private TextView mTvState;
	private TextView mTvServiceContext;
	private TextView mTvServiceTime;
	private TextView mTvServiceRequirment;
	private TextView mTvServicePhone;
	private TextView mTvSelectSerivcer;
	private TextView mTvSelectAgain;
	private TextView mTvWaitCompleteApp;
	private LinearLayout giveLly;
	private TextView giveOneTv;
	private TextView giveTwoTv;
	private TextView mTvChangeOrder;
	private TextView mTvReturnOrder;
	private TextView mTvServiceContact;
	private TextView mTvServiceAddress;
	/**
	 * The activity itself, kept so the anonymous callbacks can pass it to HttpReqUtil and
	 * CallPhoneDialog.
	 */
	private Activity activity;
	private RelativeLayout mRlyCall;
	private DateTimePickerDialog dateTimePickerDialog;
	/**
	 * Comes first from the intent extra "orderDetailBean". A successful initOrderDetail replaces
	 * it, so later actions read the order type and service_user_id from the reloaded bean.
	 */
	private OrderDetailBean orderDetailBean;
	private Dialog mSureDialog;
	private Dialog mStartDialog;
	private LoadingDialog loadingDialog;
	/**
	 * Holds the most recently created instance. It is set in onCreate and cleared in onDestroy.
	 */
	public static OrderWaitCompleteActivity in;
	private DateAndTimePop dateAndTimePop;

	private TextView periodTv;
	private TextView timeTv;
	private TextView longTv;

	/**
	 * The servicer returned by ChooseServicerActivity in the "ServicePerson" extra.
	 */
	private ServicePerson.Service.Servicer servicer;

	/**
	 * Null until the chooser returns a servicer. While it is null, the assign click only shows the
	 * "please choose again" toast.
	 */
	private String servicerId;
	/**
	 * Read from the intent's "otype" extra and passed on to initOrderDetail.
	 */
	private String otype;
	/**
	 * The order id returned by the chooser. Once set, selectSeriver and initUpdateOrder use it
	 * instead of the bean's id.
	 */
	private String orderId;

	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mView=View.inflate(OrderWaitCompleteActivity.this, R.layout.order_wait_complete, null);
		setContentView(mView);
		// Puts in the back bar with the work-order title. onResume replaces it each time the
		// screen resumes.
		CommonBack.AddBackTool(this, 1, getString(R.string.work_order), 1);
		// Stored before the views are bound, so other code can reach this instance through the
		// static field as soon as onCreate runs.
		in=this;
		activity=OrderWaitCompleteActivity.this;
		// findView must run before initData, which writes into the bound views. addAction runs
		// last and attaches click handlers to those same views.
		findView();
		initData();

		addAction();
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onPause() {
		super.onPause();
		// The page name must match the one passed to onPageStart in onResume, so both calls
		// measure the same page.
		MobclickAgent.onPageEnd("待完成工单详情");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A closed screen is not kept in the static field.
		if (in == this) {
			in = null;
		}
	}
	private void findView(){
		loadingDialog=new LoadingDialog(OrderWaitCompleteActivity.this);
		// Some views are found through the activity and some through mView. Both search the same
		// tree, because mView is the content view.
		giveLly=(LinearLayout)findViewById(R.id.give_lly);
		giveOneTv=(TextView)findViewById(R.id.give_tv_one);
		giveTwoTv=(TextView)findViewById(R.id.give_tv_two);
		mTvStart=(TextView)mView.findViewById(R.id.order_wait_complete_tv_start);
		mTvDistributeTime=(TextView)mView.findViewById(R.id.order_wait_complete_tv_distribute_time);
		mCareLv=(MyListView)mView.findViewById(R.id.care_lv);
		mCareLly=(LinearLayout)mView.findViewById(R.id.care_lly);
		mTvServicer=(TextView)mView.findViewById(R.id.order_wait_complete_tv_servicer);
		mTvPhone=(TextView)mView.findViewById(R.id.order_wait_complete_tv_phone);
		mTvAcceptTime=(TextView)mView.findViewById(R.id.order_wait_complete_tv_accept_time);
		mTvSendTime=(TextView)mView.findViewById(R.id.order_wait_complete_tv_send_time);
		mTvNumber=(TextView)mView.findViewById(R.id.order_wait_complete_tv_number);
		mTvState=(TextView)mView.findViewById(R.id.order_wait_complete_tv_state);
		mTvServiceContext=(TextView)mView.findViewById(R.id.order_wait_complete_tv_service_context);
		mTvServiceTime=(TextView)mView.findViewById(R.id.order_wait_complete_tv_service_time);
		mTvServiceRequirment=(TextView)mView.findViewById(R.id.order_wait_complete_tv_service_requirment);
		mTvServiceAddress=(TextView)mView.findViewById(R.id.order_wait_complete_tv_service_address);
		mTvServiceContact=(TextView)mView.findViewById(R.id.order_wait_complete_tv_service_contact);
		mTvServicePhone=(TextView)mView.findViewById(R.id.order_wait_complete_tv_service_phone);
		mTvSelectSerivcer=(TextView)mView.findViewById(R.id.order_wait_complete_tv_distribute_servicer);
		mTvSelectAgain=(TextView)mView.findViewById(R.id.order_wait_complete_tv_select);
		mTvChangeOrder=(TextView)mView.findViewById(R.id.order_wait_complete_tv_change_order);
		mTvReturnOrder=(TextView)mView.findViewById(R.id.return_tv_order);
		mTvWaitCompleteApp=(TextView)mView.findViewById(R.id.order_wait_complete_app);
		periodTv=(TextView)findViewById(R.id.service_date_period_tv);
		timeTv=(TextView)findViewById(R.id.service_date_time_tv);
		longTv=(TextView)findViewById(R.id.service_date_long_tv);
		mRlyCall=(RelativeLayout)mView.findViewById(R.id.order_wait_complete_rly_call);
	}
	private void initData(){
		dateTimePickerDialog=new DateTimePickerDialog(this);
		dateAndTimePop=new DateAndTimePop(this);
		// If the extra is missing, the bean stays null and no view is filled from it.
		orderDetailBean=(OrderDetailBean)getIntent().getSerializableExtra("orderDetailBean");
		otype=getIntent().getStringExtra("otype");
		if(orderDetailBean!=null){
			// SetUtil.setType fills the service-date, gift and care-list views from the bean.
			SetUtil.setType(orderDetailBean, timeTv, longTv, periodTv, giveLly, giveOneTv, giveTwoTv, mCareLv, mCareLly, getApplication());
			// For example, an order type of "3" or "4" hides the return-order button, so return is
			// only offered for the other types.
			if(orderDetailBean.getOrder_type().equals("3")||orderDetailBean.getOrder_type().equals("4")){
				mTvReturnOrder.setVisibility(View.GONE);
			}
			mTvDistributeTime.setText(orderDetailBean.getOrder_assign());
			mTvServicer.setText(orderDetailBean.getService_user_name());
			mTvSelectAgain.setText(orderDetailBean.getService_user_name());
			mTvPhone.setText(orderDetailBean.getService_user_phone());
			mTvAcceptTime.setText(orderDetailBean.getOrder_accept());
			mTvSendTime.setText(orderDetailBean.getOrder_send());
			mTvNumber.setText(orderDetailBean.getOrder_no());
			mTvServiceContact.setText(orderDetailBean.getCustomer());
			mTvServiceContext.setText(orderDetailBean.getService_name());
			mTvServiceTime.setText(orderDetailBean.getReserve_date());
			mTvServiceRequirment.setText(orderDetailBean.getDescription());
			mTvServiceAddress.setText(orderDetailBean.getAddress());
			mTvServicePhone.setText(orderDetailBean.getPhone());
			// A null or empty coupon name shows "未使用" instead.
			if(orderDetailBean.getCoupon_name()!=null&&!orderDetailBean.getCoupon_name().equals("")){
				mTvWaitCompleteApp.setText(orderDetailBean.getCoupon_name());
			}else{
				mTvWaitCompleteApp.setText("未使用");
			}
			
			
		}

	}

	/**
	 * Each clickable view gets its own listener instance. All of them share one switch on the view
	 * id.
	 */
	private void addAction() {
		mTvStart.setOnClickListener(new MyOnclickListener());
		mTvSelectAgain.setOnClickListener(new MyOnclickListener());
		mTvChangeOrder.setOnClickListener(new MyOnclickListener());
		mRlyCall.setOnClickListener(new MyOnclickListener());
	    mTvReturnOrder.setOnClickListener(new MyOnclickListener());
		mTvSelectSerivcer.setOnClickListener(new MyOnclickListener());

	}
	/**
	 * 重新选择服务人员
	 */
	private  void selectSeriver() {
		Intent intent=new Intent(OrderWaitCompleteActivity.this,ChooseServicerActivity.class );
		intent.putExtra("isWaitComplete", true);
		// An order id from an earlier chooser result wins over the one in the bean.
		if(orderId!=null){
			intent.putExtra("orderId", orderId);
		}else{
			intent.putExtra("orderId", orderDetailBean.getOrder_id());
		}
		// Request code 1 is the value onActivityResult checks before it reads the chosen servicer.
		startActivityForResult(intent, 1);
	}
	/**
	 * 修改工单服务时间
	 */
	public void initUpdateOrder(String serviceDate) {
		HashMap<String, String> hashMap=new HashMap<String, String>();
		hashMap.put("key", GetUtil.getKey(getApplication()));
		hashMap.put("type", "gys");
		if(StringUtil.isEmpty(orderId)){
			hashMap.put("order_id", orderDetailBean.getOrder_id());
		}else{
			hashMap.put("order_id", orderId);
		}
		hashMap.put("order_date",serviceDate);
		// The loading dialog is dismissed in the response handler whether or not the update
		// succeeds.
		loadingDialog.show();
		String url=Constant.NETWORKURL + Constant.ORDER_UPDATE;
		// The same type check as elsewhere picks the O2O update endpoint for types "3" and "4".
		if(orderDetailBean.getOrder_type().equals("3")||orderDetailBean.getOrder_type().equals("4")){
			url=Constant.NETWORKURL + Constant.ORDER_UPDATE_O2O;
		}
		 new HttpReqUtil(activity, null).request(url, hashMap, new Handler(new Handler.Callback() {

				@Override
				public boolean handleMessage(Message msg) {
					loadingDialog.dismiss();
					if(msg.what==IHandler.SUCCESS){
						Toast.makeText(getApplication(), "工单修改成功", Toast.LENGTH_LONG).show();
						// On success the screen closes, so the old service time is not left on
						// display.
						finish();
					}else{
						Toast.makeText(getApplication(), "工单修改失败", Toast.LENGTH_LONG).show();
					}
					return false;
				}
			}));

	}

	/**
	 * 重新指派
	 */
	private void initDistributeServicer() {
		String serviceUserId=orderDetailBean.getService_user_id();
		// Posts only when a servicer was picked and is a different person. For example, a current
		// service_user_id of "u1" and a chosen uuid of "u1" skip the request and ask the user to
		// choose again.
		if(servicerId!=null&&!serviceUserId.equals(servicerId)){
			Map<String, String> params = new HashMap<String, String>();
			params.put("type", "gys");
			params.put("key", GetUtil.getKey(getApplication()));
			// Uses the order id returned by the chooser, which is set whenever servicerId is.
			params.put("order_id", orderId);
			params.put("object_id", GetUtil.getObjectId(getApplication()));
			params.put("object_name", GetUtil.getCountName(getApplication()));
			params.put("service_user_id", servicerId);
			// Uses the Volley assign URL, switched to the O2O one for types "3" and "4".
			String url=Constant.ORDER_ASSIGN;
			if(orderDetailBean.getOrder_type().equals("3")||orderDetailBean.getOrder_type().equals("4")){
				url=Constant.ORDER_O2O_ASSIGN;
			}
			new VolleyReqManage().methodPost(getApplication(), null, url, params, new VolleyInterface() {
				
				@Override
				public void gainData(VolleyBean volleyBean) {
					if(volleyBean.isSuccess()){
						loadingDialog.dismiss();
						Toast.makeText(getApplication(), "分配成功", Toast.LENGTH_LONG).show();
					}else{
						loadingDialog.dismiss();
						CommonToast.showToast(getApplication(), volleyBean.getMessage(), Toast.LENGTH_SHORT).show();
					}
				}
			});
		}else{
			loadingDialog.dismiss();
			CommonToast.showToast(getApplication(), "请重新选择服务人员", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * 退回工单
	 */
	public void showPhoneDialog() {
		mSureDialog = new ConfirmCancelDialog(this, "请确认", "确认退回工单吗？", new ConfirmInterface() {

			@Override
			public void confirmSeleted() {
				mSureDialog.dismiss();
				loadingDialog.show();
				HashMap<String, String> hashMap=new HashMap<String, String>();
				String objectId = GetUtil.getObjectId(getApplication());
				String objectName = GetUtil.getCountName(getApplication());
				hashMap.put("type", "gys");
				hashMap.put("key", GetUtil.getKey(getApplication()));
				// Falls back to the chooser's orderId when no bean was loaded. The O2O URL check
				// below also guards against a null bean.
				if(orderDetailBean!=null){
					hashMap.put("order_id", orderDetailBean.getOrder_id());
				}else{
					hashMap.put("order_id", orderId);
				}
				hashMap.put("object_id", objectId);
				hashMap.put("object_name", objectName);
				// Operation code "3" is what marks this status change as a return.
				hashMap.put("supplier_operation", "3");
				String url=Constant.NETWORKURL + Constant.ORDER_UPDATE_ORDER_STATUS;
				if(orderDetailBean!=null&&(orderDetailBean.getOrder_type().equals("3")||orderDetailBean.getOrder_type().equals("4"))){
					url=Constant.NETWORKURL + Constant.ORDER_UPDATE_ORDER_STATUS_O2O;
				}
				 new HttpReqUtil(activity, null).request(url, hashMap, new Handler(new Handler.Callback() {

						@Override
						public boolean handleMessage(Message msg) {
							// The dialog is dismissed on every response. Only success shows a
							// toast and closes the screen; a failure leaves the screen open with
							// no message.
							loadingDialog.dismiss();
							if(msg.what==IHandler.SUCCESS){
								loadingDialog.dismiss();
								Toast.makeText(getApplication(), "工单已退回", Toast.LENGTH_LONG).show();
								finish();			
							}
							return false;
						}
					}));
				 
			}
		}, new CancelInterface() {

					@Override
					public void cancelSeleted() {
						mSureDialog.dismiss();

					}

				});
		mSureDialog.show();
	}
	/**
	 * 开始服务
	 */
	private void initStartService() {
		mStartDialog = new ConfirmCancelDialog(this, "温馨提示", "您确定代替服务人员点击开始服务吗？",
				new ConfirmInterface() {

					@Override
					public void confirmSeleted() {
						mStartDialog.dismiss();
						loadingDialog.show();
						Map<String, String> params = new HashMap<String, String>();
						params.put("key", GetUtil.getKey(getApplication()));
						params.put("type", "gys");
						params.put("object_id", GetUtil.getObjectId(getApplication()));
						params.put("order_id",
								orderDetailBean.getOrder_id());
						params.put("operation", "1");
						// The operator name comes from the cached account's username, not from
						// GetUtil.getCountName as in the other requests.
						params.put("object_name", AccountCache.getInstance().getAccount(CommonConstant.ACCOUNT_CACHE_NAME, OrderWaitCompleteActivity.this).getUsername());
						String url=Constant.GET_ORDER_START_END_SERVICE;
						if(orderDetailBean.getOrder_type().equals("3")||orderDetailBean.getOrder_type().equals("4")){
							url=Constant.GET_ORDER_START_END_SERVICE_O2O;
						}
						new VolleyReqManage().methodPost(getApplication(), null,url, params, new VolleyInterface() {

							@Override
							public void gainData(VolleyBean volleyBean) {
									if(volleyBean.isSuccess()) {
										loadingDialog.dismiss();
										Toast.makeText(getApplication(), "成功",
												Toast.LENGTH_LONG).show();
										// On success the user goes back to MainActivity and this
										// screen closes.
										startActivity(new Intent(getApplication(), MainActivity.class));
										finish();
									} else {
										loadingDialog.dismiss();
										CommonToast.showToast(getApplication(), volleyBean.getMessage(), Toast.LENGTH_SHORT).show();
									}

							}
						});

					}
				}, new CancelInterface() {

					@Override
					public void cancelSeleted() {
						mStartDialog.dismiss();

					}

				});
		mStartDialog.show();
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("待完成工单详情"); //统计页面
		MobclickAgent.onResume(this);      //统计时长
		// Resets the back bar title on every resume, overriding the one set in onCreate.
		CommonBack.AddBackTool(this, 1, "工单详情", 1);
	}
	private class MyOnclickListener implements View.OnClickListener {

		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.order_wait_complete_tv_start:
				initStartService();
				break;
			case R.id.order_wait_complete_tv_select:
				selectSeriver();
				break;
			case R.id.order_wait_complete_tv_change_order:
				// Opens the date/time picker bound to the service-time view, with mode 1.
				dateAndTimePop.selectDate(mTvServiceTime,1);
				break;
			case R.id.return_tv_order:
				showPhoneDialog();
				break;
			 case R.id.order_wait_complete_rly_call:
			    	// Dials whatever number is currently shown in the service-phone view, which
			    	// initData filled from the bean's phone.
			    	String call=mTvServicePhone.getText().toString();
				 	CallPhoneDialog.showPhoneDialog(activity, call);
					break;
				case R.id.order_wait_complete_tv_distribute_servicer:
					// The loading dialog is shown here, before initDistributeServicer, which
					// dismisses it in every outcome.
					loadingDialog.show();
					initDistributeServicer();
					break;
			
			default:
				break;
			}

		}

	}
	/**
	 * 查询工单详情
	 */
	private void initOrderDetail(String orderIds,String otype) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("type", "gys");
		params.put("key", GetUtil.getKey(getApplication()));
		params.put("order_id", orderIds);
		params.put("object_id", GetUtil.getObjectId(getApplication()));
		new VolleyReqManage().methodPost(getApplication(), OrderDetailBean.class,Constant.GET_ORDER_DETAIL, params, new VolleyInterface() {
			
			@Override
			public void gainData(VolleyBean volleyBean) {
				if(volleyBean.isSuccess()){
					orderDetailBean=(OrderDetailBean) volleyBean.getObject();
				}else{
					 CommonToast.showToast(getApplication(), volleyBean.getMessage(), Toast.LENGTH_SHORT).show();
				}
			
			}
		});
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode==1){
			// data is null when the chooser closes without setting a result, so nothing changes
			// then.
			if(data!=null){
				//获取服务人员的uuid用于分配
				servicer= (ServicePerson.Service.Servicer) data.getSerializableExtra("ServicePerson");
				if(servicer!=null){
					servicerId=servicer.getUuid();
					orderId=data.getStringExtra("orderId");
					// Both servicer labels show the newly chosen name right away. The assignment
					// is only sent when the assign button is clicked.
					mTvServicer.setText(servicer.getName());
					mTvSelectAgain.setText(servicer.getName());
					// Reloading the details keeps the bean in step with the order id the chooser
					// returned, before any assignment is made.
					initOrderDetail(orderId,otype);
				}
				
			}
		}
	}
		
	}
