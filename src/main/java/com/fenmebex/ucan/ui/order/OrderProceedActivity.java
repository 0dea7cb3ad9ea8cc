/*
 * Shows a work order that is in progress and lets the user end it, stop it, or call the service
 * phone. The order arrives as the serializable intent extra "orderDetailBean". onCreate calls
 * findView, then initData, then addAction, because each step needs the views or data set up by the
 * one before. initPosition turns the order's start coordinates into an address. Ending and
 * stopping both post to a URL chosen by order type, show a loading dialog while the request runs,
 * toast the server's message and close the screen only on success. onResume and onPause pair the
 * analytics page start and end calls under the same page name.
 */
package com.fenmebex.ucan.ui.order;

import android.app.Activity;
import android.os.Bundle;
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
import com.fenmebex.ucan.common.dialog.EndDialog;
import com.fenmebex.ucan.common.dialog.LoadingDialog;
import com.fenmebex.ucan.common.widget.MyListView;
import com.fenmebex.ucan.db.cache.AccountCache;
import com.fenmebex.ucan.entry.order.OrderDetailBean;
import com.fenmebex.ucan.interfaces.CancelInterface;
import com.fenmebex.ucan.interfaces.ConfirmInterface;
import com.fenmebex.ucan.interfaces.ConfirmInterfaceEnd;
import com.fenmebex.ucan.interfaces.MyLocationInterface;
import com.fenmebex.ucan.util.BDLocationUtil;
import com.fenmebex.ucan.util.CallPhoneDialog;
import com.fenmebex.ucan.util.CommonConstant;
import com.fenmebex.ucan.util.GetUtil;
import com.fenmebex.ucan.util.SetUtil;
import com.fenmebex.ucan.volley.VolleyBean;
import com.fenmebex.ucan.volley.VolleyInterface;
import com.fenmebex.ucan.volley.VolleyReqManage;

import java.util.HashMap;
import java.util.Map;

/**
 * 进行中工单详情
 */
public class OrderProceedActivity extends Activity {

    /**
     * Bound in findView and filled from the order bean in initData; each one keeps the layout's
     * default text when no bean was passed.
     */
    private TextView mTvEnd, mTvStartTime, mTvPhone, mTvDistributeTime, mTvReceiveTime, mTvSendTime, mTvNumber, mTvServiceContext,
            mTvServiceTime, mTvServiceRequirment, mTvServiceAddress, mTvServiceContact, mTvServicePhone, mTvCancel, mTvApp,orderWaitPositionTv;
    private TextView longTv, periodTv, timeTv;
    private TextView mTvOrderServicer;
    private View mView;
    /**
     * Kept as fields so the anonymous cancel callbacks can dismiss the same dialog instance that
     * onClick showed.
     */
    private ConfirmCancelDialog mSureDialog;
    private EndDialog mEndDialog;
    private LinearLayout giveLly;
    private TextView giveOneTv;
    private TextView giveTwoTv;

    /**
     * Null when the intent has no "orderDetailBean" extra. initEndService and initStopService read
     * order_id and order_type from it.
     */
    private OrderDetailBean orderDetailBean;
    /**
     * Alias of this, used as the Context for the loading dialog and the phone dialog.
     */
    private OrderProceedActivity activity;

    private RelativeLayout mRlyCall;
    private MyListView mCareLv;
    private LinearLayout mCareLly;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The root view is kept so findView can search it. Lookups that go through the activity's
        // findViewById reach the same hierarchy once setContentView has run.
        mView = getLayoutInflater().inflate(R.layout.order_proceed, null);

        setContentView(mView);

