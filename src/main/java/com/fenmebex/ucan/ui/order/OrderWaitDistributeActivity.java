/*
 * Shows one order waiting to be assigned and lets the supplier pick a service person, assign the
 * order, return it, change its service time or call the customer. onCreate fills the labels from
 * the OrderDetailBean in the intent, then binds a click listener that dispatches on the view id.
 * Picking a person goes through ChooseServicerActivity with request code 1. onActivityResult
 * stores the chosen person's uuid and the returned order id, which the assignment request later
 * sends. The return, time-change and assignment requests each switch to an O2O endpoint when the
 * order type is "3" or "4"; a successful return or assignment closes the screen.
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
import com.fenmebex.ucan.common.dialog.ConfirmCancelDialog;
import com.fenmebex.ucan.common.dialog.DateTimePickerDialog;
import com.fenmebex.ucan.common.dialog.LoadingDialog;
import com.fenmebex.ucan.common.widget.MyListView;
import com.fenmebex.ucan.entry.ServicePerson;
import com.fenmebex.ucan.entry.order.OrderDetailBean;
import com.fenmebex.ucan.interfaces.CancelInterface;
import com.fenmebex.ucan.interfaces.ConfirmInterface;
import com.fenmebex.ucan.interfaces.configs.IHandler;
import com.fenmebex.ucan.ui.MainActivity;
import com.fenmebex.ucan.util.CallPhoneDialog;
import com.fenmebex.ucan.util.DateAndTimePop;
import com.fenmebex.ucan.util.GetUtil;
import com.fenmebex.ucan.util.HttpReqUtil;
import com.fenmebex.ucan.util.SetUtil;
import com.fenmebex.ucan.volley.VolleyBean;
import com.fenmebex.ucan.volley.VolleyInterface;
import com.fenmebex.ucan.volley.VolleyReqManage;

import java.util.HashMap;
import java.util.Map;

public class OrderWaitDistributeActivity extends Activity {
    /**
     * Its click passes mTvServiceDate to dateAndTimePop.selectDate and sends no request itself.
     */
    private TextView mTvChangeOrder;
    /** 分配 */
    private TextView mTvDistribute;
    /** 接单 */
    private TextView mTvAcceptTime;
    /** 编号 */
    private TextView mTvNumber;
    /** 状态 */
    private TextView mTvOrderState;
    /** 服务项目 */
    private TextView mTvServiceContext;
    /** 服务时间 */
    private TextView mTvServiceDate;
    /** 服务要求 */
    private TextView mTvServiceRequirment;
    /** 地址 */
    private TextView mTvAddress;
    /** 联系人 */
    private TextView mTvContact;
    /** 电话 */
    private TextView mTvPhone;
    /** 选择服务人员 */
    private TextView mTvServicer;
    /** 分配服务人员 */
    private TextView mTvDistributeServicer;
    /** 退回工单 */
    private TextView mTvReturnOrder;
    
    /**
     * Tapping this row dials the number currently shown in mTvPhone through CallPhoneDialog.
     */
    private RelativeLayout mRlyCall;
    /**
     * Opens ChooseServicerActivity with request code 1, the code onActivityResult checks.
     */
    private LinearLayout mLlySelect;
    /**
     * Order from the "orderDetailBean" intent extra; when it is null, the return, time-change and
     * picker actions use orderId instead.
     */
    private OrderDetailBean orderDetailBean;
    /**
     * Order bean returned by the servicer picker, stored in onActivityResult.
     */
    private OrderDetailBean orderDetailBeanFrom;
    /**
     * Order id returned by the servicer picker. initDistributeServicer always sends this value;
     * the other requests use it only when orderDetailBean is null.
     */
    private String orderId;
    /**
     * Same object as this, set at the end of onCreate; inner classes pass it to the request helper
     * and the phone dialog, and they run only on clicks, after it is set.
     */
    private OrderWaitDistributeActivity activity;
    
    /**
     * Root inflated from order_wait_distribute and set as content; most lookups in findView search
     * it.
     */
    private View mView;
    /**
     * Holds the most recently created instance. It is set in onCreate and cleared in onDestroy.
     */
    public static OrderWaitDistributeActivity in;
    private DateAndTimePop dateAndTimePop;
    
    /** 确认退回工单的dialog */
    private Dialog mSureDialog;
    /**
     * uuid of the chosen service person, sent as service_user_id.
     */
    private String servicerId;
    
    /**
     * Shown before the return and assignment requests and dismissed in their reply handlers,
     * whether or not the request succeeded.
     */
    private LoadingDialog loadingDialog;
    
    //关爱项目的listview
    private MyListView mCareLv;    
    //关爱项目的linearlayout
    private LinearLayout mCareLly; 
    
    /*****服务时间相关的*******/
    private TextView timeTv;   //时间点数
    private TextView longTv;   //时间长度
    private TextView periodTv; //周或月
    
    //服务时间中的给予
    private LinearLayout giveLly;
    private TextView giveOneTv;
    private TextView giveTwoTv;
    /**
     * Person picked in ChooseServicerActivity; onClick declares a local String of the same name
     * that hides this field.
     */
    private ServicePerson.Service.Servicer servicer;
    private DateTimePickerDialog dateTimePickerDialog;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mView = getLayoutInflater().inflate(R.layout.order_wait_distribute, null);
        
        // findView must come after this call: several of its lookups use the activity's
        // findViewById, which only searches the content view once it is set.
        setContentView(mView);
        CommonBack.AddBackTool(this, 1, getString(R.string.work_order), 1);
        in = this;
        // initData writes to the views that findView finds, and addAction binds listeners to them,
        // so the three calls must stay in this order.
        findView();
        initData();
        addAction();
        activity = this;
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        // Ends the analytics page that onResume starts under the same page name.
        MobclickAgent.onPageEnd("待分配工单详情");  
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

    
    /**
     * The give_* and service_date_* views are looked up on the activity rather than on mView,
     * which finds the same views because mView is the content view. The loading dialog used by the
     * request callbacks is also created here.
     */
    private void findView() {
        mTvChangeOrder = (TextView) mView.findViewById(R.id.order_wait_distribute_tv_change_order);
        mTvDistribute = (TextView) mView.findViewById(R.id.order_wait_distribute_tv_distribute_time);
        mTvAcceptTime = (TextView) mView.findViewById(R.id.order_wait_distribute_tv_accept_time);
        
        mCareLv = (MyListView) mView.findViewById(R.id.care_lv);
        mCareLly =  (LinearLayout) mView.findViewById(R.id.care_lly);
        
        giveLly = (LinearLayout) findViewById(R.id.give_lly);
        giveOneTv = (TextView) findViewById(R.id.give_tv_one);
        giveTwoTv = (TextView) findViewById(R.id.give_tv_two);
        
        mTvNumber = (TextView) mView.findViewById(R.id.order_wait_distribute_tv_number);
        mTvOrderState = (TextView) mView.findViewById(R.id.order_wait_distribute_tv_order_state);
        mTvServiceContext = (TextView) mView.findViewById(R.id.order_wait_distribute_tv_service_context);
        mTvServiceDate = (TextView) mView.findViewById(R.id.order_wait_distribute_tv_service_date);
        mTvServiceRequirment = (TextView) mView.findViewById(R.id.order_wait_distribute_tv_service_requirment);
        mTvAddress = (TextView) mView.findViewById(R.id.order_wait_distribute_tv_service_address);
        mTvContact = (TextView) mView.findViewById(R.id.order_wait_distribute_tv_service_contact);
        mTvDistributeServicer = (TextView) mView.findViewById(R.id.order_wait_distribute_tv_distribute_servicer);
        mTvPhone = (TextView) mView.findViewById(R.id.order_wait_distribute_tv_service_phone);
        mTvServicer = (TextView) mView.findViewById(R.id.order_wait_distribute_tv_servicer);
        mTvReturnOrder = (TextView) mView.findViewById(R.id.return_tv_order);
        mTvDisApp = (TextView) mView.findViewById(R.id.order_distribute_app);
        
        periodTv = (TextView)findViewById(R.id.service_date_period_tv);
        timeTv = (TextView)findViewById(R.id.service_date_time_tv);
        longTv = (TextView)findViewById(R.id.service_date_long_tv); 
        
        mLlySelect = (LinearLayout) mView.findViewById(R.id.order_wait_distribute_lly_select);
        mRlyCall = (RelativeLayout) mView.findViewById(R.id.order_wait_distribute_rly_call);
        
        loadingDialog = new LoadingDialog(this);
    }
    

    
    /**
     * With no "orderDetailBean" extra, every label keeps its layout text and the return button
     * stays visible.
     */
    private void initData() {
        dateAndTimePop = new DateAndTimePop(this);
        dateTimePickerDialog = new DateTimePickerDialog(this);
        orderDetailBean = (OrderDetailBean) getIntent().getSerializableExtra("orderDetailBean");
        if (orderDetailBean!=null) {
            // SetUtil.setType fills the time, length, period, gift and care views from the bean.
            SetUtil.setType(orderDetailBean, timeTv, longTv, periodTv, giveLly, 
                    giveOneTv, giveTwoTv, mCareLv, mCareLly, getApplication());
            
            // For order types "3" and "4" the return button is hidden, so showPhoneDialog cannot
            // be reached from the screen for those orders.
            if (orderDetailBean.getOrder_type().equals("3") || orderDetailBean.getOrder_type().equals("4")) {
                mTvReturnOrder.setVisibility(View.GONE);
            }
            
            mTvDistribute.setText(orderDetailBean.getOrder_send());
            mTvAcceptTime.setText(orderDetailBean.getOrder_accept());
            mTvNumber.setText(orderDetailBean.getOrder_no());
            mTvServiceContext.setText(orderDetailBean.getService_name());
            mTvServiceDate.setText(orderDetailBean.getReserve_date());
            mTvServiceRequirment.setText(orderDetailBean.getDescription());
            mTvAddress.setText(orderDetailBean.getAddress());
            mTvContact.setText(orderDetailBean.getCustomer());
            mTvPhone.setText(orderDetailBean.getPhone());
            // A null or empty coupon name shows the fixed text 未使用 instead.
            if (orderDetailBean.getCoupon_name()!=null && !orderDetailBean.getCoupon_name().equals("")) {
                mTvDisApp.setText(orderDetailBean.getCoupon_name());
            }else {
                mTvDisApp.setText("未使用");
            }
        }   
        
    }
    
    /**
     * 根据服务单ID查询订单详情
     */
    private void initOrderDetail(String orderId) {						
        // Posts the order id with the supplier type, key and object id to GET_ORDER_DETAIL. The
        // callback dismisses the loading dialog and replaces orderDetailBean with the returned
        // object, but it does not refill the labels.
        Map<String, String> map = new HashMap<String, String>();
        map.put("type", "gys");
        map.put("key", GetUtil.getKey(getApplication()));
        map.put("order_id", orderId);
        map.put("object_id", GetUtil.getObjectId(getApplication()));
        new VolleyReqManage().methodPost(getApplication(), OrderDetailBean.class, Constant.GET_ORDER_DETAIL, 
                map, new VolleyInterface() {
                    @Override
                    public void gainData(VolleyBean bean) {
                        loadingDialog.dismiss();
                        orderDetailBean = (OrderDetailBean) bean.getObject();
                    }
                });
    }
    

    /**
     * Each view gets its own MyOnClickListener instance; the instances share no state and act only
     * on the clicked view's id.
     */
    private void addAction() {
        // 修改服务时间
        mTvChangeOrder.setOnClickListener(new MyOnClickListener());
        // 选择服务人员
        mLlySelect.setOnClickListener(new MyOnClickListener());
        // 分配服务人员
        mTvDistributeServicer.setOnClickListener(new MyOnClickListener());
        // 拨打电话
        mRlyCall.setOnClickListener(new MyOnClickListener());
        //退回工单
        mTvReturnOrder.setOnClickListener(new MyOnClickListener());
    }
    
    /**
     * 显示dialog退回工单
     */
    public void showPhoneDialog() {
        // Builds and shows a confirm dialog for returning the order. Confirming closes the dialog,
        // shows the loading dialog and sends the status request; cancelling only closes the
        // dialog.
        mSureDialog = new ConfirmCancelDialog(this, "请确认", "确认退回工单吗？",
                new ConfirmInterface() {
                    @Override
                    public void confirmSeleted() {
                        mSureDialog.dismiss();
                        loadingDialog.show();
                        HashMap<String, String> map = new HashMap<String, String>();
                        String objectId = GetUtil.getObjectId(getApplication());
                        String objectName = GetUtil.getCountName(getApplication());
                        map.put("type", "gys");
                        map.put("key", GetUtil.getKey(getApplication()));
                        if (orderDetailBean != null) {
                            map.put("order_id", orderDetailBean.getOrder_id());
                        }else {
                            map.put("order_id", orderId);
                        }
                        map.put("object_id", objectId);
                        map.put("object_name", objectName);
                        // The status request carries supplier_operation "3"; on success the screen
                        // reports the order as returned.
                        map.put("supplier_operation", "3");
                        
                        String url = Constant.NETWORKURL + Constant.ORDER_UPDATE_ORDER_STATUS;
                        // Orders of type "3" or "4" use the O2O status endpoint; with no bean the
                        // default endpoint is used.
                        if (orderDetailBean != null
                                && (orderDetailBean.getOrder_type().equals("3") || orderDetailBean.getOrder_type().equals("4"))) {
                            url = Constant.NETWORKURL + Constant.ORDER_UPDATE_ORDER_STATUS_O2O;
                        }
                        
                        new HttpReqUtil(activity, null).request(url, map, new Handler(new Handler.Callback() {
                            
                            @Override
                            public boolean handleMessage(Message msg) {
                                // The loading dialog closes on every reply. Only IHandler.SUCCESS
                                // shows a toast and finishes; any other reply leaves the screen
                                // open and shows no message.
                                loadingDialog.dismiss();
                                if (msg.what==IHandler.SUCCESS) { //成功
                                    loadingDialog.dismiss();
                                    Toast.makeText(getApplication(), "工单已退回", Toast.LENGTH_LONG).show();
                                    finish(); 
                                }
                                return false;
                            }
                        }));
                            }
                },
                new CancelInterface() {

                    @Override
                    public void cancelSeleted() {
                        mSureDialog.dismiss();

                    }
                });
        mSureDialog.show();
    }
    
    /**
     * 改约上门
     */
    public void initUpdateOrder(String meetTime) {
        // Sends the new service time as order_date, using the bean's order id or else orderId. No
        // loading dialog is shown; success shows a toast and other replies show nothing.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("key", GetUtil.getKey(getApplication()));
        map.put("type", "gys");
        if (orderDetailBean!=null) {
            map.put("order_id", orderDetailBean.getOrder_id());
        }else {
            map.put("order_id", orderId);
        }
        map.put("order_date", meetTime);
        
        String url = Constant.NETWORKURL + Constant.ORDER_UPDATE;
        if (orderDetailBean != null
                && (orderDetailBean.getOrder_type().equals("3") || orderDetailBean.getOrder_type().equals("4"))) {
            url = Constant.NETWORKURL + Constant.ORDER_UPDATE_O2O;
        }
        new HttpReqUtil(activity, null).request(url, map, new Handler(new Handler.Callback() {
            
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what==IHandler.SUCCESS) {
                    Toast.makeText(getApplication(), "工单修改成功", Toast.LENGTH_LONG).show();
                }
                return false;
            }
        }));
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result that carries a ServicePerson extra is accepted, whatever the result code.
        if (requestCode == 1) {
            if (data!=null) {
                servicer = (ServicePerson.Service.Servicer) data.getSerializableExtra("ServicePerson");
                if (servicer!=null) {
                    servicerId = servicer.getUuid();
                    // orderId is replaced by the id the picker returns, and that id is what
                    // initDistributeServicer sends.
                    orderId = data.getStringExtra("orderId");
                    orderDetailBeanFrom = (OrderDetailBean) data.getSerializableExtra("orderDetailBean");
                    // Filling this label is what lets the assign click go ahead; in the shown code
                    // nothing else sets it.
                    mTvServicer.setText(servicer.getName());
                }
            }
        }
    }
    
    /**
     * 分配服务人员
     */
    private void initDistributeServicer() {
        // The click handler calls this only when the servicer label is non-empty. onActivityResult
        // fills that label together with servicerId and orderId. Without orderDetailBean the order
        // is assigned through assignOrder.
        HashMap<String, String> map = new HashMap<String, String>();
        String objectId = GetUtil.getObjectId(getApplication());
        String objectName = GetUtil.getCountName(getApplication());
        map.put("type", "gys");
        map.put("key", GetUtil.getKey(getApplication()));
        
        // Sends the picker's orderId, not the bean's order id.
        map.put("order_id", orderId);
        map.put("object_id", objectId);
        map.put("object_name", objectName);
        map.put("service_user_id", servicerId);

        // Order types "3" and "4" use the O2O assign endpoint; otherwise, or with no bean,
        // ORDER_ASSIGN is used.
        String url = Constant.NETWORKURL + Constant.ORDER_ASSIGN;
        if (orderDetailBean != null
                && (orderDetailBean.getOrder_type().equals("3") || orderDetailBean.getOrder_type().equals("4"))) {
            url = Constant.NETWORKURL + Constant.ORDER_O2O_ASSIGN;
        }
        new HttpReqUtil(this, null).request(url, map, new Handler(new Handler.Callback() {
            
            @Override
            public boolean handleMessage(Message msg) {
                // Dismisses the dialog the click handler showed before calling this method.
                // Success opens MainActivity and finishes this screen; any other reply keeps the
                // screen open and shows no message.
                loadingDialog.dismiss();
                if (msg.what==IHandler.SUCCESS) { //成功
                    loadingDialog.dismiss();
                    Toast.makeText(getApplication(), "分配成功", Toast.LENGTH_LONG).show();
                    startActivity(new Intent(getApplication(), MainActivity.class));
                    finish();
                }
                return false;
            }
        }));
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("待分配工单详情");  
        MobclickAgent.onResume(this);
        
        // The back bar is added again on each resume, in the same way as in onCreate.
        CommonBack.AddBackTool(this, 1, getString(R.string.work_order), 1);
    }



    /**
     * Coupon label that initData fills with the coupon name or the fallback text; findView looks
     * it up.
     */
    private TextView mTvDisApp;
    /**
     * 自定义点击监听
     */
    private class MyOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.return_tv_order:
                    showPhoneDialog();
                    break;
                // 修改服务时间
                case R.id.order_wait_distribute_tv_change_order:
                    dateAndTimePop.selectDate(mTvServiceDate, 0);
                    break;
                // 拨打电话
                case R.id.order_wait_distribute_rly_call:
                    // Dials whatever the phone label shows: the bean's phone, or the layout text
                    // when no bean came in.
                    String call = mTvPhone.getText().toString();
                    CallPhoneDialog.showPhoneDialog(activity, call);
                    break;
                // 分配服务人员
                case R.id.order_wait_distribute_tv_distribute_servicer:
                    String servicer = mTvServicer.getText().toString();
                    // getText().toString() does not return null, so the empty-string test is the
                    // check that has effect.
                    if (servicer == null || servicer.equals("")) {
                        Toast.makeText(getApplication(), "请选择服务人员", Toast.LENGTH_LONG).show();
                    } else {
                        // Shown here and dismissed in initDistributeServicer's reply handler.
                        loadingDialog.show();
                        initDistributeServicer();
                    }
                    break;
                // 选择服务人员
                case R.id.order_wait_distribute_lly_select:
                    Intent intent = new Intent(OrderWaitDistributeActivity.this,
                            ChooseServicerActivity.class);
                    intent.putExtra("isWaitComplete",false);
                    // The picker gets the bean's order id or else the stored orderId, and hands
                    // back an order id and a person to onActivityResult.
                    if (orderDetailBean!=null) {
                        intent.putExtra("orderId", orderDetailBean.getOrder_id());
                    }else {
                        intent.putExtra("orderId", orderId);
                    }
                    startActivityForResult(intent, 1);
                    break;
            }

        }
    }
}
