/*
 * Shows one work order's details to a service worker and lets them start, complete, fail or return
 * it. initData reads the intent extras to fix orderId, cancelReason and a first status text in
 * str. initView finds the tagged sections and hides them all, and getOrderDetail then posts to the
 * server. On success it recomputes str, and createDetailData fills every section by child position
 * before setViewHideByType reveals the sections and labels the buttons for that status. Button
 * clicks lead through onClick to finishOrder, returnOrder or initStopService, which send the
 * matching request and leave the screen on success.
 */
package com.fenmebex.ucan.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.umeng.analytics.MobclickAgent;
import com.fenmebex.ucan.R;
import com.fenmebex.ucan.common.Constant;
import com.fenmebex.ucan.common.component.CommonBack;
import com.fenmebex.ucan.common.component.CommonToast;
import com.fenmebex.ucan.common.dialog.ConfirmCancelDialog;
import com.fenmebex.ucan.common.dialog.EndDialog;
import com.fenmebex.ucan.common.dialog.LoadingDialog;
import com.fenmebex.ucan.common.widget.MyListView;
import com.fenmebex.ucan.db.bean.Account;
import com.fenmebex.ucan.db.cache.AccountCache;
import com.fenmebex.ucan.entry.order.OrderDetailBean;
import com.fenmebex.ucan.entry.order.OrderListBean;
import com.fenmebex.ucan.interfaces.CancelInterface;
import com.fenmebex.ucan.interfaces.ConfirmInterface;
import com.fenmebex.ucan.interfaces.ConfirmInterfaceEnd;
import com.fenmebex.ucan.interfaces.MyLocationInterface;
import com.fenmebex.ucan.interfaces.configs.IHandler;
import com.fenmebex.ucan.ui.ServiceMainActivity;
import com.fenmebex.ucan.util.BDLocationUtil;
import com.fenmebex.ucan.util.CallPhoneDialog;
import com.fenmebex.ucan.util.CommonConstant;
import com.fenmebex.ucan.util.GetUtil;
import com.fenmebex.ucan.util.HttpReqUtil;
import com.fenmebex.ucan.util.OrderStatusChangeUtil;
import com.fenmebex.ucan.util.SetUtil;
import com.fenmebex.ucan.util.StringUtil;
import com.fenmebex.ucan.volley.VolleyBean;
import com.fenmebex.ucan.volley.VolleyInterface;
import com.fenmebex.ucan.volley.VolleyReqManage;

import java.util.HashMap;
import java.util.Map;

public class OrderServiceDetailActivity extends Activity implements View.OnClickListener {
	
	/**
	 * Only used as the log tag in returnOrder's success branch.
	 */
	private final String TAG = "OrderServiceDetailActivity";
	
	/**
	 * These labels serve as state as well as text: setViewHideByType writes them onto the buttons,
	 * and onClick compares the first button's text with startService and endService to choose the
	 * action, so changing a label changes which request is sent.
	 */
	private final String startService = "开始服务";
	private final String endService = "服务成功";
	private final String stopService = "服务失败";
	
	/**
	 * Alias of this, assigned in initData; used as the Context for dialogs and requests, so it
	 * must be set before initView builds the LoadingDialog.
	 */
	private Activity activity;
	private Account account;//账户
    
    /**
     * Sent by getOrderDetail; the later actions read the id from orderDetail instead.
     */
    private String orderId;
    /**
     * Null until the detail request succeeds; the click listeners that lead to code dereferencing
     * it are attached in createDetailData, which returns early while it is null.
     */
    private OrderDetailBean orderDetail;
    
    /**
     * Taken from the "cancleReason" extra for types "2" and "6", set empty for other types, or
     * copied from the list item; written into the cancel section.
     */
    private String cancelReason;
    
    /* 全局内容布局  刷新*/
    private LinearLayout layout;
    private PullToRefreshScrollView refreshScrollView;
    
    /*费用布局*/
    private LinearLayout rlyMoney;
    private TextView tvOneShow;
    private TextView tvTwoShow;
    