        activity = this;
        CommonBack.AddBackTool(this, 1, getString(R.string.work_order), 1);
        // The order matters: initData writes into views that findView binds, and addAction
        // attaches listeners to those same views.
        findView();
        initData();
        addAction();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("进行中工单详情");
        MobclickAgent.onPause(this);
    }

    private void findView() {

        giveLly = (LinearLayout) findViewById(R.id.give_lly);
        giveOneTv = (TextView) findViewById(R.id.give_tv_one);
        giveTwoTv = (TextView) findViewById(R.id.give_tv_two);

        mTvEnd = (TextView) mView.findViewById(R.id.order_proceed_tv_end);
        mTvStartTime = (TextView) mView.findViewById(R.id.order_proceed_tv_start_time);
        mCareLv = (MyListView) mView.findViewById(R.id.care_lv);
        mCareLly = (LinearLayout) mView.findViewById(R.id.care_lly);
        mTvPhone = (TextView) mView.findViewById(R.id.order_proceed_tv_phone);
        mTvDistributeTime = (TextView) mView.findViewById(R.id.order_proceed_tv_distribute_time);
        mTvOrderServicer = (TextView) mView.findViewById(R.id.order_proceed_tv_order_servicer);
        mTvReceiveTime = (TextView) mView.findViewById(R.id.order_proceed_tv_receive_time);
        mTvSendTime = (TextView) mView.findViewById(R.id.order_proceed_tv_send_time);
        mTvNumber = (TextView) mView.findViewById(R.id.order_proceed_tv_number);
        mTvServiceContext = (TextView) mView.findViewById(R.id.order_proceed_tv_service_context);
        mTvServiceTime = (TextView) mView.findViewById(R.id.order_proceed_tv_service_time);
        mTvServiceRequirment = (TextView) mView.findViewById(R.id.order_proceed_tv_service_requirment);
        mTvServiceAddress = (TextView) mView.findViewById(R.id.order_proceed_tv_service_address);
        mTvServiceContact = (TextView) mView.findViewById(R.id.order_proceed_tv_service_contact);
        mTvServicePhone = (TextView) mView.findViewById(R.id.order_proceed_tv_service_phone);
        orderWaitPositionTv = (TextView) mView.findViewById(R.id.order_process_position_tv);
        mTvCancel = (TextView) mView.findViewById(R.id.order_proceed_tv_cancel);
        mTvApp = (TextView) mView.findViewById(R.id.order_proceed_app);

        periodTv = (TextView) findViewById(R.id.service_date_period_tv);
        timeTv = (TextView) findViewById(R.id.service_date_time_tv);
        longTv = (TextView) findViewById(R.id.service_date_long_tv);
        mRlyCall = (RelativeLayout) mView.findViewById(R.id.order_proceed_rlly_call);
    }

    private void initData() {
        loadingDialog = new LoadingDialog(activity);
        // Placeholder shown until the geocoding callback replaces it, or until initPosition hides
        // the view when there are no coordinates.
        orderWaitPositionTv.setText("获取地址中......");
        orderDetailBean = (OrderDetailBean) getIntent().getSerializableExtra("orderDetailBean");

        // Runs before the null check below because initPosition handles a null bean itself by
        // hiding the position view.
        initPosition();

        if (orderDetailBean != null) {

            // Passes the bean, the service date views, the give views and the care list with its
            // container to SetUtil, which fills those parts of the screen.
            SetUtil.setType(orderDetailBean, timeTv, longTv, periodTv, giveLly, giveOneTv, giveTwoTv, mCareLv, mCareLly, this.getApplication());

            mTvStartTime.setText(orderDetailBean.getService_start());
            mTvPhone.setText(orderDetailBean.getService_user_phone());
            mTvDistributeTime.setText(orderDetailBean.getOrder_assign());
            mTvOrderServicer.setText(orderDetailBean.getService_user_name());
            mTvReceiveTime.setText(orderDetailBean.getOrder_accept());
            mTvSendTime.setText(orderDetailBean.getOrder_send());
            mTvNumber.setText(orderDetailBean.getOrder_no());
            mTvServiceContext.setText(orderDetailBean.getService_name());
            mTvServiceTime.setText(orderDetailBean.getReserve_date());
            mTvServiceRequirment.setText(orderDetailBean.getDescription());
            mTvServiceAddress.setText(orderDetailBean.getAddress());
            mTvServiceContact.setText(orderDetailBean.getCustomer());
            mTvServicePhone.setText(orderDetailBean.getPhone());

            // A null or empty coupon name falls back to "未使用". For example, a coupon_name of ""
            // shows "未使用", while any non-empty name is shown as it is.
            if(orderDetailBean.getCoupon_name()!=null && !orderDetailBean.getCoupon_name().equals("")){
                mTvApp.setText(orderDetailBean.getCoupon_name());
            }else{
                mTvApp.setText("未使用");
            }
        }

    }

    /**
     * Each clickable view gets its own listener instance, but all of them branch on the view id
     * inside onClick.
     */
    private void addAction() {
        mTvEnd.setOnClickListener(new MyOnclickListener());
        mTvCancel.setOnClickListener(new MyOnclickListener());
        mRlyCall.setOnClickListener(new MyOnclickListener());
    }

    private class MyOnclickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.order_proceed_tv_end: //结束服务
                    // Confirming sends the end request. The prompt warns that confirming records
                    // the service as paid in cash. Cancelling only closes the dialog.
                    mSureDialog = new ConfirmCancelDialog(OrderProceedActivity.this, "温馨提示", "注意！点击确认系统将默认该服务完成现金支付。若用户需要在线支付请提示用户完成服务、选择在线支付及告知用户服务金额？", new ConfirmInterface() {
                        @Override
                        public void confirmSeleted() {
                            initEndService();
                        }
                    }, new CancelInterface() {
                        @Override
                        public void cancelSeleted() {
                            mSureDialog.dismiss();
                        }
                    });
                    mSureDialog.show();
                    break;
                case R.id.order_proceed_tv_cancel: //终止服务
                    // The EndDialog hands back the chosen reason string, which initStopService
                    // sends unchanged as reason_no.
                    mEndDialog = new EndDialog(OrderProceedActivity.this, new ConfirmInterfaceEnd() {
                        @Override
                        public void confirmSeleted(String reason) {
                            initStopService(reason);
                        }
                    }, new CancelInterface() {
                        @Override
                        public void cancelSeleted() {
                            mEndDialog.dismiss();
                        }
                    });
                    mEndDialog.show();
                    break;
                case R.id.order_proceed_rlly_call:
                    // The number comes from the displayed text, not the bean, so it is whatever
                    // initData set there, or the layout's default when no bean was passed.
                    String call = mTvServicePhone.getText().toString();
                    CallPhoneDialog.showPhoneDialog(activity,call);
                    break;
            }
        }

    }

    /**
     * 结束服务
     */
    private void initEndService() {
        // Request body for ending the service. The type, operation and account fields are fixed or
        // read from app storage, and only order_id comes from the order.
        Map<String, String> map = new HashMap<String, String>();
        map.put("key", GetUtil.getKey(getApplication()));
        map.put("type", "gys");
        map.put("object_id", GetUtil.getObjectId(getApplication()));
        // The operator's username is read from the cached account stored under
        // CommonConstant.ACCOUNT_CACHE_NAME.
        map.put("object_name", AccountCache.getInstance().getAccount(CommonConstant.ACCOUNT_CACHE_NAME, this).getUsername());
        map.put("order_id", orderDetailBean.getOrder_id());
        map.put("operation", "2");
        // Shown before the request is sent. The callback dismisses it on both success and failure,
        // so it cannot stay on screen after a reply.
        loadingDialog.show();
        String url = Constant.GET_ORDER_START_END_SERVICE;
        // Order types "3" and "4" go to the O2O endpoint, and every other type uses the default.
        // For example, type "4" posts to GET_ORDER_START_END_SERVICE_O2O, while type "1" posts to
        // GET_ORDER_START_END_SERVICE.
        if (orderDetailBean.getOrder_type().equals("3") || orderDetailBean.getOrder_type().equals("4")) {
            url = Constant.GET_ORDER_START_END_SERVICE_O2O;
        }
        new VolleyReqManage().methodPost(getApplication(), null, url, map, new VolleyInterface() {
            @Override
            public void gainData(VolleyBean volleyBean) {
                loadingDialog.dismiss();
                // Success shows the server message and closes the screen. Failure shows the
                // message but keeps the screen open, so the user can try again.
                if (volleyBean.isSuccess()) {
                    Toast.makeText(getApplication(), volleyBean.getMessage(), Toast.LENGTH_LONG).show();
                    finish();
                } else {
                    Toast.makeText(getApplication(), volleyBean.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * 终止服务
     */
    private void initStopService(String reason) {
        // Request body for stopping the service, carrying the reason picked in EndDialog as
        // reason_no.
        Map<String, String> map = new HashMap<String, String>();
        map.put("key", GetUtil.getKey(getApplication()));
        map.put("object_id", GetUtil.getObjectId(getApplication()));
        map.put("order_id", orderDetailBean.getOrder_id());
        map.put("op_type", "1");
        map.put("reason_no", reason);

        String url = Constant.GET_ORDER_STOP_SERVICE;
        // Uses the same type rule as initEndService: "3" or "4" selects
        // GET_ORDER_STOP_SERVICE_O2O.
        if (orderDetailBean.getOrder_type().equals("3") || orderDetailBean.getOrder_type().equals("4")) {
            url = Constant.GET_ORDER_STOP_SERVICE_O2O;
        }

        // Loading and result handling match initEndService: the dialog is dismissed in both
        // branches, and the screen finishes only on success.
        loadingDialog.show();
        new VolleyReqManage().methodPost(getApplication(), null, url, map, new VolleyInterface() {
            @Override
            public void gainData(VolleyBean volleyBean) {
                loadingDialog.dismiss();
                if (volleyBean.isSuccess()) {
                    Toast.makeText(getApplication(), volleyBean.getMessage(), Toast.LENGTH_LONG).show();
                    finish();
                } else {
                    Toast.makeText(getApplication(), volleyBean.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * 根据服务开始坐标解析地址，无坐标时隐藏位置
     */
    private void initPosition() {
        // Short-circuit evaluation means the coordinate getters are called only when the bean is
        // non-null. The view is hidden if either coordinate is an empty string.
        if (orderDetailBean == null || orderDetailBean.getService_start_axis_X().equals("") || orderDetailBean.getService_start_axis_Y().equals("")) {
            orderWaitPositionTv.setVisibility(View.GONE);
            return;
        }
        // Only the geocoded address is used. getLocation is left empty, so the latitude and
        // longitude it reports are ignored.
        new BDLocationUtil(this, orderDetailBean.getService_start_axis_X(), orderDetailBean.getService_start_axis_Y(), new MyLocationInterface() {
            @Override
            public void getLocation(String Latitude, String Longitude) {
            }
            @Override
            public void getGeoAddress(String address) {
                // Replaces the "获取地址中......" placeholder with the resolved address.
                orderWaitPositionTv.setText(address);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with onPageEnd in onPause under the same page name, so each visit is counted as
        // one page view.
        MobclickAgent.onPageStart("进行中工单详情");
        MobclickAgent.onResume(this);
        // Sets the back bar title again on every resume, using the literal "工单详情" rather than the
        // work_order string resource used in onCreate.
        CommonBack.AddBackTool(this, 1, "工单详情", 1);
    }

}
