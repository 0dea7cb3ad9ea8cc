/*
 * Shows one finished or already-rated work order, read as an OrderDetailBean from the launching
 * Intent. onCreate looks up every view first, then initData fills them: fixed order fields, a star
 * rating, extra rows picked by order type and a status section picked by service status.
 * initPosition asks BDLocationUtil to turn the service start and end coordinates into addresses,
 * which its callbacks write into two text views. Tapping the map row sends the same coordinates
 * and the service times to LocationActivity. onResume and onPause report the page to MobclickAgent
 * under one shared page name.
 */
package com.fenmebex.ucan.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.fenmebex.ucan.R;
import com.fenmebex.ucan.common.component.CommonBack;
import com.fenmebex.ucan.entry.order.OrderDetailBean;
import com.fenmebex.ucan.interfaces.MyLocationInterface;
import com.fenmebex.ucan.ui.LocationActivity;
import com.fenmebex.ucan.util.BDLocationUtil;
import com.fenmebex.ucan.util.StringUtil;

/**
 * 【已完成和已评价的工单详情】
 */
public class OrderCompletedAndEvaluatedActivity extends Activity {

	// 【页面介绍】
	private TextView mTvView;
	private RelativeLayout mRlyView;
	// 用户信息相关
	private TextView mTvContact;
	private TextView mTvPhone;
	private TextView mTvAddress;
	// 工单相关
	private TextView mTvNumber;
	private TextView mTvContext;
	private TextView mTvTime;
	private TextView mTvRequirment;
	// 已评价
	private TextView mTvCommentName;
	private TextView mTvCommentTime;
	private TextView mTvCommentContext;
	private TextView mTvComment;
	private RatingBar mRb;
	private TextView mTvApp;
	// 待接受
	private TextView mTvAcceptTime;
	// 已派单
	private TextView mTvSendTime;
	// 已完成
	private TextView mTvCompleteServicer;
	private TextView mTvCompleteTime;
	private TextView mTvCompletePhone;
	private TextView mTvDistTime;
	private TextView mTvStartTime;
	private TextView mTvShowTwo;
	private TextView mTvShowOne;
	private TextView order_complete_time_show;
	private TextView order_complete_time_show_one;
	private TextView order_complete_time_show_two;
	// 工单状态
	private TextView mTvStatus;

	// 家电维修
	private LinearLayout giveLly;
	private TextView giveOneTv;
	private TextView giveTwoTv;

	private TextView startPositionTv;
	private TextView endPositionTv;
	private LinearLayout viewMapLayout;
	// 传递过来的参数。用于页面刷新显示
	private OrderDetailBean orderDetailBean;

	// 【End 页面介绍】

	// 【页面逻辑】
	/**
	 * 页面创建
	 * @param savedInstanceState savedInstanceState
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_completed_and_evaluated);
		// The back bar gets the work_order resource as its title here; onResume sets it again with
		// a literal title.
		CommonBack.AddBackTool(OrderCompletedAndEvaluatedActivity.this, 1, getString(R.string.work_order),1);
		// findView must run before initData, because initData writes into the view fields that
		// findView assigns; reversed, each setText would hit a null field.
		findView();
		initData();
	}

	/** 
	 * 【运行周期】
	 */
	@Override
	protected void onPause() {
		super.onPause();
		// The page name must equal the one passed to onPageStart in onResume so that Umeng pairs
		// the start and end of the visit.
		MobclickAgent.onPageEnd("已完成和已评价工单详情");
		MobclickAgent.onPause(this);
	}