    /*服务日期布局*/
    private TextView periodTv;
    private TextView timeTv;
    private TextView longTv;
    private LinearLayout giveLly;
    private TextView giveOneTv;
    private TextView giveTwoTv;
    private MyListView mCareLv;
    private LinearLayout mCareLly;
    
    /* 当期工单 内容布局*/
    private LinearLayout mServiceCancelLayout; //工单取消布局
    private LinearLayout mServiceFinishLayout; //工单完成布局
    private LinearLayout mServiceStartLayout; //服务开始布局
    private LinearLayout mServiceAllotLayout; //工单分配布局
    private LinearLayout mAcceptTimeLayout; //工单接受时间布局
    private LinearLayout mDistributeTimeLayout; //工单派发时间布局
    private RelativeLayout mServiceDetailLayout; //工单详细布局
    private LinearLayout mEvaluateLayout; //评价布局
    private LinearLayout mButtonLayout; //按鈕布局

    /**
     * Status text that drives section visibility, button labels, the amount block and what the
     * return button does; first set in initData, then replaced by the server's status once details
     * arrive.
     */
    private String str;

    private LoadingDialog loadingDialog;
    private EndDialog mEndDialog;//结束服务之前的确定框
    private ConfirmCancelDialog mSureDialog;//服务成功确定框
    /**
     * List item passed as "orderData"; a fallback source of id and cancel reason, and the only
     * source of the cancel time (getFcd).
     */
    private OrderListBean.OrderListOne order;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// initData must run before initView, because initView builds the LoadingDialog from
		// activity, and getOrderDetail then needs both account and loadingDialog.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_detail_layout);
		initData();
		initView();
    	/* 根据工单ID获取详细信息 */
		getOrderDetail();
	}

	@Override
	protected void onPause() {
		super.onPause();
	    // Pairs with onPageStart and onResume in onResume, which use the same page name, so the
	    // page timing is closed when the screen leaves the foreground.
	    MobclickAgent.onPageEnd("服务人员工单详情");
		MobclickAgent.onPause(this);
	}
	
	/**
	 * Three cases: a type of "2" or "6" means cancelled, so str is fixed to the cancelled text;
	 * any other type derives str from the bean's service status and tag; with no type but an order
	 * extra, only the id and reason are taken and str stays null until the detail arrives. For
	 * example, type "6" gives str "已取消" without parsing any status.
	 */
	private void initData(){
	    activity = this;
		account = AccountCache.getInstance().getAccount(CommonConstant.ACCOUNT_CACHE_NAME, activity); //初始化
		Intent data = getIntent();
        String type = data.getStringExtra("type");
        OrderDetailBean bean = (OrderDetailBean) data.getSerializableExtra("orderDetailBean");
        order = (OrderListBean.OrderListOne) data.getSerializableExtra("orderData");
		// When type is present the order id is read from the "orderDetailBean" extra, so that
		// extra must accompany it.
		if(type != null && ("2".equals(type) || "6".equals(type))){
			orderId = bean.getOrder_id();
			cancelReason = data.getStringExtra("cancleReason");
			str = "已取消";
		}else if(type != null && !"2".equals(type) && !"6".equals(type)){
			orderId = bean.getOrder_id();
			cancelReason = "";
			// A missing service tag becomes -1; a non-numeric tag or status makes Integer.parseInt
			// throw NumberFormatException.
			int service_tag = bean.getService_tag() != null? Integer
                    .parseInt(bean.getService_tag()) : -1;
			str = OrderStatusChangeUtil.getOderStatusStr(
                    Integer.parseInt(bean.getService_status()), service_tag);
		}else if(order != null){
            orderId = order.getOrder_id();
            cancelReason = order.getCancle_reason();
        }
	}
	
	@Override
	protected void onResume() {
		super.onResume();
    	MobclickAgent.onPageStart("服务人员工单详情");
    	MobclickAgent.onResume(this);
		CommonBack.AddBackTool(this, 1, getString(R.string.work_order), 1);
	}
	
	/**
	 * 初始化布局
	 */
	private void initView() {
        loadingDialog = new LoadingDialog(activity);
		refreshScrollView = (PullToRefreshScrollView)findViewById(R.id.order_detail_scroll_view);
		layout = (LinearLayout) findViewById(R.id.order_detail_layout);
		rlyMoney = (LinearLayout) findViewById(R.id.order_detail_rly_money);
		tvOneShow = (TextView) findViewById(R.id.order_detail_tv_money_one);
		tvTwoShow = (TextView) findViewById(R.id.order_detail_tv_money_two);
		periodTv = (TextView)findViewById(R.id.service_date_period_tv);
		timeTv = (TextView)findViewById(R.id.service_date_time_tv);
		longTv = (TextView)findViewById(R.id.service_date_long_tv);
		giveLly = (LinearLayout)findViewById(R.id.give_lly);
		giveOneTv = (TextView)findViewById(R.id.give_tv_one);
		giveTwoTv = (TextView)findViewById(R.id.give_tv_two);
		mCareLv = (MyListView) findViewById(R.id.care_lv);
		mCareLly = (LinearLayout) findViewById(R.id.care_lly);
			
		// findViewWithTag matches these strings against the layout's view tags, so they must equal
		// the tags in order_detail_layout exactly, or the cast result is null and setVisibility
		// below fails.
		mServiceCancelLayout = (LinearLayout) layout.findViewWithTag("工单取消");
		mServiceFinishLayout = (LinearLayout) layout.findViewWithTag("工单完成");
		mServiceStartLayout = (LinearLayout) layout.findViewWithTag("服务开始");
		mServiceAllotLayout = (LinearLayout) layout.findViewWithTag("工单分配");
		mAcceptTimeLayout = (LinearLayout) layout.findViewWithTag("工单接受时间");
		mDistributeTimeLayout = (LinearLayout) layout.findViewWithTag("工单派发时间");
		mServiceDetailLayout = (RelativeLayout) layout.findViewWithTag("工单详细");
		mEvaluateLayout = (LinearLayout) layout.findViewWithTag("工单评价");
		mButtonLayout = (LinearLayout) layout.findViewWithTag("按钮");
		
		mServiceCancelLayout.setVisibility(View.GONE);
		mServiceFinishLayout.setVisibility(View.GONE);
		mServiceStartLayout.setVisibility(View.GONE);
		mServiceAllotLayout.setVisibility(View.GONE);
		mAcceptTimeLayout.setVisibility(View.GONE);
		mDistributeTimeLayout.setVisibility(View.GONE);
		mServiceDetailLayout.setVisibility(View.GONE);
		mEvaluateLayout.setVisibility(View.GONE);
		mButtonLayout.setVisibility(View.GONE);
	}

	/**
     * 根据工单ID，获取工单详细信息
     */
	private void getOrderDetail() {
    	HashMap<String, String> params = new HashMap<String, String>();
	    params.put("type", account.getType());
        params.put("key", account.getKey());
        params.put("object_id", account.getUuid());
        params.put("order_id", orderId);
        loadingDialog.show();
        VolleyReqManage.getInstance().methodPost(activity, OrderDetailBean.class,
                Constant.GET_ORDER_DETAIL, params, new VolleyInterface() {
                    @Override
                    public void gainData(VolleyBean bean) {
                    	// Dismissed first, so the dialog closes on both success and failure.
                    	loadingDialog.dismiss();
                        if (bean.isSuccess()) {
                            orderDetail = (OrderDetailBean) bean.getObject();
                            if(orderDetail != null){
                                // 根据服务状态和服务标记得出工单状态文字
                                int service_tag = orderDetail.getService_tag() != null? Integer
                                        .parseInt(orderDetail.getService_tag()) : -1;
                                // The server's status overrides whatever initData derived, so the
                                // screen reflects the current state even when it was opened from a
                                // stale list entry.
                                int status = Integer.parseInt(orderDetail.getService_status());
                                str = OrderStatusChangeUtil.getOderStatusStr(status, service_tag);
                            }
                            // Called even when the parsed object is null; createDetailData returns
                            // early in that case.
                            createDetailData();
                        }
                    }
                });
    }

    /**
     * 退回订单
     * 
     * @param orderId
     */
    private void returnOrder(String orderId) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("type", account.getType());
        params.put("key", account.getKey());
        params.put("object_id", account.getUuid());
        params.put("object_name", account.getUsername());
        params.put("order_id", orderId);
        params.put("supplier_operation", "3");
    	loadingDialog.show();
    	// This URL is built by prefixing NETWORKURL, while the Volley calls in this class pass
    	// their endpoint constants as they are.
    	String url = Constant.NETWORKURL + Constant.ORDER_UPDATE_ORDER_STATUS;
	    if(orderDetail.getOrder_type().equals("3")||orderDetail.getOrder_type().equals("4")){
	    	url = Constant.NETWORKURL + Constant.ORDER_UPDATE_ORDER_STATUS_O2O;
	    }
        new HttpReqUtil(activity, null).request(url, params,
                new Handler(new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message msg) {
                    	loadingDialog.dismiss();
                        if (msg.what == IHandler.SUCCESS) {
                            Log.d(TAG, "return order success!");
                            Intent intent = new Intent();
                    		intent.setClass(activity, ServiceMainActivity.class);
                    		intent.putExtra("refresh","refresh");//标志
                    		startActivity(intent);
                    		finish();
                        }
                        // Returning false lets the Handler's own handleMessage run after this
                        // callback, as Handler.Callback defines.
                        return false;
                    }
                }));
    }
    /**
     * 完成工单
     * @param orderId   工单Id
     * @param operation 操作符  1:开始服务
     *                         2：服务成功
     */
	public void finishOrder(final String orderId ,final String operation) {
		new BDLocationUtil(activity, new MyLocationInterface() {
			
			@Override
			public void getLocation(String loati, String lonti) {
		    	HashMap<String, String> paramsList = new HashMap<String, String>();
		        paramsList.put("type", account.getType());
		        paramsList.put("key", account.getKey());
		        paramsList.put("object_id", account.getUuid());
		        paramsList.put("object_name", account.getUsername());
		        paramsList.put("order_id", orderId);
		        paramsList.put("operation", operation);
		        if(!StringUtil.isEmpty(loati)){
		        	paramsList.put("position_x", loati);
		        }
		        if(!StringUtil.isEmpty(lonti)){
		        	paramsList.put("position_y", lonti);
		        }
		        loadingDialog.show();
		    	String url = Constant.GET_ORDER_START_END_SERVICE;
			    if(orderDetail.getOrder_type().equals("3")||orderDetail.getOrder_type().equals("4")){
			    	url = Constant.GET_ORDER_START_END_SERVICE_O2O;
			    }
			    VolleyReqManage.getInstance().methodPost(activity, null, url, paramsList, new VolleyInterface() {
					
					@Override
					public void gainData(VolleyBean bean) {
						loadingDialog.dismiss();
						// Success returns to ServiceMainActivity with the "refresh" extra, as
						// returnOrder does; failure keeps the user here and shows the server's
						// message.
						if(bean.isSuccess()){
				            Intent intent = new Intent();
				    		intent.setClass(activity, ServiceMainActivity.class);
				    		intent.putExtra("refresh","refresh");//标志
				    		startActivity(intent);
				    		finish();
						}else{
                            //失败，则弹出错误将失败信息在toast中显示
                            CommonToast.showToast(activity, bean.getMessage(), Toast.LENGTH_LONG).show();
                        }
					}
				});				
			}
			
			@Override
			public void getGeoAddress(String address) {
			}
		});

    }
	/**
	 * Sets section visibility by status text. For example, "已评价" shows the finish, start, allot
	 * and detail sections plus the evaluation, "已完成" is the same without the evaluation, and "已取消"
	 * shows cancel, allot and detail. A status matching none of the branches, such as null, leaves
	 * visibility as it was, which after initView means hidden.
	 */
	private void setViewHideByType(){
		if("待完成".equals(str) || "进行中".equals(str)){
			mServiceCancelLayout.setVisibility(View.GONE);
			mServiceFinishLayout.setVisibility(View.GONE);
			mServiceStartLayout.setVisibility(View.GONE);
			mServiceAllotLayout.setVisibility(View.GONE);
			mAcceptTimeLayout.setVisibility(View.VISIBLE);
			mDistributeTimeLayout.setVisibility(View.VISIBLE);
			mServiceDetailLayout.setVisibility(View.VISIBLE);
			mEvaluateLayout.setVisibility(View.GONE);
			mButtonLayout.setVisibility(View.VISIBLE);
		}else if("已完成".equals(str)){
			mServiceCancelLayout.setVisibility(View.GONE);
			mServiceFinishLayout.setVisibility(View.VISIBLE);
			mServiceStartLayout.setVisibility(View.VISIBLE);
			mServiceAllotLayout.setVisibility(View.VISIBLE);
			mAcceptTimeLayout.setVisibility(View.VISIBLE);
			mDistributeTimeLayout.setVisibility(View.VISIBLE);
			mServiceDetailLayout.setVisibility(View.VISIBLE);
			mEvaluateLayout.setVisibility(View.GONE);
			mButtonLayout.setVisibility(View.GONE);
		}else if("已评价".equals(str)){
			mServiceCancelLayout.setVisibility(View.GONE);
			mServiceFinishLayout.setVisibility(View.VISIBLE);
			mServiceStartLayout.setVisibility(View.VISIBLE);
			mServiceAllotLayout.setVisibility(View.VISIBLE);
			mAcceptTimeLayout.setVisibility(View.VISIBLE);
			mDistributeTimeLayout.setVisibility(View.VISIBLE);
			mServiceDetailLayout.setVisibility(View.VISIBLE);
			mEvaluateLayout.setVisibility(View.VISIBLE);
			mButtonLayout.setVisibility(View.GONE);
		}else if("已取消".equals(str)){
			mServiceCancelLayout.setVisibility(View.VISIBLE);
			mServiceFinishLayout.setVisibility(View.GONE);
			mServiceStartLayout.setVisibility(View.GONE);
			mServiceAllotLayout.setVisibility(View.VISIBLE);
			mAcceptTimeLayout.setVisibility(View.VISIBLE);
			mDistributeTimeLayout.setVisibility(View.VISIBLE);
			mServiceDetailLayout.setVisibility(View.VISIBLE);
			mEvaluateLayout.setVisibility(View.GONE);
			mButtonLayout.setVisibility(View.GONE);
		}else if("已失败".equals(str)){
			mServiceCancelLayout.setVisibility(View.GONE);
			mServiceFinishLayout.setVisibility(View.GONE);
			mServiceStartLayout.setVisibility(View.GONE);
			mServiceAllotLayout.setVisibility(View.VISIBLE);
			mAcceptTimeLayout.setVisibility(View.VISIBLE);
			mDistributeTimeLayout.setVisibility(View.VISIBLE);
			mServiceDetailLayout.setVisibility(View.VISIBLE);
			mEvaluateLayout.setVisibility(View.GONE);
			mButtonLayout.setVisibility(View.GONE);
		}
		/* 接受时间和派发时间布局始终隐藏 */
		mAcceptTimeLayout.setVisibility(View.GONE);
		mDistributeTimeLayout.setVisibility(View.GONE);
		// Sets the labels that onClick later reads: "进行中" puts endService on the first button and
		// shows the second as stopService; "待完成" puts startService on the first. Both statuses
		// also show the detail section's second child, which createDetailData wires to onClick.
		if("进行中".equals(str)){
			((Button)mButtonLayout.getChildAt(0)).setText(endService);
			mButtonLayout.getChildAt(1).setVisibility(View.VISIBLE);
			((Button)mButtonLayout.getChildAt(1)).setText(stopService);
			mServiceDetailLayout.getChildAt(1).setVisibility(View.VISIBLE);
		}else if("待完成".equals(str)){
			((Button)mButtonLayout.getChildAt(0)).setText(startService);
			mServiceDetailLayout.getChildAt(1).setVisibility(View.VISIBLE);
		}
	}

	/**
     *填充数据至详情信息中
     */
    private void createDetailData(){
        if(orderDetail == null){
            return;
        }
        SetUtil.setType(orderDetail,timeTv,longTv,periodTv,
                giveLly,giveOneTv,giveTwoTv,mCareLv,mCareLly,getApplication());
        // The amount block appears only for completed or evaluated orders of type "1" or "2". For
        // type "1" with selfpay "20" and pay_amount "100", it reads "服务金额：100元(含现金支付：20元)"; with
        // selfpay empty or "0", the cash part is left off.
        if("已完成".equals(str) || "已评价".equals(str)){
    		if(orderDetail.getOrder_type().equals("1")){
    			rlyMoney.setVisibility(View.VISIBLE);
    			if(StringUtil.isEmpty(orderDetail.getSelfpay())||orderDetail.getSelfpay().equals("0")){
    				tvOneShow.setText("服务金额：" + orderDetail.getPay_amount()+"元");
    			}else{
    				tvOneShow.setText("服务金额：" + orderDetail.getPay_amount()+"元(含现金支付："+orderDetail.getSelfpay()+"元)");
    			}
    			
	    		tvTwoShow.setText("结算单号：" + orderDetail.getAccount_no());
    		}else if(orderDetail.getOrder_type().equals("2")){
    			rlyMoney.setVisibility(View.VISIBLE);
	    		tvOneShow.setText("服务金额：" + orderDetail.getPay_amount());
	    		tvTwoShow.setText("付款时间：" + orderDetail.getGmt_payment());
    		}
    	}
		((TextView)mServiceCancelLayout.getChildAt(0)).setText(cancelReason); //设置取消原因
		((TextView)((RelativeLayout)mServiceCancelLayout.getChildAt(1)).getChildAt(1)).setText(order==null||order.getFcd()==null?"":order.getFcd()); //设置取消时间
		((TextView)((RelativeLayout)mServiceFinishLayout.getChildAt(0)).getChildAt(1)).setText(orderDetail.getService_end()==null?"":orderDetail.getService_end()); //设置完成时间
		((TextView)((LinearLayout)mServiceFinishLayout.getChildAt(1)).getChildAt(1)).setText(orderDetail.getService_user_name()==null?"":orderDetail.getService_user_name()); //设置完成点名
		((TextView)((LinearLayout)mServiceFinishLayout.getChildAt(2)).getChildAt(1)).setText(orderDetail.getService_user_phone()==null?"":orderDetail.getService_user_phone()); //设置完成电话
		((TextView)((RelativeLayout)mServiceStartLayout.getChildAt(0)).getChildAt(1)).setText(orderDetail.getService_start()==null?"":orderDetail.getService_start()); //设置开始时间
		((TextView)((LinearLayout)mServiceStartLayout.getChildAt(1)).getChildAt(1)).setText(orderDetail.getService_user_name()==null?"":orderDetail.getService_user_name()); //设置开始点名
		((TextView)((LinearLayout)mServiceStartLayout.getChildAt(2)).getChildAt(1)).setText(orderDetail.getService_user_phone()==null?"":orderDetail.getService_user_phone()); //设置开始电话
		((TextView)((RelativeLayout)mServiceAllotLayout.getChildAt(0)).getChildAt(1)).setText(orderDetail.getOrder_assign()==null?"":orderDetail.getOrder_assign()); //设置服务分配时间
		((TextView)((LinearLayout)mServiceAllotLayout.getChildAt(1)).getChildAt(1)).setText(orderDetail.getService_user_name()==null?"":orderDetail.getService_user_name()); //设置服务分配点名
		((TextView)((LinearLayout)mServiceAllotLayout.getChildAt(2)).getChildAt(1)).setText(orderDetail.getService_user_phone()==null?"":orderDetail.getService_user_phone()); //设置服务分配电话
		((TextView)mAcceptTimeLayout.getChildAt(1)).setText(orderDetail.getOrder_accept()==null?"":orderDetail.getOrder_accept()); //设置受理时间
		((TextView)mDistributeTimeLayout.getChildAt(1)).setText(orderDetail.getOrder_send()==null?"":orderDetail.getOrder_send()); //设置派单时间
		((TextView)((LinearLayout)((LinearLayout)mServiceDetailLayout.getChildAt(0)).getChildAt(0)).getChildAt(1)).setText(""+str); //设置状态
		((TextView)((LinearLayout)((LinearLayout)mServiceDetailLayout.getChildAt(0)).getChildAt(1)).getChildAt(1)).setText(orderDetail.getOrder_no()==null?"":orderDetail.getOrder_no()); //设置工单编号
		((TextView)((LinearLayout)((LinearLayout)mServiceDetailLayout.getChildAt(0)).getChildAt(2)).getChildAt(1)).setText(orderDetail.getService_name()==null?"":orderDetail.getService_name()); //设置服务类型
		((TextView)((LinearLayout)((LinearLayout)mServiceDetailLayout.getChildAt(0)).getChildAt(4)).getChildAt(1)).setText(orderDetail.getReserve_date()==null?"":orderDetail.getReserve_date()); //设置预约时间
		((TextView)((LinearLayout)((LinearLayout)mServiceDetailLayout.getChildAt(0)).getChildAt(6)).getChildAt(1)).setText(orderDetail.getDescription()==null?"":orderDetail.getDescription()); //设置服务内容
		((TextView)((LinearLayout)((LinearLayout)mServiceDetailLayout.getChildAt(0)).getChildAt(7)).getChildAt(1)).setText(orderDetail.getAddress()==null?"":orderDetail.getAddress()); //设置客户地址
		
		((TextView)((LinearLayout)((LinearLayout)mServiceDetailLayout.getChildAt(0)).getChildAt(8)).getChildAt(1)).setText(orderDetail.getCustomer()==null?"":orderDetail.getCustomer()); //设置客户联系人
		((TextView)((LinearLayout)((LinearLayout)mServiceDetailLayout.getChildAt(0)).getChildAt(9)).getChildAt(1)).setText(orderDetail.getPhone()==null?"":orderDetail.getPhone()); //设置客户联系人电话
		// This child is one of the views handled in onClick by id.
		mServiceDetailLayout.getChildAt(1).setOnClickListener(this); //设置监听
		
		((TextView)mEvaluateLayout.getChildAt(0)).setText("工单评价（1）");
		((TextView)(((LinearLayout)(((RelativeLayout)mEvaluateLayout.getChildAt(1)).getChildAt(1))).getChildAt(0))).setText(orderDetail.getAppraise_user()==null?"":orderDetail.getAppraise_user()); //设置评价人
		((TextView)(((LinearLayout)(((RelativeLayout)mEvaluateLayout.getChildAt(1)).getChildAt(1))).getChildAt(1))).setText(orderDetail.getAppraise_content()==null?"":orderDetail.getAppraise_content()); //设置评价内容
		((TextView)(((LinearLayout)(((RelativeLayout)mEvaluateLayout.getChildAt(1)).getChildAt(1))).getChildAt(2))).setText(orderDetail.getAppraise_time()==null?"":orderDetail.getAppraise_time()); //设置评价时间
		
		((RatingBar)(((LinearLayout)(((RelativeLayout)mEvaluateLayout.getChildAt(1)).getChildAt(0))).getChildAt(0))).setRating(orderDetail.getAppraise_score()==null?0:Float.parseFloat(orderDetail.getAppraise_score())); //设置评分
		((TextView)(((LinearLayout)(((RelativeLayout)mEvaluateLayout.getChildAt(1)).getChildAt(0))).getChildAt(1))).setText(orderDetail.getAppraise_type()==null?getEvaluateStringByType("-1"):getEvaluateStringByType(orderDetail.getAppraise_type())); //设置评价类型
		
		/** 下面的按鈕布局设置 */
		mButtonLayout.getChildAt(0).setOnClickListener(this);
		mButtonLayout.getChildAt(1).setOnClickListener(this);
		
		setViewHideByType();
    }
    
	/**
	 * 根据评价类型获取对应汉字布局
	 * @param type 评价类型
	 * @return  0=好评；1=中评；2=差评
	 */
	private String getEvaluateStringByType(String type) {
		int mType = Integer.valueOf(type);
		String returnStr = "";
		switch(mType){
		case 0:
			returnStr = "好评";
			break;
		case 1:
			returnStr = "中评";
			break;
		case 2: 
			returnStr = "差评";
			break;
		default:
			returnStr = "无评价";
			break;
		}
		return returnStr;
	}
	
	/**
	 * 监听器 
	 */
	@Override
	public void onClick(View v) {
        // Dispatches by view id to the call, start or end, and return actions.
        switch (v.getId()) {
        case R.id.call_people:// 打电话
        	String phoneNumber=orderDetail.getPhone()==null?"":orderDetail.getPhone();
        	CallPhoneDialog.showPhoneDialog(activity, phoneNumber);
            break;
        case R.id.start_or_end_service: // 开始/结束服务
            // The action depends on the label set by setViewHideByType: startService sends
            // operation "1" at once; endService takes type "1" orders to PayMoneyActivity with the
            // detail bean, and asks for confirmation before sending operation "2" for all other
            // types.
            if(startService.equals(((TextView)mButtonLayout.getChildAt(0)).getText())){ // 开始服务
            	finishOrder(orderDetail.getOrder_id() , "1");
            }else if(endService.equals(((TextView)mButtonLayout.getChildAt(0)).getText())){ // 结束服务
            	if(orderDetail.getOrder_type().equals("1")){
            		Intent intent=new Intent(this,PayMoneyActivity.class);
            		intent.putExtra("orderDetail", orderDetail);
            		startActivity(intent);
            	}else{
            		mSureDialog=new ConfirmCancelDialog(this,"温馨提示","注意！点击确认系统将默认该服务完成现金支付。若用户需要在线支付请提示用户完成服务、选择在线支付及告知用户服务金额？", 
            				new ConfirmInterface(){
								@Override
								public void confirmSeleted() {
									finishOrder(orderDetail.getOrder_id() , "2");
								}
            					
            				}, new CancelInterface(){
								@Override
								public void cancelSeleted() {
									mSureDialog.dismiss();
								}
            				});
            		mSureDialog.show();
            	}
            }
            break;
        case R.id.return_service: // 退回工单
        	// While in progress this button shows stopService, so a reason dialog is shown and its
        	// reason goes to initStopService; in other statuses the order is returned through
        	// returnOrder.
        	if("进行中".equals(str)){//结束服务弹框
        		mEndDialog=new EndDialog(this,new ConfirmInterfaceEnd(){

					@Override
					public void confirmSeleted(String reason) {
						//点击确定的回调
						initStopService(reason);
					}
        			
        		},new CancelInterface(){

					@Override
					public void cancelSeleted() {
						//点击取消的回调
						mEndDialog.dismiss();
					}
        			
        		});
        		mEndDialog.show();
        	}else{
        		returnOrder(orderDetail.getOrder_id());
        	}
            break;

        default:
            break;
        }
	}
	/**
	 * 结束服务
	 * @param reason
	 */
	private void initStopService(String reason) {
    	Map<String, String> map = new HashMap<String, String>();
		map.put("key", GetUtil.getKey(this.getApplication()));
		map.put("object_id", GetUtil.getObjectId(this.getApplication()));
		map.put("order_id", orderDetail.getOrder_id());
		map.put("op_type", "2");
		map.put("reason_no", reason);
		String url = Constant.GET_ORDER_STOP_SERVICE;
		if(orderDetail.getOrder_type().equals("3")||orderDetail.getOrder_type().equals("4")){
			url = Constant.GET_ORDER_STOP_SERVICE_O2O;
		}
		loadingDialog.show();
		new VolleyReqManage().methodPost(this.getApplication(), null, url, map, new VolleyInterface() {
			
			@Override
			public void gainData(VolleyBean bean) {
				loadingDialog.dismiss();
				// Both outcomes show the server's message; success then closes this screen and
				// returns to the previous one, instead of opening ServiceMainActivity.
				if(bean.isSuccess()){
					Toast.makeText(getApplication(), bean.getMessage(), Toast.LENGTH_LONG).show();
					finish();
				}else{
					Toast.makeText(getApplication(), bean.getMessage(), Toast.LENGTH_LONG).show();
				}
				
			}
		});
		
	}
}
