/*
 * A screen for counting work orders: the user picks a start and an end date, and the server
 * returns the number of accepted, finished and cancelled work orders for that range. onCreate runs
 * initView, initData and addAction in that order, setting both dates to today and choosing a title
 * from the "data" extra. Tapping a date row runs showDate to build the shared three-wheel popup,
 * and confirming writes a zero-padded date into the tapped TextView. Tapping search checks the
 * date order before select() posts the request. The request goes to one of two endpoints, picked
 * by the "uuid" extra and the account type, and each endpoint has its own callback that fills or
 * hides the result views.
 */
package com.fenmebex.ucan.ui.servicerperson;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.fenmebex.ucan.MyApplication;
import com.fenmebex.ucan.R;
import com.fenmebex.ucan.common.Constant;
import com.fenmebex.ucan.common.component.CommonBack;
import com.fenmebex.ucan.common.component.CommonToast;
import com.fenmebex.ucan.common.dialog.LoadingDialog;
import com.fenmebex.ucan.db.bean.Account;
import com.fenmebex.ucan.db.cache.AccountCache;
import com.fenmebex.ucan.entry.CountOrder;
import com.fenmebex.ucan.entry.ServiceCount;
import com.fenmebex.ucan.util.CommonConstant;
import com.fenmebex.ucan.util.DateTool;
import com.fenmebex.ucan.util.StringUtil;
import com.fenmebex.ucan.util.dateview.NumericWheelAdapter;
import com.fenmebex.ucan.util.dateview.OnWheelChangedListener;
import com.fenmebex.ucan.util.dateview.WheelView;
import com.fenmebex.ucan.volley.VolleyBean;
import com.fenmebex.ucan.volley.VolleyInterface;
import com.fenmebex.ucan.volley.VolleyReqManage;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * @Description: (更多查询) 
 */
public class MoreSelectActivity extends Activity {
	private View mView;
	private Account account;
	private LayoutInflater inflater;
	/**
	 * The start and end TextViews are the only place the chosen dates are kept; select() sends
	 * their text and the result header repeats it.
	 */
	private TextView mTvStartDate, mTvEndDate, mTvSeResult,
			mTvSeRlAcceptWk, mTvSeRlSucceeWk, mTvSeRlCancleWk, mTvTitle;
	Calendar calendar = null;
	private RelativeLayout mRlStartDate, mRlEndDate;
	private LoadingDialog loadingDialog;
	
	private LinearLayout mLlSelect;
	private LinearLayout mLlSelectWork;
	/**
	 * Holds the "data" extra, which may be null; it picks the title and, for supplier accounts,
	 * which CountOrder entry is shown.
	 */
	private String type;
	private static final int START_DATE = 0;
	private static final int END_DATE = 1;
	
