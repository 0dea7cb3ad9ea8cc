/*
 * Shows the details of a cancelled work order, using values passed in the launching intent: a
 * serialized OrderDetailBean, a numeric cancelType string, the cancel time under "fcd" and a state
 * string. onCreate inflates the layout into mView, adds the back bar, looks up the views, and then
 * initData fills the common order fields. initData also picks the cancel-reason text and which
 * optional rows to reveal from the cancel type code. onResume and onPause report page start and
 * end to MobclickAgent under the same page name, and onResume adds the back bar again with a
 * literal title. addAction is called by onCreate but has no body.
 */
package com.fenmebex.ucan.ui.order;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.fenmebex.ucan.R;
import com.fenmebex.ucan.common.component.CommonBack;
import com.fenmebex.ucan.common.widget.MyListView;
import com.fenmebex.ucan.entry.order.OrderDetailBean;
import com.fenmebex.ucan.util.SetUtil;

/**
 * 工单详情，工单已取消
 */
public class OrderCancelActivity extends Activity {

    private TextView mTvServiceTime, mTvServiceContext, mTvDistributeTime, mTvReceiverTime, mTvSendTime, mTvOrderNumber,
            mTvCancelTime, mTvCancelReason, mTvCancelReasonTwo, mTvServiceRequirment, mTvAddress, mTvServiceContact, mTvPhone, mTvCancelTimeTwo,
            mTvWorkServicer, mTvWorkPhone;
    private LinearLayout mLlyCancel, mLlyCancelTimes, mLlyAcceptTime, mLlyCancelTime, mLlyCancelOne;
    /**
     * Root view inflated once and set as the content view. Most lookups go through it; the rest
     * use the activity's findViewById, which searches the same hierarchy.
     */
    private View mView;
    /**
     * All three are read from the intent in initData. The state label is always set to the fixed
     * text "已取消", whatever mState holds.
     */
    private String mState, mCancelType, mCancelTime;
    private TextView mTvState, periodTv, timeTv, longTv;

    private OrderDetailBean orderDetailBean;

    private LinearLayout giveLly;
    private TextView giveOneTv, giveTwoTv;

