/*
 * Shows the account's "mine" page: the account name, links to profile, more options, password
 * change and logout, and order statistics fetched from the server. When the host activity is
 * created it loads the cached Account, looks up views, sends the statistics request, fills the
 * account name and attaches click listeners, in that order. postCountOrder branches on the account
 * type: "gys" shows the statistics list and posts GETSUPPLIERCOUNT, answered in
 * getCountSupInterface; "fwr" shows the service panels and posts GETCOUNT, answered in
 * getCountInterface. The shared requestType decides whether a request shows the loading dialog.
 */
package com.fenmebex.ucan.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.fenmebex.ucan.MyApplication;
import com.fenmebex.ucan.R;
import com.fenmebex.ucan.adapter.StatisticalAdapter;
import com.fenmebex.ucan.common.Constant;
import com.fenmebex.ucan.common.component.CommonToast;
import com.fenmebex.ucan.common.dialog.ConfirmCancelDialog;
import com.fenmebex.ucan.common.dialog.LoadingDialog;
import com.fenmebex.ucan.common.widget.MyListView;
import com.fenmebex.ucan.db.bean.Account;
import com.fenmebex.ucan.db.cache.AccountCache;
import com.fenmebex.ucan.entry.CountOrder;
import com.fenmebex.ucan.entry.ServiceCount;
import com.fenmebex.ucan.interfaces.CancelInterface;
import com.fenmebex.ucan.interfaces.ConfirmInterface;
import com.fenmebex.ucan.ui.LoginActivity;
import com.fenmebex.ucan.ui.UpdatePasswordActivity;
import com.fenmebex.ucan.ui.servicerperson.MoreSelectActivity;
import com.fenmebex.ucan.ui.servicerperson.SelectMyInfoActivity;
import com.fenmebex.ucan.ui.servicerperson.ServicePersonInfoActivity;
import com.fenmebex.ucan.util.CommonConstant;
import com.fenmebex.ucan.util.StringUtil;
import com.fenmebex.ucan.volley.VolleyBean;
import com.fenmebex.ucan.volley.VolleyInterface;
import com.fenmebex.ucan.volley.VolleyReqManage;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的信息
 */
public class MineFragment extends Fragment {
	public static final String TAG = "MineFragment";
	
	private Activity activity;
	private View conventView;
	
	private Account account;
	private RelativeLayout mRlMyInfo;
	private RelativeLayout mRlService;
	private TextView mTvSelectMore;//更多选项
	private LinearLayout mLlUpdatePassword;
	private LinearLayout mLlExitLogin;
	private LinearLayout mLlService;
	
	private TextView mTvMyUser;//我的账号
	private TextView mTvServiceAdd;//服务地址
	
	//以下是服务人员
	private TextView mTvTdAddSuWk;//服务人员 累计完成工单
	private TextView mTvTdAcceptWK;
	private TextView mTvTdSuWK;
	private TextView mTvTdCancleWK;
	private TextView mTvTdComplaintWK;//今日投诉
	private TextView mTvMonAcceptWK;
	private TextView mTvMonSuWK;
	private TextView mTvMonCancleWK;
	private TextView mTvMonComplaintWK;//本月投诉
	private RatingBar mRatingBar;
	private TextView mTvScoreAvg;
	
	private ConfirmCancelDialog exitDialog;
	private LoadingDialog loadingDialog;
	
	/**
	 * 0 means the next statistics request shows the loading dialog; 1 means it refreshes without
	 * it. freshData and onHiddenChanged set 1, and onPause sets it back to 0.
	 */
	private int requestType = 0;
	
	private ScrollView mSv;
	private MyListView mMlvStatistical;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		conventView = inflater.inflate(R.layout.main_mine_fragment, null);
		return conventView;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		activity = getActivity();
		MyApplication.getInstance().addActivity(activity);
		// The account must be non-null here, because postCountOrder, initData and the click
		// handler all dereference it without a check.
		account= AccountCache.getInstance().getAccount(CommonConstant.ACCOUNT_CACHE_NAME, activity);
		