	/**
	 * Only read in select(); while it is 0, the loading dialog is shown before each request.
	 */
	private int requestType= 0;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflater = LayoutInflater.from(MoreSelectActivity.this);
		mView = inflater.inflate(R.layout.mofe_select_activity, null);
		setContentView(mView);
		MyApplication.getInstance().addActivity(MoreSelectActivity.this); 
		// Loaded before any click can reach select(), which reads the key, uuid and type from it.
		account = AccountCache.getInstance().getAccount(CommonConstant.ACCOUNT_CACHE_NAME, this);
		CommonBack.AddBackTool(MoreSelectActivity.this, 1, "更多查询", 0);
		initView();
		initData();
		addAction();
	}

	@Override
	protected void onResume() {
		super.onResume(); 
		// The page name here must match the one passed to onPageEnd in onPause so the analytics
		// pair up.
		MobclickAgent.onPageStart("更多查询"); // 统计页面
		MobclickAgent.onResume(this); // 统计时长
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("更多查询");
		MobclickAgent.onPause(this);
	}
	
	private void initView() {
		loadingDialog = new LoadingDialog(MoreSelectActivity.this);
		mLlSelect = (LinearLayout) findViewById(R.id.ll_select_mofe);
		mLlSelectWork = (LinearLayout) findViewById(R.id.ll_select_work);
		mRlStartDate = (RelativeLayout) findViewById(R.id.rl_start_date);
		mRlEndDate = (RelativeLayout) findViewById(R.id.rl_end_date);
		mTvStartDate = (TextView) findViewById(R.id.tv_start_date);
		mTvEndDate = (TextView) findViewById(R.id.tv_end_date);
		mTvSeResult = (TextView) findViewById(R.id.tv_select_result);
		mTvSeRlAcceptWk = (TextView) findViewById(R.id.tv_select_result_accept_work);
		mTvSeRlSucceeWk = (TextView) findViewById(R.id.tv_select_result_succee_work);
		mTvSeRlCancleWk = (TextView) findViewById(R.id.tv_select_result_cancle_work);
		mTvTitle = (TextView) findViewById(R.id.tv_title);
		// Inflated once and reused by every showDate call, so the wheels and buttons persist
		// between popup openings.
		pop_content_3_wheel = inflater.inflate(R.layout.util_three_wheel, null);
		type = getIntent().getStringExtra("data");
	}

	/**
	 * 
	 * @Description: (初始化数据) 
	 */
	private void initData() {
		// Month and day are zero-padded by hand: month index 2 and day 5 become "-03-05", while
		// month index 10 and day 12 become "-11-12".
		calendar = Calendar.getInstance();
		if ((calendar.get(Calendar.MONTH) + 1) < 10) {
			if (calendar.get(Calendar.DATE) < 10) {
				mTvStartDate.setText(calendar.get(Calendar.YEAR) + "-0" + (calendar.get(Calendar.MONTH) + 1) + "-0" + calendar.get(Calendar.DATE));
				mTvEndDate.setText(calendar.get(Calendar.YEAR) + "-0" + (calendar.get(Calendar.MONTH) + 1) + "-0" + calendar.get(Calendar.DATE));
			} else {
				mTvStartDate.setText(calendar.get(Calendar.YEAR) + "-0" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DATE));
				mTvEndDate.setText(calendar.get(Calendar.YEAR) + "-0" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DATE));
			}
		} else {
			if (calendar.get(Calendar.DATE) < 10) {
				mTvStartDate.setText(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-0" + calendar.get(Calendar.DATE));
				mTvEndDate.setText(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-0" + calendar.get(Calendar.DATE));
			} else {
				mTvStartDate.setText(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DATE));
				mTvEndDate.setText(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-"
						+ calendar.get(Calendar.DATE));
			}
		}
		// Only these four codes set a title; any other non-empty value keeps the layout's title.
		if (!StringUtil.isEmpty(type)) {
			if(type.equals("b2b2")){
				mTvTitle.setText("生活服务查询工单历史");
			}else if(type.equals("b2b1")){
				mTvTitle.setText("优抚查询工单历史");
			}else if(type.equals("o2o1")){
				mTvTitle.setText("居家养老查询工单历史");
			}else if(type.equals("o2o2")){
				mTvTitle.setText("高龄医疗查询工单历史");
			}
		}
         
	}

	/**
	 * 
	 * @Description: (添加逻辑) 
	 */
	private void addAction() {
		// Each view gets its own listener instance, but they all share one switch on the view id.
		mLlSelect.setOnClickListener(new MyClickListener());
		mRlStartDate.setOnClickListener(new MyClickListener());
		mRlEndDate.setOnClickListener(new MyClickListener());
	}
	

	/**
	 * 
	 * @Description: (进行查询) 
	 */
	private void select() {
		// With a non-blank "uuid" extra, that uuid is always sent to GETCOUNT; otherwise the
		// account's own uuid is used, and "gys" accounts go to the supplier endpoint with a
		// different callback.
		Map<String, String> mapParam = new HashMap<String, String>();
		String uuid =getIntent().getStringExtra("uuid");
		mapParam.put("key", account.getKey()); 
		// Dates are sent as displayed: zero-padded after the wheel picker or initData, unpadded if
		// set through onCreateDialog.
		mapParam.put("starttime", mTvStartDate.getText().toString().trim());
		mapParam.put("endtime", mTvEndDate.getText().toString().trim());
		
		if(requestType==0){
			loadingDialog.show();
		}
		if(StringUtil.isBlank(uuid)){
			mapParam.put("object_Id",account.getUuid());
			if(account.getType().equals("gys")){
				VolleyReqManage.getInstance().methodPost(this, CountOrder.class, Constant.GETSUPPLIERCOUNT,
						mapParam, new SelectWorkInterface());
			}else{
				VolleyReqManage.getInstance().methodPost(this, ServiceCount.Data.class, Constant.GETCOUNT,
						mapParam, new SelectServiceInterface());
			}
		}else{
			mapParam.put("object_Id",uuid);
			VolleyReqManage.getInstance().methodPost(this, ServiceCount.Data.class, Constant.GETCOUNT,
					mapParam, new SelectServiceInterface());
		}

	}

	/**
	 * Handles a single ServiceCount.Data object holding the three totals.
	 */
	class SelectServiceInterface implements VolleyInterface {
		@Override
		public void gainData(VolleyBean data) {
			// Dismissed on success and on failure, matching the show() in select().
			loadingDialog.dismiss();
			if (data.isSuccess()) {
				ServiceCount.Data serviceCount = (ServiceCount.Data) data.getObject();
				mLlSelectWork.setVisibility(View.VISIBLE);
				mTvSeResult.setVisibility(View.VISIBLE);
				// The header reads the TextViews when the response arrives, so a date changed
				// while the request was in flight appears here.
				mTvSeResult.setText(mTvStartDate.getText().toString() + "至" + mTvEndDate.getText().toString() + "的查询结果");
				mTvSeRlAcceptWk.setText("接受工单：" + serviceCount.getCountAccept());
				mTvSeRlSucceeWk.setText("完成工单：" + serviceCount.getCountFinish());
				mTvSeRlCancleWk.setText("取消工单：" + serviceCount.getCountCancle());
			} else {
				// On failure both result areas are hidden and the server's message is shown as a
				// toast.
				mLlSelectWork.setVisibility(View.GONE);
				mTvSeResult.setVisibility(View.GONE);
				CommonToast.showToast(MoreSelectActivity.this, data.getMessage(), Toast.LENGTH_SHORT).show();
			}

		}

	}

	/**
	 * @Description: (供应商统计) 
	 */
	class SelectWorkInterface implements VolleyInterface {
		@Override
		public void gainData(VolleyBean data) {
			// Dismissed on every response, as in SelectServiceInterface.
			loadingDialog.dismiss();
			if (data.isSuccess()) {
				CountOrder cOrder = (CountOrder) data.getObject();
				mLlSelectWork.setVisibility(View.VISIBLE);
				mTvSeResult.setVisibility(View.VISIBLE);
				mTvSeResult.setText(mTvStartDate.getText().toString() + "至" + mTvEndDate.getText().toString() + "的查询结果");
				// Only entries whose order type equals the "data" extra are shown; if several
				// match the last one wins, and if none match the count lines show 0.
				mTvSeRlAcceptWk.setText("接受工单：0");
				mTvSeRlSucceeWk.setText("完成工单：0");
				mTvSeRlCancleWk.setText("取消工单：0");
				for (CountOrder.Data cdata : cOrder.getData()) {
					if(cdata.getOrderType().equals(type)){
						mTvSeRlAcceptWk.setText("接受工单：" + cdata.getCountAccept());
						mTvSeRlSucceeWk.setText("完成工单：" + cdata.getCountFinish());
						mTvSeRlCancleWk.setText("取消工单：" + cdata.getCountCancle());
					}
				}
			} else {
				mLlSelectWork.setVisibility(View.GONE);
				mTvSeResult.setVisibility(View.GONE);
				CommonToast.showToast(MoreSelectActivity.this, data.getMessage(), Toast.LENGTH_SHORT).show();
			}

		}
	}

	/**
	 * One listener class serves both date rows and the search button.
	 */
	private class MyClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.rl_start_date:
				// Prevents a second popup while one is showing; showDate assigns popupWindow, so
				// it must run before showAtLocation, even on the first tap when the field is null.
				if (popupWindow == null || !popupWindow.isShowing()) {
					showDate(mTvStartDate);
					popupWindow.showAtLocation(mTvStartDate, Gravity.CENTER, 0, 0);
				}
				break;
			case R.id.rl_end_date:
				if (popupWindow == null || !popupWindow.isShowing()) {
					showDate(mTvEndDate);
					popupWindow.showAtLocation(mTvEndDate, Gravity.CENTER, 0, 0);
				}
				break;
			case R.id.ll_select_mofe:
				// Only a result of 1 blocks the search and shows the order message; any other
				// value from DateTool.compare_date goes on to select().
				if (DateTool.compare_date(mTvStartDate.getText().toString().trim(), mTvEndDate.getText().toString().trim()) == 1) {
					mLlSelectWork.setVisibility(View.GONE);
					mTvSeResult.setVisibility(View.VISIBLE);
					mTvSeResult.setText("起始日期不能大于结束日期");
				} else {
					select();
				}
				break;
			default:
				break;
			}

		}
	}
	@Override
	protected Dialog onCreateDialog(final int id) {
		calendar = Calendar.getInstance();
		Dialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
				switch (id) {
				case START_DATE:
					mTvStartDate.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
					break;
				case END_DATE:
					mTvEndDate.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
					break;
				}
			}
		}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
		return dialog;
	}
	/**
	 * Popup widgets shared between showDate and updateDays; they are reassigned on each showDate
	 * call.
	 */
	private TextView btn_pop_cancel, btn_pop_confirm;
	private View pop_content_3_wheel;
	private PopupWindow popupWindow;
	private WheelView wheel_one, wheel_two,
			wheel_three;

	/**
	 * Rewires the buttons and wheels, then creates a new PopupWindow; the caller is responsible
	 * for showing it.
	 */
	private void showDate(final TextView view) { // 日期选择弹窗
		Calendar c = Calendar.getInstance();
		// The year wheel's index 0 is curYear, so the confirm handler adds it back: index 2 gives
		// curYear + 2.
		final int curYear = c.get(Calendar.YEAR);
		int curMonth = c.get(Calendar.MONTH);

		btn_pop_cancel = (TextView) pop_content_3_wheel
				.findViewById(R.id.wheel_3_cancel_btn);
		// setOnClickListener replaces the listener from the previous call, so the target TextView
		// captured here is the one the latest tap passed in.
		btn_pop_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (popupWindow != null) {
					popupWindow.dismiss();
				}
			}
		});

		btn_pop_confirm = (TextView) pop_content_3_wheel
				.findViewById(R.id.wheel_3_confirm_btn);
		btn_pop_confirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				StringBuilder sb = new StringBuilder();
				// Indexes are 0-based, so index 8 gives "09" and index 9 gives "10"; the day wheel
				// is padded the same way.
				sb.append(wheel_one.getCurrentItem() + curYear).append("-");
				if (wheel_two.getCurrentItem() < 9) {
					sb.append(0).append(wheel_two.getCurrentItem() + 1);
				} else {
					sb.append(wheel_two.getCurrentItem() + 1);
				}
				sb.append("-");
				if (wheel_three.getCurrentItem() < 9) {
					sb.append(0).append(wheel_three.getCurrentItem() + 1);
				} else {
					sb.append(wheel_three.getCurrentItem() + 1);
				}
				// The popup has no fixed target; it writes into whichever TextView showDate
				// received.
				view.setText(sb.toString());
				popupWindow.dismiss();
			}
		});

		// Any change to the year or month recomputes the day range so it always matches that
		// month's length.
		OnWheelChangedListener listener = new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				updateDays(wheel_one, wheel_two, wheel_three);
			}
		};

		wheel_one = (WheelView) pop_content_3_wheel.findViewById(R.id.wheel_3_1);
		wheel_two = (WheelView) pop_content_3_wheel.findViewById(R.id.wheel_3_2);
		wheel_three = (WheelView) pop_content_3_wheel.findViewById(R.id.wheel_3_3);

		// year
		wheel_one.setViewAdapter(new DateNumericAdapter(this, curYear, 2050, curYear));
		wheel_one.setCurrentItem(0);
		wheel_one.addChangingListener(listener);

		// month
		wheel_two.setViewAdapter(new DateNumericAdapter(this, 1, 12, curMonth));
		wheel_two.setCurrentItem(curMonth);
		wheel_two.addChangingListener(listener);

		// day
		updateDays(wheel_one, wheel_two, wheel_three);
		wheel_three.setCurrentItem(c.get(Calendar.DATE) - 1);

		// A new window is created on every call, wrapping the same reused content view.
		popupWindow = new PopupWindow(pop_content_3_wheel, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
				true);
		popupWindow.setFocusable(false);
		popupWindow.setTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(false);
	}

	/**
	 * Works out the month's length from the wheels; e.g. year index 1 and month index 1 means next
	 * year's February, giving 28 or 29 days.
	 */
	private void updateDays(WheelView year, WheelView month, WheelView day) {
		Calendar calendar = Calendar.getInstance();
		int today = calendar.get(Calendar.DATE);
		// start from the first day so that setting the month cannot roll over into the next one
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		// The year wheel stores an offset from the current year, not the year itself.
		calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + year.getCurrentItem());
		calendar.set(Calendar.MONTH, month.getCurrentItem());

		int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		// Replacing the adapter resets the day values to 1..maxDays; today - 1 is passed as the
		// adapter's compare value.
		day.setViewAdapter(new DateNumericAdapter(this, 1, maxDays, today - 1));
		// Clamps the kept day to the new length: day 31 (index 30) in a 30-day month becomes 30,
		// so index 29 is selected.
		int curDay = Math.min(maxDays, day.getCurrentItem() + 1);
		day.setCurrentItem(curDay - 1, true);
	}

	/**
	 * Adapter for numeric wheels.
	 */
	private class DateNumericAdapter extends NumericWheelAdapter {
		// Index of current item
		int currentItem;
		// Value the current item is compared against
		int currentValue;

		public DateNumericAdapter(Context context, int minValue, int maxValue, int current) {
			super(context, minValue, maxValue);
			this.currentValue = current;
			setTextSize(16);
		}

		@Override
		protected void configureTextView(TextView view) {
			super.configureTextView(view);
			if (currentItem == currentValue) {
			}
			view.setTypeface(Typeface.SANS_SERIF);
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			// Records the index of the item being built in currentItem before handing the work to
			// the parent adapter.
			currentItem = index;
			return super.getItem(index, cachedView, parent);
		}
	}
}
