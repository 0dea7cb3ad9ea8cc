package com.fenmebex.ucan.ui;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.fenmebex.ucan.MyApplication;
import com.fenmebex.ucan.R;
import com.fenmebex.ucan.common.Constant;
import com.fenmebex.ucan.db.cache.AccountCache;
import com.fenmebex.ucan.interfaces.OnDataChangeListener;
import com.fenmebex.ucan.ui.fragment.MineFragment;
import com.fenmebex.ucan.ui.fragment.OrderServiceDataFragment;
import com.fenmebex.ucan.ui.fragment.OrderServiceFragment;
import com.fenmebex.ucan.ui.fragment.SettingFragment;
import com.fenmebex.ucan.ui.mymessage.MyMessageActivity;
import com.fenmebex.ucan.util.CommonConstant;
import com.fenmebex.ucan.util.StringUtil;

/**
 * Main screen. Three tab fragments share one FrameLayout and are switched by hiding and showing
 * them, never by replacing them. It also keeps the unread-message badge, whose count lives both in
 * count and in SharedPreferences under "messageCount".
 */
public class ServiceMainActivity extends FragmentActivity implements
		View.OnClickListener, OnDataChangeListener {

	/** TAG for debug. */
	private final String TAG = "ServiceMainActivity";

	public static final String MESSAGE_RECEIVED_ACTION = "com.fenmebex.ucan.MESSAGE_RECEIVED_ACTION";

	public static final String MESSAGE_DES_ACTION = "com.fenmebex.ucan.MESSAGE_DES_ACTION";

	public static final String KEY_TITLE = "title";

	public static final String KEY_MESSAGE = "message";

	public static final String KEY_EXTRAS = "extras";
	
	/**
	 * 保存当前选中的按钮
	 */
	private View currentView;

	/**
	 * 保存上一次退出点击时的系统时间
	 */
	private long mExitTime;

	/**
	 * 布局
	 */
	private View one, two, four;

	private FrameLayout layout;

	/**
	 * 显示在FrameLayout中的fragment
	 */
	private Fragment oneFragment, twoFragment, fourFragment;

	private TextView titleTv;
	private TextView messageTv;
	private TextView messageCountTv;

	/** 当前Activity对象 */
	private Activity activity;
	private SharedPreferences sharedPreferences;
	private MessageReceiver mMessageReceiver;

	private int count = 0;

	private NotificationManager notificationManager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Fragments are not restored after a re-creation: initView adds the first tab again.
		super.onCreate(null);
		setContentView(R.layout.main_service);

		activity = this;
		MyApplication app = MyApplication.getInstance();
		app.addActivity(this);

		initView();
		registerMessageReceiver();
	}

	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		// 注销消息接收
		unregisterReceiver(mMessageReceiver);
		super.onDestroy();
	}

	private void initView() {

		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		sharedPreferences = getSharedPreferences(CommonConstant.MESSAGE_COUNT_TAG, 0);
		layout = (FrameLayout) findViewById(R.id.content);
		one = findViewById(R.id.one);
		two = findViewById(R.id.two);
		four = findViewById(R.id.four);

		titleTv = (TextView) findViewById(R.id.main_title_tv);
		messageTv = (TextView) findViewById(R.id.main_message_tv);
		messageCountTv = (TextView) findViewById(R.id.message_count_tv);

		one.setOnClickListener(orderManagerClick);
		two.setOnClickListener(mineInfoClick);
		four.setOnClickListener(settingAndHelpClick);
		messageTv.setOnClickListener(this);

		// Selects the first tab at startup, which creates oneFragment. onChange and
		// refreshListData cast and use oneFragment, so they depend on this having run.
		one.performClick();
	}

	/**
	 * 设置选中状态
	 * 
	 * @param view
	 */
	private void setButton(View view) {
		// 1. 把之前点中的那个view干掉
		if (currentView != null && currentView.getId() != view.getId()) {
			((LinearLayout) currentView).getChildAt(0).setEnabled(true);// 设置image
			((TextView) ((LinearLayout) currentView).getChildAt(1))
					.setTextColor(getResources().getColor(R.color.gray));// 设置text颜色
		}
		// 2. 将当前点中的这个干一下
		((LinearLayout) view).getChildAt(0).setEnabled(false);
		((TextView) ((LinearLayout) view).getChildAt(1))
				.setTextColor(getResources().getColor(R.color.main_yellow));
		// 记录当前点击的
		currentView = view;
	}

	/**
	 * Fragments are created lazily on first tab click, so ones that are still null are skipped.
	 * Ones already hidden are left alone.
	 */
	private void hideAllFragment(FragmentTransaction fragmentTransaction) {
		if (oneFragment != null && !oneFragment.isHidden()) {
			fragmentTransaction.hide(oneFragment);
		}
		if (twoFragment != null && !twoFragment.isHidden()) {
			fragmentTransaction.hide(twoFragment);
		}
		if (fourFragment != null && !fourFragment.isHidden()) {
			fragmentTransaction.hide(fourFragment);
		}
	}

	/**
	 * 点击事件
	 */
	// 接单管理
	private View.OnClickListener orderManagerClick = new View.OnClickListener() {
		public void onClick(View v) {

			titleTv.setText(R.string.main_order_manager);
			setButton(v);
			// 4.1 开启Fragment事物
			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager
					.beginTransaction();

			// 4.2 隐藏事物
			hideAllFragment(fragmentTransaction);

			// 4.4 如果oneFragment为空，则创建一个并添加到界面上
			if (oneFragment == null) {
				oneFragment = new OrderServiceFragment();
				Bundle data = new Bundle();
				data.putString("data", "one");
				oneFragment.setArguments(data);
				// Added once to the content container. Later clicks take the else branch and only
				// show it, so its state is kept across tab switches.
				fragmentTransaction.add(layout.getId(), oneFragment);
			} else {
				// 4.5 如果不为空，则直接将它显示出来
				fragmentTransaction.show(oneFragment);

			}
			// 4.6 提交事物
			fragmentTransaction.commit();
		}
	};

	// 我的信息

	private View.OnClickListener mineInfoClick = new View.OnClickListener() {
		
		// Unlike the other tabs, showing this one again also calls freshData on the existing
		// fragment.
		@Override
		public void onClick(View v) {
			titleTv.setText(R.string.main_mine_info);
			setButton(v);
			// 4.1 开启Fragment事物
			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager
					.beginTransaction();

			// 4.2 隐藏事物
			hideAllFragment(fragmentTransaction);

			// 4.4 如果twoFragment为空，则创建一个并添加到界面上
			if (twoFragment == null) {
				twoFragment = new MineFragment();
				Bundle data = new Bundle();
				data.putString("data", "two");
				twoFragment.setArguments(data);
				fragmentTransaction.add(layout.getId(), twoFragment);
			} else {
				// 4.5 如果不为空，则直接将它显示出来
				fragmentTransaction.show(twoFragment);
				((MineFragment)twoFragment).freshData();

			}
			// 4.6 提交事物
			fragmentTransaction.commit();
			
		}
	};


	// 系统设置
	private View.OnClickListener settingAndHelpClick = new View.OnClickListener() {
		public void onClick(View v) {

			titleTv.setText(R.string.main_setting);
			setButton(v);
			// 4.1 开启Fragment事物
			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager
					.beginTransaction();
			// 4.2 隐藏事物
			hideAllFragment(fragmentTransaction);


			// 4.6 如果fourFragment为空，则创建一个并添加到界面上
			if (fourFragment == null) {
				fourFragment = new SettingFragment();
				Bundle data = new Bundle();
				data.putString("data", "four");
				fourFragment.setArguments(data);
				fragmentTransaction.add(layout.getId(), fourFragment);
			} else {
				// 4.7 如果不为空，则直接将它显示出来
				fragmentTransaction.show(fourFragment);

			}
			// 4.8 提交事物
			fragmentTransaction.commit();
		}
	};


	/**
	 * Clears the cache and closes every activity; onDestroy unregisters the receiver registered in
	 * onCreate.
	 */
	public void exitFunction() {
		AccountCache.getInstance().clearCache();

		MyApplication app = MyApplication.getInstance();
		app.exit();
		this.finish();
	}

	public void registerMessageReceiver() {
		// 动态注册
		mMessageReceiver = new MessageReceiver();
		IntentFilter filter = new IntentFilter();
		// Ordered broadcasts for these actions reach this receiver before lower-priority ones. The
		// receiver is dynamic, so it only counts while this activity is registered.
		filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
		filter.addAction(MESSAGE_RECEIVED_ACTION);
		filter.addAction(MESSAGE_DES_ACTION);
		registerReceiver(mMessageReceiver, filter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.main_message_tv:
			// 清0messagecount
			notificationManager.cancel(2015);
			messageCountTv.setVisibility(View.GONE);
			sharedPreferences.edit().putInt("messageCount", 0).commit();
			count = 0;
			Intent intent = new Intent(activity, MyMessageActivity.class);
			startActivity(intent);
			break;
		}
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Any non-null "refresh" extra triggers a reload. Its value is ignored.
		String refresh = intent.getStringExtra("refresh");
		if(refresh != null){
			refreshListData();
		}
	}
	
	@Override
	public void onChange(String tag, Intent intent) {
		// Only events tagged "OrderServiceDataFragment" are handled. Type "getOrderCount"
		// refreshes just the counts, passing true. Any other type, including a missing one,
		// reloads every list.
		if ("OrderServiceDataFragment".equals(tag)) {
			String type = intent.getStringExtra("type");
			if(type != null && type.equals("getOrderCount")){
				((OrderServiceFragment)oneFragment).refreshOrderCount(true);
			}else{
				refreshListData();
			}
		}
	}

	private void refreshListData() {
		Log.d(TAG, "change fragment data onChange");
		// 各订单状态列表的fragment tag
		String tags[] = {String.valueOf(Constant.ALL_ORDER),String.valueOf(Constant.WAIT_ORDER),
				String.valueOf(Constant.FINISH_ORDER),String.valueOf(Constant.EVALUATE_ORDER),
				String.valueOf(Constant.REVOKE_ORDER)};
		for (String tag : tags) {
			OrderServiceDataFragment odf = (OrderServiceDataFragment) oneFragment.getChildFragmentManager().findFragmentByTag(tag);
			if(odf != null){
				odf.refreshFragmentData("");
			}
		}
		//刷新订单数量
		((OrderServiceFragment)oneFragment).refreshOrderCount(false);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back exits only within 2000 ms of the previous prompt. mExitTime starts at 0, so the
			// first press always prompts. For example, a prompt at t followed by a press at t+1500
			// exits, but a press at t+2500 prompts again and restarts the window.
			if (System.currentTimeMillis() - mExitTime > 2000) {
				Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
				mExitTime = System.currentTimeMillis();

			} else {
				exitFunction();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public class MessageReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
				// Each received message adds one to the badge.
				count++;
				String messge = intent.getStringExtra(KEY_MESSAGE);
				String extras = intent.getStringExtra(KEY_EXTRAS);
				StringBuilder showMsg = new StringBuilder();
				showMsg.append("message : " + messge + "\n");
				if (!StringUtil.isBlank(extras)) {
					showMsg.append("extras : " + extras + "\n");
				}

				messageCountTv.setVisibility(View.VISIBLE);
				messageCountTv.setText(String.valueOf(count));

			} else if (MESSAGE_DES_ACTION.equals(intent.getAction())) {
				// The count never goes below zero. The badge is hidden once it reaches zero.
				if (count <= 0) {
				} else {
					count--;
					if (count == 0) {
						messageCountTv.setVisibility(View.GONE);
					} else {
						messageCountTv.setText(String.valueOf(count));
					}
				}
			}

			// Every broadcast, even one matching neither action, writes count back so onResume can
			// restore it.
			sharedPreferences.edit().putInt("messageCount", count).commit();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// The stored value overwrites the in-memory count on every resume. A zero hides the badge.
		if (sharedPreferences.getInt("messageCount", 0) != 0) {
			messageCountTv.setVisibility(View.VISIBLE);
			count = sharedPreferences.getInt("messageCount", 0);
			messageCountTv.setText(String.valueOf(sharedPreferences.getInt("messageCount", 0)));

		} else {
			messageCountTv.setVisibility(View.GONE);
		}
	}
}