		initView();
		initData();
		addAction();
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
		Log.i(TAG, "onResume----");
		MobclickAgent.onPageStart("[Fragment]我的信息");
	}
	@Override
	public void onPause() {
		super.onPause();
		// Returns requestType to its default of 0 when the page pauses.
		requestType = 0;
		Log.i(TAG, "onPause----");
		MobclickAgent.onPageEnd("[Fragment]我的信息");
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Runs on both hide and show, so every visibility change sends a new request, without the
		// loading dialog.
		requestType = 1;
		postCountOrder();
	}
	
	private void initView() {
		// Views are looked up through the host activity rather than conventView, so these ids must
		// resolve within the activity's view hierarchy.
		mRlMyInfo = (RelativeLayout) activity.findViewById(R.id.main_rl_my_userinfo);
		mRlService = (RelativeLayout) activity.findViewById(R.id.rl_service);
		mTvSelectMore = (TextView) activity.findViewById(R.id.main_tv_more_select);
		mLlUpdatePassword = (LinearLayout) activity.findViewById(R.id.main_ll_update_passwrod);
		mLlExitLogin = (LinearLayout) activity.findViewById(R.id.main_ll_exit_login);
		
		mTvMyUser = (TextView) activity.findViewById(R.id.main_tv_my_user);
		mTvServiceAdd = (TextView) activity.findViewById(R.id.main_tv_service_address);
		
		mTvTdAddSuWk = (TextView) activity.findViewById(R.id.main_tv_add_succeed_work);
		mTvTdAcceptWK = (TextView) activity.findViewById(R.id.main_tv_today_accept_work);
		mTvTdSuWK = (TextView) activity.findViewById(R.id.main_tv_today_succeed_work);
		mTvTdCancleWK = (TextView) activity.findViewById(R.id.main_tv_today_cancle_work);
		mTvTdComplaintWK= (TextView) activity.findViewById(R.id.main_tv_today_complaint);
		
		mTvMonAcceptWK = (TextView) activity.findViewById(R.id.main_tv_month_accept_work);
		mTvMonSuWK = (TextView) activity.findViewById(R.id.main_tv_month_succeed_work);
		mTvMonCancleWK = (TextView) activity.findViewById(R.id.main_tv_month_cancle_work);
		mTvMonComplaintWK = (TextView) activity.findViewById(R.id.main_tv_month_complaint);
		mRatingBar = (RatingBar) activity.findViewById(R.id.main_service_my_ratingbar);
		mTvScoreAvg = (TextView) activity.findViewById(R.id.main_tv_service_score_avg);
		mLlService = (LinearLayout) activity.findViewById(R.id.ll_service);
		mSv = (ScrollView) activity.findViewById(R.id.sv_mine);
		
		mMlvStatistical = (MyListView) activity.findViewById(R.id.statistical_mlv);
		
		// Must be created before the postCountOrder call below, since requestType is still 0 here
		// and that call shows the dialog.
		loadingDialog = new LoadingDialog(activity);
		
		// Sends the first request before initData and addAction, so the reply can arrive after the
		// account name and listeners are set.
		postCountOrder();
	}
	
	/**
	 * Lets the host trigger a refresh without the loading dialog.
	 */
	public void freshData() {
		requestType = 1;
		postCountOrder();
	}

	/**
	 * 获取工单统计数据
	 */
	private void postCountOrder() {
		Map<String,String> map = new HashMap<String,String>();
		map.put("object_Id", account.getUuid());
		map.put("key",account.getKey());
		// The dialog is shown only for requestType 0, but both callbacks dismiss it on every
		// reply.
		if(requestType == 0) {
			loadingDialog.show();
		}
		// account.getType() must be non-null. A type other than "gys" or "fwr" sends no request
		// and leaves visibility unchanged, and a dialog shown above is then never dismissed.
		if(account.getType().equals("gys")) {//如果是供应商 
			mMlvStatistical.setVisibility(View.VISIBLE);
			mRlService.setVisibility(View.GONE);
			mLlService.setVisibility(View.GONE);
			// The reply is parsed as CountOrder and handed to getCountSupInterface.
			VolleyReqManage.getInstance().methodPost(activity, CountOrder.class, Constant.GETSUPPLIERCOUNT, map, new getCountSupInterface());
		} else if(account.getType().equals("fwr")) {
			mMlvStatistical.setVisibility(View.GONE);
			mRlService.setVisibility(View.VISIBLE);
			mLlService.setVisibility(View.VISIBLE);
			// The "fwr" reply is parsed as ServiceCount.Data and handled by getCountInterface.
			VolleyReqManage.getInstance().methodPost(activity, ServiceCount.Data.class, Constant.GETCOUNT, map, new getCountInterface());
		}
	}
	
	private void initData() {
		mTvMyUser.setFocusable(true);
		mTvMyUser.setFocusableInTouchMode(true);
		mTvMyUser.requestFocus();
		// If the account name is null, string concatenation renders it as "null".
		mTvMyUser.setText("我的账号："+account.getAccount_name());
	}
	
	private void addAction() {
		mRlMyInfo.setOnClickListener(new MyClickListener());
		mTvSelectMore.setOnClickListener(new MyClickListener());
		mLlUpdatePassword.setOnClickListener(new MyClickListener());
		mLlExitLogin.setOnClickListener(new MyClickListener());
	}
	
	/**
	 * Each view gets its own instance, and the view id picks the action.
	 */
	private class MyClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.main_rl_my_userinfo://我的信息
				// Only the exact type "gys" opens SelectMyInfoActivity. Any other value, including
				// null, opens the service person screen with type "fwr".
				if("gys".equals(account.getType())) {
					startActivity(new Intent(activity,SelectMyInfoActivity.class));	
				} else {
					Intent intent = new Intent(activity,ServicePersonInfoActivity.class);
					intent.putExtra("type", "fwr");
					startActivity(intent);
				}
				
				break;
			case R.id.main_tv_more_select://更多选择
				Intent intent = new Intent(activity,MoreSelectActivity.class);
				startActivity(intent);
				
				break;
			case R.id.main_ll_update_passwrod://修改密码
				startActivity(new Intent(activity,UpdatePasswordActivity.class));
				
				break;
			case R.id.main_ll_exit_login://退出登录
				showExitDialog();//显示退出
				break;
			default:
				break;
			}
		}
	}
	
	private void showExitDialog() {
		// On confirm, the login screen is started before the host is finished and the account
		// cache is cleared. The dialog is dismissed last.
		exitDialog = new ConfirmCancelDialog(activity, "退出登录", "您是否要退出登录？", new ConfirmInterface() {
			
			@Override
			public void confirmSeleted() {
				startActivity(new Intent(activity,LoginActivity.class));
				activity.finish();
				AccountCache.getInstance().clearCache();//清除缓存数据
				MyApplication.getInstance().exit();//清除所有的activity
				exitDialog.dismiss();
			}
		}, new CancelInterface() {
			
			@Override
			public void cancelSeleted() {
				exitDialog.dismiss();
			}
		});
		exitDialog.show();
	}
	
	/**
	 * Fills the service-person statistics. The loading dialog is dismissed first, whatever the
	 * outcome.
	 */
	class getCountInterface implements VolleyInterface {

		@Override
		public void gainData(VolleyBean bean) {
			loadingDialog.dismiss();
			if(bean.isSuccess()) {
				ServiceCount.Data count = (ServiceCount.Data) bean.getObject();
				
				mTvTdAddSuWk.setText("累计完成工单：" + count.getTotal_accept_order());
				mTvTdAcceptWK.setText("今日接受工单："+count.getToday_all_accept_order());
				// Finished counts are shown with the coupon count in brackets. For example, 5
				// finished with 2 on coupons gives "今日完成工单：5(2)". Today's accepted count has no
				// bracket, but the month's does.
				mTvTdSuWK.setText("今日完成工单："+count.getToday_count_finish()+"("+count.getToday_count_finish_coupon()+")");
				mTvTdCancleWK.setText("今日取消工单："+count.getToday_count_cancle());
				mTvMonAcceptWK.setText("本月接受工单："+count.getMouth_all_accept_order()+"("+count.getMouth_accept_order_coupon()+")");
				mTvMonSuWK.setText("本月完成工单："+count.getMouth_count_finish()+"("+count.getMouth_count_finish_coupon()+")");
				mTvMonCancleWK.setText("本月取消工单："+count.getMouth_count_cancle());
				// A blank score shows 0. Otherwise the string is parsed as a float, so "4.5" gives
				// a rating of 4.5, and text that is not a number makes Float.parseFloat throw
				// NumberFormatException.
				if(!StringUtil.isBlank(count.getScore_avg())) {
					mTvScoreAvg.setText("评分："+count.getScore_avg());
					mRatingBar.setRating(Float.parseFloat(count.getScore_avg()));
				} else {
					mTvScoreAvg.setText("评分：0");
					mRatingBar.setRating(0.0f);
				}
			}else{
				// On failure, the server's message is shown as a toast and the text views keep
				// their old values.
				CommonToast.showToast(activity, bean.getMessage(), 0).show();
			}
		}
	}
	
	
	/**
	 * Fills the supplier statistics list from the CountOrder reply and takes the rating from its
	 * "b2b1" entry.
	 */
	class getCountSupInterface implements VolleyInterface {

		@Override
		public void gainData(VolleyBean bean) {
			loadingDialog.dismiss();
			if(bean.isSuccess()) {
				CountOrder count = (CountOrder) bean.getObject();
				// A null reply object or data list leaves the list and rating unchanged, but the
				// dialog has already been dismissed.
				if(count !=null && count.getData() !=null) {
					// A new adapter is built on every reply, replacing the list contents instead
					// of appending.
					StatisticalAdapter statisticalAdapter = new StatisticalAdapter(getActivity());
					statisticalAdapter.setDataSource(count.getData());
					mMlvStatistical.setAdapter(statisticalAdapter);
					// Every entry is scanned, but only entries with order type "b2b1" update the
					// score and rating. If several match, the last one wins, and if none match the
					// previous score stays.
					for(CountOrder.Data data : count.getData()) {
						if("b2b1".equals(data.getOrderType())) {
							if(!StringUtil.isBlank(data.getScore_avg())) {
								mTvScoreAvg.setText("评分："+data.getScore_avg());
								mRatingBar.setRating(Float.parseFloat(data.getScore_avg()));
							} else {
								mTvScoreAvg.setText("评分：0");
								mRatingBar.setRating(0.0f);
							}
						}
					}
				}
				
			}else{
				// Failure is handled as in the service-person handler: the server message is shown
				// in a toast and the list is left as it was.
				CommonToast.showToast(activity, bean.getMessage(), 0).show();
			}
		}
	}
}
