/*
 * Shows one service order passed in through the launching intent, lets the user pick a new visit
 * date and start time, and posts that change to the server. onCreate inflates the layout, binds
 * the views, fills them from the intent extras, and then attaches a click listener that routes
 * clicks by view id. The date and time pickers are built in onCreateDialog from the parsed reserve
 * date held in fields, or from the current clock, and they write the user's choice back into two
 * text views. On confirm, the text of those views is sent as the new order date, and the activity
 * closes once the server reports success.
 */
package com.fenmebex.ucan.ui.order;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.fenmebex.ucan.R;
import com.fenmebex.ucan.common.Constant;
import com.fenmebex.ucan.common.component.CommonBack;
import com.fenmebex.ucan.common.dialog.ConfirmCancelDialog;
import com.fenmebex.ucan.common.dialog.LoadingDialog;
import com.fenmebex.ucan.entry.order.OrderDetailBean;
import com.fenmebex.ucan.interfaces.CancelInterface;
import com.fenmebex.ucan.interfaces.ConfirmInterface;
import com.fenmebex.ucan.util.GetUtil;
import com.fenmebex.ucan.volley.VolleyBean;
import com.fenmebex.ucan.volley.VolleyInterface;
import com.fenmebex.ucan.volley.VolleyReqManage;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class OrderChangeActivity extends Activity {

    private Dialog mCancelDialog;//取消修改确认对话框
    private LoadingDialog loadingDialog;//数据加载前缓冲框
    private TextView mTvConfirmChange;//确认修改按钮
    private TextView mTvCancelChange;//取消修改按钮
    private TextView mTvNumber;//工单号
    private TextView mTvStatus;//工单状态
    private TextView mTvOrderReceive;//工单来源
    private TextView mTvOrderContext;//服务内容
    private TextView mTvServiceAddress;//服务地址
    private TextView mTvServiceContact;//客户名称
    private TextView mTvServicePhone;//联系电话
    private TextView mTvSelectDate;//选择日期
    private TextView mTvStartTime;//开始时间



    private RelativeLayout mRlySelectDate;//选择日期
    private RelativeLayout mRlyStartTime;//开始时间
    private RelativeLayout mRlyEndTime;//结束时间

    /**
     * Replaced in initData by the intent extra, which may be null if the extra is absent.
     */
    private OrderDetailBean orderDetailBean = new OrderDetailBean();//工单详情实体类

    private String orderId = "";//工单ID
    private View mView;
    /**
     * Set once in initData; it is the fallback source for both pickers when the order has no
     * reserve date.
     */
    private Calendar calendar = null;
    private String mOrderState;
    private String mServiceTime;
    /**
     * Date part of the reserve date, split on "-" by the date picker as year, month and day, with
     * month 1-based. It stays null when the order has no reserve date, which makes the picker use
     * the calendar.
     */
    private String mDate;
    private String mTime;
    /**
     * Hour and minute strings parsed from the reserve date. They stay null when there is none, and
     * the time picker then starts from the current clock.
     */
    private String mHour;
    private String mMinute;
    private int year;// 年
    /**
     * Holds a 1-based month when read from mDate or the calendar, but after a pick it holds the
     * picker's zero-based month.
     */
    private int month;// 月
    private int day;// 日
    private int hour;// 小时
    private int minute;// 分钟
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The root view is kept in mView because findView looks up every child through it.
        mView = getLayoutInflater().inflate(R.layout.order_change, null);
        setContentView(mView);
        CommonBack.AddBackTool(this, 1, this.getString(R.string.work_change), 1);
        // findView must run before initData, which writes into those views, and addAction needs
        // the bound views to attach listeners.
        findView();
        initData();
        addAction();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and end calls are paired across onResume and onPause, so each visit to this
        // screen is reported once.
        MobclickAgent.onPageStart("工单修改");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("工单修改");
        MobclickAgent.onPause(this);
    }

    /*
    组件初始化
    */
    private void findView() {
        mTvConfirmChange = (TextView) mView.findViewById(R.id.order_change_tv_confirm_change);//确认修改
        mTvCancelChange = (TextView) mView.findViewById(R.id.order_change_tv_cancel_change);//取消修改
        mRlySelectDate = (RelativeLayout) mView.findViewById(R.id.order_change_rly_select_date);//选择日期
        mTvSelectDate = (TextView) mView.findViewById(R.id.order_change_tv_select_date);
        mRlyStartTime = (RelativeLayout) mView.findViewById(R.id.order_change_rly_select_start_time);//选择开始时间
        mTvStartTime = (TextView) mView.findViewById(R.id.order_change_tv_select_start_time);
        mTvNumber = (TextView) mView.findViewById(R.id.order_change_tv_number);//工单号
        mTvStatus = (TextView) mView.findViewById(R.id.order_change_tv_status);//工单状态
        mTvOrderReceive = (TextView) mView.findViewById(R.id.order_change_tv_order_receive);//工单来源
        mTvOrderContext = (TextView) mView.findViewById(R.id.order_change_tv_order_context);//服务内容
        mTvServiceAddress = (TextView) mView.findViewById(R.id.order_change_tv_service_address);//服务地址
        mTvServiceContact = (TextView) mView.findViewById(R.id.order_change_tv_service_contact);//客户名称
        mTvServicePhone = (TextView) mView.findViewById(R.id.order_change_tv_service_phone);//客户电话
    }

    /*
    数据初始化
    */
    private void initData() {
            // Read once here, so the fallback date and time reflect when the screen opened, not
            // when a picker is shown.
            calendar = Calendar.getInstance();//获取用户当前系统日期
            loadingDialog = new LoadingDialog(this.getApplication());
            orderDetailBean = (OrderDetailBean) getIntent().getSerializableExtra("orderDetailBean");
            mOrderState = getIntent().getStringExtra("orderState");
            if (orderDetailBean != null) {//数据不为空时
                orderId = orderDetailBean.getOrder_id();//工单ID
                mTvNumber.setText(orderDetailBean.getOrder_no());//工单号
                mTvOrderReceive.setText(orderDetailBean.getOrder_accept());//工单来源
                mTvOrderContext.setText(orderDetailBean.getService_name());//服务内容
                mTvServiceAddress.setText(orderDetailBean.getAddress());//服务地址
                mTvServiceContact.setText(orderDetailBean.getCustomer());//客户名称
                mTvServicePhone.setText(orderDetailBean.getPhone());//客户电话
                mTvStatus.setText(mOrderState);//工单状态
                mServiceTime = orderDetailBean.getReserve_date();//上门时间
                // The reserve date is expected as "date time", for example "2024-01-02 09:30:00",
                // split on the first space. Only hour and minute of the time are kept, so this
                // gives date "2024-01-02" and start time "09:30".
                if(mServiceTime != null && !mServiceTime.equals("")){//如果服务时间不为空
                    String[] strings = mServiceTime.split(" ");//用空格把日期和时间分开
                    mDate = strings[0];
                    mTime = strings[1];
                    mTvSelectDate.setText(mDate);//选择日期
                    String[] stringsTime = mTime.split(":");//把时间按：分开
                    mHour = stringsTime[0];
                    mMinute = stringsTime[1];
                    mTvStartTime.setText(mHour + ":" + mMinute);//开始时间
                }else{
                    // Calendar.MONTH is zero-based, hence the +1. Parts are not zero-padded, so 9
                    // hours 5 minutes shows as "9:5".
                    mTvSelectDate.setText(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH)+1)
                            + "-" + calendar.get(Calendar.DAY_OF_MONTH));
                    mTvStartTime.setText(calendar.get(Calendar.HOUR_OF_DAY) + ":"+ calendar.get(Calendar.MINUTE));
                }
        }
    }

    /*
    功能初始化
    */
    private void addAction() {
        mTvConfirmChange.setOnClickListener(new MyClickListener());//确认修改
        mTvCancelChange.setOnClickListener(new MyClickListener());//取消修改
        // Date clicks are taken on the text view itself, while start time clicks are taken on its
        // enclosing layout; the switch ids below match that.
        mTvSelectDate.setOnClickListener(new MyClickListener());//选择日期
        mRlyStartTime.setOnClickListener(new MyClickListener());//选择上门时间
    }
    private class MyClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Both texts are read on every click but are only used by the confirm branch, where
            // they are the values sent to the server.
            String meetTime = mTvStartTime.getText().toString();
            String serviceDate = mTvSelectDate.getText().toString();
            switch (v.getId()) {
                case R.id.order_change_tv_select_date://选择日期
                    // Android's managed dialogs call onCreateDialog only the first time an id is
                    // shown and reuse that dialog afterwards, so the initial values are computed
                    // once per id.
                    showDialog(1);
                   break;
                case R.id.order_change_rly_select_start_time://选择开始时间
                    showDialog(2);
                    break;
                case R.id.order_change_tv_cancel_change://取消修改
                    showCancelDialog();
                    break;
                case R.id.order_change_tv_confirm_change://确认修改
                    initUpdateOrder(meetTime, serviceDate);
                    break;
                default:
                break;
            }
        }
    }
    /**
     * 时间、日期选择框
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case 1://日期选择框
                // mDate is split as year-month-day, so "2024-01-02" gives year 2024, month 1 and
                // day 2.
                if (mDate != null) {
                    String[] strings = mDate.split("-");
                    String years = strings[0];// 年
                    String months = strings[1];// 月
                    String days = strings[2];
                    year = Integer.parseInt(years);
                    month = Integer.parseInt(months);
                    day = Integer.parseInt(days);
                } else {
	            	// The calendar fallback stores month as 1-based to match the mDate branch,
	            	// because the picker is opened with month-1.
	            	year = calendar.get(Calendar.YEAR);// 年
	            	month = calendar.get(Calendar.MONTH) + 1;// 月（从1开始）
	            	day = calendar.get(Calendar.DAY_OF_MONTH);// 日
                }
                
                // 参数：第二个参数为用户选中某一天以后的处理类，不是日期选择框确定按钮的处理类
                return new DatePickerDialog(this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker dp, int newyear,
                                                  int newmonth, int newdayOfMonth) {
                                // The listener receives the picker's zero-based month, which is
                                // why the display appends month+1.
                                year = newyear;// 年
                                month = newmonth;// 月
                                day = newdayOfMonth;// 日
                                // 更新日期显示
                                mTvSelectDate.setText(new StringBuilder().append(year)
                                        .append("-").append(month+1).append("-")
                                        .append(day));
                            }
                        }, year, month-1, day);
            // Case 1 returns, so control never falls through into this case.
            case 2://时间选择框
                // Only mHour is checked; it and mMinute are set together in initData, so a
                // non-null hour implies a minute.
                if (mHour != null) {
                    hour = Integer.parseInt(mHour);
                    minute = Integer.parseInt(mMinute);
                } else {
                	hour = calendar.get(Calendar.HOUR_OF_DAY);// 小时
                    minute = calendar.get(Calendar.MINUTE);// 分钟
                }
                return new TimePickerDialog(this,
                        new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker tp, int hour,int minute) {
                                // The listener parameters shadow the fields, so the outer instance
                                // is named explicitly to store the chosen values.
                                OrderChangeActivity.this.hour = hour;
                                OrderChangeActivity.this.minute = minute;
                                mTvStartTime.setText(new StringBuilder()
                                        .append(OrderChangeActivity.this.hour).append(":").append(OrderChangeActivity.this.minute));
                            }
                        }, hour, minute, true);

        }
        // Reached for any id other than 1 or 2, for which no dialog is created.
        return null;

    }

    /*
    修改工单的网络请求
    */
    private void initUpdateOrder(String meetTime, String serviceDate) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("key", GetUtil.getKey(getApplication()));
            map.put("type", "gys");
            map.put("order_id", orderId);
            // The new order date is the two displayed texts joined by a space, for example
            // "2024-01-02" and "09:30" give "2024-01-02 09:30".
            map.put("order_date", serviceDate + " " + meetTime);
            String url = Constant.ORDER_UPDATE;
            // Order types "3" and "4" are posted to the O2O update endpoint; every other type uses
            // the default update endpoint.
            if (orderDetailBean.getOrder_type().equals("3") || orderDetailBean.getOrder_type().equals("4")) {
                url = Constant.ORDER_UPDATE_O2O;
            }
            new VolleyReqManage().methodPost(this.getApplication(), null,
                    url, map, new VolleyInterface() {
                        @Override
                        public void gainData(VolleyBean bean) {
                            // Only a successful response is handled; on failure the callback does
                            // nothing, and the screen stays open with the chosen values.
                            if (bean.isSuccess()) {
                                Toast.makeText(OrderChangeActivity.this.getApplication(), "工单修改成功", Toast.LENGTH_LONG).show();
                                OrderChangeActivity.this.finish();
                            }
                        }
                    });
    }

    /*
    * 显示取消修改对话框
    * */
    private void showCancelDialog() {
        // A new dialog is built on each cancel click and stored in the field, so the callbacks
        // below dismiss the instance that is showing.
        mCancelDialog = new ConfirmCancelDialog(OrderChangeActivity.this, "取消修改", "您是否要取消修改？", new ConfirmInterface() {
            @Override
            public void confirmSeleted() {
                mCancelDialog.dismiss();
                // Confirming the cancel dismisses first, then closes the screen without sending
                // any change.
                OrderChangeActivity.this.finish();
            }
        },
                new CancelInterface() {
                    @Override
                    public void cancelSeleted() {

                        // Declining only closes the dialog and leaves the edited date and time in
                        // place.
                        mCancelDialog.dismiss();
                    }
                });
        mCancelDialog.show();
    }
}