    private MyListView mCareLv;
    private LinearLayout mCareLly;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mView = getLayoutInflater().inflate(R.layout.order_cancel, null);
        setContentView(mView);
        // onResume runs after onCreate and calls AddBackTool again with a literal title, so that
        // call runs last.
        CommonBack.AddBackTool(this, 1, getString(R.string.work_order), 1);
        findView();
        initData();
        addAction();
    }

    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("已取消工单详情");
        MobclickAgent.onPause(this);
    }

    private void findView() {
        giveLly = (LinearLayout) findViewById(R.id.give_lly);
        giveOneTv = (TextView) findViewById(R.id.give_tv_one);
        giveTwoTv = (TextView) findViewById(R.id.give_tv_two);

        mCareLv = (MyListView) mView.findViewById(R.id.care_lv);
        mCareLly = (LinearLayout) mView.findViewById(R.id.care_lly);

        mTvCancelReason = (TextView) mView.findViewById(R.id.order_cancel_tv_cancel_reason);
        mTvCancelReasonTwo = (TextView) mView.findViewById(R.id.order_cancel_tv_cancel_reason_two);
        mTvCancelTime = (TextView) mView.findViewById(R.id.order_cancel_tv_cancel_time);
        mTvCancelTimeTwo = (TextView) mView.findViewById(R.id.order_cancel_tv_cancel_time_two);
        mTvDistributeTime = (TextView) mView.findViewById(R.id.order_cancel_tv_work_distribute_times);
        mTvWorkServicer = (TextView) mView.findViewById(R.id.order_cancel_tv_work_servicer);
        mTvWorkPhone = (TextView) mView.findViewById(R.id.order_cancel_tv_work_phone);

        mTvReceiverTime = (TextView) mView.findViewById(R.id.order_cancel_tv_receiver_time);
        mTvSendTime = (TextView) mView.findViewById(R.id.order_cancel_tv_order_send_time);
        mTvOrderNumber = (TextView) mView.findViewById(R.id.order_cancel_tv_order_number);
        mTvServiceContext = (TextView) mView.findViewById(R.id.order_cancel_tv_order_service_context);
        mTvServiceTime = (TextView) mView.findViewById(R.id.order_cancel_tv_order_service_time);
        mTvServiceRequirment = (TextView) mView.findViewById(R.id.order_cancel_tv_order_service_requirment);
        mTvAddress = (TextView) mView.findViewById(R.id.order_cancel_tv_order_service_address);
        mTvServiceContact = (TextView) mView.findViewById(R.id.order_cancel_tv_order_service_contact);
        mTvPhone = (TextView) mView.findViewById(R.id.order_cancel_tv_order_phone);
        mTvState = (TextView) mView.findViewById(R.id.order__tv_state);

        periodTv = (TextView) findViewById(R.id.service_date_period_tv);
        timeTv = (TextView) findViewById(R.id.service_date_time_tv);
        longTv = (TextView) findViewById(R.id.service_date_long_tv);

        mLlyCancel = (LinearLayout) mView.findViewById(R.id.order_cancel_lly_cancel_reason);
        mLlyCancelTime = (LinearLayout) mView.findViewById(R.id.order_cancel_lly_time);
        mLlyCancelOne = (LinearLayout) mView.findViewById(R.id.order_cancel_lly_cancel_reason_one);
        mLlyAcceptTime = (LinearLayout) mView.findViewById(R.id.order_cancel_lly_accept_time);
        mLlyCancelTimes = (LinearLayout) mView.findViewById(R.id.order_cancel_lly_cancel_time);
    }

    private void initData() {
        mCancelType = getIntent().getStringExtra("cancelType");
        mCancelTime = getIntent().getStringExtra("fcd");
        mState = getIntent().getStringExtra("state");
        orderDetailBean = (OrderDetailBean) getIntent().getSerializableExtra("orderDetailBean");
        // The cancel time is written into both time views before the cancel type is known, so
        // whichever section becomes visible already shows it.
        mTvCancelTime.setText(mCancelTime);
        mTvCancelTimeTwo.setText(mCancelTime);
        mTvState.setText("已取消");
        // A missing or empty cancelType leaves 0, which matches no case, so only the common fields
        // get filled. Non-numeric text makes parseInt throw NumberFormatException.
        int cancelType = 0;
        if (mCancelType != null && mCancelType.equals("") == false) {
            cancelType = Integer.parseInt(mCancelType);
        }

        // Without a bean, only the two cancel-time views and the state label are filled.
        if (orderDetailBean != null) {
            SetUtil.setType(orderDetailBean, timeTv, longTv, periodTv, giveLly, giveOneTv, giveTwoTv, mCareLv, mCareLly, getApplication());

            mTvSendTime.setText(orderDetailBean.getOrder_send());
            mTvOrderNumber.setText(orderDetailBean.getOrder_no());
            mTvServiceContext.setText(orderDetailBean.getService_name());
            mTvServiceTime.setText(orderDetailBean.getReserve_date());
            mTvServiceRequirment.setText(orderDetailBean.getDescription());
            mTvAddress.setText(orderDetailBean.getAddress());
            mTvServiceContact.setText(orderDetailBean.getCustomer());
            mTvPhone.setText(orderDetailBean.getPhone());
            mTvReceiverTime.setText(orderDetailBean.getOrder_accept());

            // Codes 29, 30, 4, 5 and 17 only set the first reason text, and 14 and 16 use the
            // second reason view. Codes 16 and 19 also reveal the accept-time and cancel-time rows
            // and fill the dispatch time, servicer and phone. Example: cancelType "16" parses to
            // 16, shows the user-cancel reason in the second view and fills the dispatch time from
            // order_send.
            switch (cancelType) {
                case 29:
                    mTvCancelReason.setText("供应商终止服务");
                    break;
                case 30:
                    mTvCancelReason.setText("服务人员终止服务");
                    break;
                case 14:
                    mTvCancelReasonTwo.setText("因长时间未操作，该工单被自动退回");
                    String accept = orderDetailBean.getOrder_accept();
                    // For code 14, an order with no accept time shows the cancel-reason block and
                    // hides the first reason row. Once the order has an accept time, the
                    // cancel-times and accept-time rows are shown instead.
                    if (accept == null || accept.equals("")) {
                        mLlyCancel.setVisibility(View.VISIBLE);
                        mLlyCancelOne.setVisibility(View.GONE);
                    } else {
                        mLlyCancelTimes.setVisibility(View.VISIBLE);
                        mLlyAcceptTime.setVisibility(View.VISIBLE);
                    }
                    break;
                case 5:
                    mTvCancelReason.setText("该工单已被您退回");
                    break;
                case 4:
                    mTvCancelReason.setText("该工单已被您退回");
                    break;
                case 16:
                    mTvCancelReasonTwo.setText("该工单被用户取消");
                    mLlyAcceptTime.setVisibility(View.VISIBLE);
                    mLlyCancelTime.setVisibility(View.VISIBLE);
                    mTvDistributeTime.setText(orderDetailBean.getOrder_send());

                    // A null servicer name or phone becomes an empty string, so the row is blank.
                    if (orderDetailBean.getService_user_name() != null) {
                        mTvWorkServicer.setText(orderDetailBean.getService_user_name());
                    } else {
                        mTvWorkServicer.setText("");
                    }

                    if (orderDetailBean.getService_user_phone() != null) {
                        mTvWorkPhone.setText(orderDetailBean.getService_user_phone());
                    } else {
                        mTvWorkPhone.setText("");
                    }
                    break;
                case 17:
                    mTvCancelReason.setText("该工单被用户取消");
                    break;
                case 19:
                    mTvCancelReason.setText("用户取消");
                    mLlyAcceptTime.setVisibility(View.VISIBLE);
                    mLlyCancelTime.setVisibility(View.VISIBLE);
                    mTvDistributeTime.setText(orderDetailBean.getOrder_send());

                    if (orderDetailBean.getService_user_name() != null) {
                        mTvWorkServicer.setText(orderDetailBean.getService_user_name());
                    } else {
                        mTvWorkServicer.setText("");
                    }

                    if (orderDetailBean.getService_user_phone() != null) {
                        mTvWorkPhone.setText(orderDetailBean.getService_user_phone());
                    } else {
                        mTvWorkPhone.setText("");
                    }
                    break;
            }
        }
    }

    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("已取消工单详情");
        MobclickAgent.onResume(this);
        CommonBack.AddBackTool(this, 1, "工单详情", 1);
    }

    /**
     * Empty; onCreate calls it after initData.
     */
    private void addAction() {

    }

}