	/** 
	 * 【获取布局】
	 */
	private void findView() {
		mTvCompleteTime = (TextView) findViewById(R.id.order_complete_complete_time);
		mTvCompleteServicer = (TextView) findViewById(R.id.order_complete_complete_servicer);
		mTvCompletePhone = (TextView) findViewById(R.id.order_complete_complete_phone);
		mTvStartTime = (TextView) findViewById(R.id.order_complete_start_time);
		mTvShowOne = (TextView)findViewById(R.id.order_complete_show_one);
		mTvShowTwo = (TextView)findViewById(R.id.order_complete_show_two);
		mTvDistTime = (TextView) findViewById(R.id.order_complete_dist_time);
		mTvAcceptTime = (TextView) findViewById(R.id.order_complete_accept_time);
		mTvSendTime = (TextView) findViewById(R.id.order_complete_send_time);
		mTvStatus = (TextView) findViewById(R.id.order_complete_status);
		order_complete_time_show = (TextView) findViewById(R.id.order_complete_time_show);
		order_complete_time_show_one = (TextView) findViewById(R.id.order_complete_time_show_one);
		order_complete_time_show_two = (TextView) findViewById(R.id.order_complete_time_show_two);
		
		giveLly = (LinearLayout) findViewById(R.id.give_lly);
		giveOneTv = (TextView) findViewById(R.id.give_tv_one);
		giveTwoTv = (TextView) findViewById(R.id.give_tv_two);

		mTvNumber = (TextView) findViewById(R.id.order_complete_number);
		mTvContext = (TextView) findViewById(R.id.order_complete_context);
		mTvTime = (TextView) findViewById(R.id.order_complete_time);
		mTvRequirment = (TextView) findViewById(R.id.order_complete_requirment);
		mTvAddress = (TextView) findViewById(R.id.order_complete_address);
		mTvContact = (TextView) findViewById(R.id.order_complete_contact);
		mTvPhone = (TextView) findViewById(R.id.order_complete_phone);
		mTvCommentName = (TextView) findViewById(R.id.order_completed_and_evaluated_name);
		mTvCommentContext = (TextView) findViewById(R.id.order_completed_and_evaluated_comment_context);
		mTvCommentTime = (TextView) findViewById(R.id.order_completed_and_evaluated_comment_time);
		mTvComment = (TextView) findViewById(R.id.order_completed_and_evaluated_comment);
		mTvView = (TextView) findViewById(R.id.order_complete_accept_and_evaluated_tv_view);
		mTvApp = (TextView) findViewById(R.id.order_complete_app);
		mRb = (RatingBar) findViewById(R.id.order_evaluated_ratingbar);
		mRlyView = (RelativeLayout) findViewById(R.id.order_complete_accept_and_evaluated_rly_view);

		startPositionTv = (TextView) findViewById(R.id.start_postion_tv);
		endPositionTv = (TextView) findViewById(R.id.complete_postion_tv);

		viewMapLayout = (LinearLayout) findViewById(R.id.view_map_layout);
		// The listener reads the orderDetailBean field only when tapped, so it sees the bean that
		// initData stores after this method returns.
		viewMapLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// An empty coordinate is sent as "0.000000" instead of an empty string; for
				// example, X "" and Y "116.3" give the start value "0.000000;116.3".
				String start_lati = orderDetailBean.getService_start_axis_X().equals("") ? "0.000000"
						: orderDetailBean.getService_start_axis_X();
				String start_lonti = orderDetailBean.getService_start_axis_Y().equals("") ? "0.000000"
						: orderDetailBean.getService_start_axis_Y();
				String end_lati = orderDetailBean.getService_end_axis_X().equals("") ? "0.000000"
						: orderDetailBean.getService_end_axis_X();
				String end_lonti = orderDetailBean.getService_end_axis_Y().equals("") ? "0.000000"
						: orderDetailBean.getService_end_axis_Y();

				Intent intent2 = new Intent(OrderCompletedAndEvaluatedActivity.this, LocationActivity.class);
				intent2.putExtra("type", "order");
				// Each point travels as one string: the X value and the Y value joined by a
				// semicolon.
				intent2.putExtra("start_lati_lonti", start_lati + ";" + start_lonti);
				intent2.putExtra("start_time", orderDetailBean.getService_start());
				intent2.putExtra("end_time", orderDetailBean.getService_end());
				intent2.putExtra("end_lati_lonti", end_lati + ";" + end_lonti);
				startActivity(intent2);

			}
		});
	}

	/** 
	 * 初始化数据
	 */
	private void initData() {
		// The placeholder text stays until a geocoding callback in initPosition replaces it, or
		// until initPosition hides the row because a coordinate is empty.
		startPositionTv.setText("获取地址中......");
		endPositionTv.setText("获取地址中......");
		// If the extra is missing, nothing below runs and every view keeps its layout text.
		orderDetailBean = (OrderDetailBean) getIntent().getSerializableExtra("orderDetailBean");
		if (orderDetailBean != null) {
			// Starts both address lookups before the remaining fields are filled; their results
			// arrive through callbacks that set the position texts.
			initPosition();
			// 服务人员
			mTvCompleteTime.setText(orderDetailBean.getService_end());
			mTvCompleteServicer.setText(orderDetailBean.getService_user_name());
			mTvCompletePhone.setText(orderDetailBean.getService_user_phone());
			mTvStartTime.setText(orderDetailBean.getService_start());
			
			
			mTvDistTime.setText(orderDetailBean.getOrder_assign());
			mTvAcceptTime.setText(orderDetailBean.getOrder_accept());
			mTvSendTime.setText(orderDetailBean.getOrder_send());

			String appraiseScores = orderDetailBean.getAppraise_score();
			if (appraiseScores != null && !appraiseScores.equals("")) {
				// A decimal score keeps only its first character, so it assumes a one-digit whole
				// part: "4.5" becomes "4" and shows 4 stars; "3" without a dot is parsed as it is.
				// A non-numeric score makes parseInt throw NumberFormatException.
				if (appraiseScores.contains(".")) {
					appraiseScores = appraiseScores.substring(0, 1);
				}
				int appraiseScore = Integer.parseInt(appraiseScores);
				mRb.setRating(appraiseScore);
			}

			// order_type picks which extra rows become visible: "1" and "2" use the two show rows,
			// "3" the two time rows, "4" the single period row; any other value leaves them all as
			// laid out.
			if (orderDetailBean.getOrder_type().equals("1")) {
				giveLly.setVisibility(View.VISIBLE);
				// With no error text, the first row reads name, count and unit separated by two
				// spaces and the second row names the customer; with error text, the first row
				// gets the fixed repair label and the second row the error text.
				if(StringUtil.isEmpty(orderDetailBean.getErr_str())){
					giveOneTv.setText(orderDetailBean.getService_name() + "  "
							+ orderDetailBean.getService_count() + "  "
							+ orderDetailBean.getService_unit());
					giveTwoTv.setText("用户姓名：" + orderDetailBean.getCustomer_name());
				}else{
					giveOneTv.setText("家电维修");
					giveTwoTv.setText(orderDetailBean.getErr_str());
				}
				mTvShowOne.setVisibility(View.VISIBLE);
				mTvShowTwo.setVisibility(View.VISIBLE);
				// The cash part is added only when selfpay is non-empty and not the string "0":
				// pay_amount "100" with selfpay "20" gives "服务金额：100元(含现金支付：20元)". The comparison
				// is on text, so "0.00" still shows the cash part.
				if(!StringUtil.isEmpty(orderDetailBean.getSelfpay()) && !orderDetailBean.getSelfpay().equals("0")){
					mTvShowOne.setText("服务金额：" + orderDetailBean.getPay_amount() + "元(含现金支付："+orderDetailBean.getSelfpay()+
							"元)");
				}else{
					mTvShowOne.setText("服务金额：" + orderDetailBean.getPay_amount() + "元");
				}
				mTvShowTwo.setText("结算单号：" + orderDetailBean.getAccount_no());
				
			} else if (orderDetailBean.getOrder_type().equals("2")) {
				mTvShowOne.setVisibility(View.VISIBLE);
				mTvShowTwo.setVisibility(View.VISIBLE);
				// Type 2 shows the amount with no 元 suffix, and the payment time in place of a
				// settlement number.
				mTvShowOne.setText("服务金额：" + orderDetailBean.getPay_amount());
				mTvShowTwo.setText("付款时间：" + orderDetailBean.getGmt_payment());
			} else if (orderDetailBean.getOrder_type().equals("3")) {
				order_complete_time_show_one.setVisibility(View.VISIBLE);
				order_complete_time_show_two.setVisibility(View.VISIBLE);
				// Type 3 shows the planned start and end joined by "-", then the unit count
				// followed by 小时.
				order_complete_time_show_one.setText(getResources().getString(R.string.work_time) + "  "
						+ orderDetailBean.getService_start_pre() + "-" + orderDetailBean.getService_end_pre());
				order_complete_time_show_two.setText(getResources().getString(R.string.work_long) + "  "
						+ orderDetailBean.getCount_unit() + "小时");
			} else if (orderDetailBean.getOrder_type().equals("4")) {
				order_complete_time_show.setVisibility(View.VISIBLE);
				order_complete_time_show.setText("服务期间：" + orderDetailBean.getService_period());
			}

			String couponName = orderDetailBean.getCoupon_name();
			// The coupon name replaces the layout's text only when it is non-empty.
			if (couponName != null && !couponName.equals("")) {
				mTvApp.setText(couponName);
			}
			String serviceStatus = orderDetailBean.getService_status();
			// Status "11" fills the rating section; "10" hides that section and shows the
			// completed label; any other status changes neither the status text nor the rating
			// section.
			if (serviceStatus.equals("11")) {
				mTvStatus.setText(getString(R.string.had_evalute));
				mTvCommentName.setText(orderDetailBean.getAppraise_user());
				mTvCommentTime.setText(orderDetailBean.getAppraise_time());
				mTvCommentContext.setText(orderDetailBean.getAppraise_content());
				String type = orderDetailBean.getAppraise_type();
				if (type != null && !type.equals("")) {
					// Rating types 0, 1 and 2 map to good, neutral and poor labels; any other
					// number leaves the label unchanged, and non-numeric text makes parseInt throw
					// NumberFormatException.
					int appraiseType = Integer.parseInt(type);
					switch (appraiseType) {
					case 0:
						mTvComment.setText("好评");
						break;
					case 1:
						mTvComment.setText("中评");
						break;
					case 2:
						mTvComment.setText("差评");
						break;
					}
				}
			} else if (serviceStatus.equals("10")) {
				// Hides both the rating section's header text and its container, since an order
				// that is only completed has no rating to show.
				mTvView.setVisibility(View.GONE);
				mRlyView.setVisibility(View.GONE);
				mTvStatus.setText(getString(R.string.had_complete));
			}

			// These basic fields are filled whatever the order type or status.
			mTvNumber.setText(orderDetailBean.getOrder_no());
			mTvContext.setText(orderDetailBean.getService_name());
			mTvTime.setText(orderDetailBean.getReserve_date());
			mTvRequirment.setText(orderDetailBean.getDescription());
			mTvAddress.setText(orderDetailBean.getAddress());
			mTvContact.setText(orderDetailBean.getCustomer());
			mTvPhone.setText(orderDetailBean.getPhone());
		}
	}

	/**
	 * 根据服务起止坐标解析地址，缺少坐标时隐藏对应地址
	 */
	private void initPosition() {
		// If either start coordinate is empty, the start address row is hidden and no lookup
		// starts; otherwise the callback later replaces the placeholder with the resolved address.
		if (orderDetailBean.getService_start_axis_X().equals("") || orderDetailBean.getService_start_axis_Y().equals("")) {
			startPositionTv.setVisibility(View.GONE);
		} else {
			new BDLocationUtil(this, orderDetailBean.getService_start_axis_X(), orderDetailBean.getService_start_axis_Y(),
					new MyLocationInterface() {
						// The raw location callback is left empty; only the geocoded address text
						// is used.
						@Override
						public void getLocation(String loati, String lonti) {
						}
						@Override
						public void getGeoAddress(String s) {
							startPositionTv.setText(s);
						}
			});
		}

		// The end point is checked on its own, so one row can be hidden while the other still
		// resolves.
		if (orderDetailBean.getService_end_axis_X().equals("") || orderDetailBean.getService_end_axis_Y().equals("")) {
			endPositionTv.setVisibility(View.GONE);
		} else {
			new BDLocationUtil(this, orderDetailBean.getService_end_axis_X(), orderDetailBean.getService_end_axis_Y(),
					new MyLocationInterface() {
						@Override
						public void getLocation(String loati, String lonti) {
						}

						@Override
						public void getGeoAddress(String s) {
							endPositionTv.setText(s);
						}
			});
		}
	}

	/** 
	 * 【运行周期】
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("已完成和已评价工单详情");
		MobclickAgent.onResume(this);
		// Resets the back bar on every resume, here with the literal title 工单详情.
		CommonBack.AddBackTool(OrderCompletedAndEvaluatedActivity.this, 1, "工单详情",1);
	}

}
