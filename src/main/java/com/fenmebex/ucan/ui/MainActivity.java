package com.fenmebex.ucan.ui;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.fenmebex.ucan.MyApplication;
import com.fenmebex.ucan.R;
import com.fenmebex.ucan.db.cache.AccountCache;
import com.fenmebex.ucan.ui.fragment.MineFragment;
import com.fenmebex.ucan.ui.fragment.OrderFragment;
import com.fenmebex.ucan.ui.fragment.ServerFragment;
import com.fenmebex.ucan.ui.fragment.SettingFragment;
import com.fenmebex.ucan.ui.mymessage.MyMessageActivity;
import com.fenmebex.ucan.ui.servicerperson.RegisterUserActivity;
import com.fenmebex.ucan.util.CommonConstant;

/**
 * 供应商主页，与服务人员的 ServiceMainActivity 相对：工单、我的信息、服务人员、设置四个标签。
 * 未读消息数与 ServiceMainActivity 一样记在 SharedPreferences 的 "messageCount" 中。
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener {

	private static final int[] TAB_IDS = { R.id.one, R.id.two, R.id.three, R.id.four };
	private static final int[] TITLES = { R.string.main_order_manager, R.string.main_mine_info,
			R.string.main_server_user, R.string.main_setting };

	private Fragment[] fragments = new Fragment[4];
	private View currentView;
	private TextView titleTv;
	private TextView messageCountTv;
	private TextView registerTv;
	private SharedPreferences sharedPreferences;
	private NotificationManager notificationManager;
	private long mExitTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Fragments are not restored after a re-creation: the first tab is added again below.
		super.onCreate(null);
		setContentView(R.layout.main);
		MyApplication.getInstance().addActivity(this);
		sharedPreferences = getSharedPreferences(CommonConstant.MESSAGE_COUNT_TAG, 0);
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		titleTv = (TextView) findViewById(R.id.main_title_tv);
		messageCountTv = (TextView) findViewById(R.id.message_count_tv);
		registerTv = (TextView) findViewById(R.id.main_tv_update_info);
		registerTv.setOnClickListener(this);
		findViewById(R.id.main_message_tv).setOnClickListener(this);
		for (int id : TAB_IDS) {
			findViewById(id).setOnClickListener(this);
		}
		IntentFilter filter = new IntentFilter(ServiceMainActivity.MESSAGE_RECEIVED_ACTION);
		filter.addAction(ServiceMainActivity.MESSAGE_DES_ACTION);
		registerReceiver(messageReceiver, filter);
		findViewById(R.id.one).performClick();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		showMessageCount(sharedPreferences.getInt("messageCount", 0));
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(messageReceiver);
		super.onDestroy();
	}

	/**
	 * 删除、修改或注册服务人员后带 "delete" 回到这里，刷新服务人员列表
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent.getStringExtra("delete") != null) {
			findViewById(R.id.three).performClick();
			((ServerFragment) fragments[2]).freshServicerData();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.main_message_tv:
			notificationManager.cancel(2015);
			sharedPreferences.edit().putInt("messageCount", 0).commit();
			showMessageCount(0);
			startActivity(new Intent(this, MyMessageActivity.class));
			break;
		case R.id.main_tv_update_info:
			startActivity(new Intent(this, RegisterUserActivity.class));
			break;
		default:
			for (int i = 0; i < TAB_IDS.length; i++) {
				if (TAB_IDS[i] == v.getId()) {
					showTab(i, v);
				}
			}
		}
	}

	/**
	 * Fragments are made on a tab's first click and then only hidden and shown, as in
	 * ServiceMainActivity; the tab's icon is disabled while it is selected.
	 */
	private void showTab(int index, View view) {
		if (currentView != null) {
			((LinearLayout) currentView).getChildAt(0).setEnabled(true);
			((TextView) ((LinearLayout) currentView).getChildAt(1)).setTextColor(getResources().getColor(R.color.gray));
		}
		((LinearLayout) view).getChildAt(0).setEnabled(false);
		((TextView) ((LinearLayout) view).getChildAt(1)).setTextColor(getResources().getColor(R.color.main_yellow));
		currentView = view;
		titleTv.setText(TITLES[index]);
		registerTv.setVisibility(index == 2 ? View.VISIBLE : View.GONE);

		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		for (Fragment fragment : fragments) {
			if (fragment != null && !fragment.isHidden()) {
				transaction.hide(fragment);
			}
		}
		if (fragments[index] == null) {
			Fragment fragment = index == 0 ? new OrderFragment() : index == 1 ? new MineFragment()
					: index == 2 ? new ServerFragment() : new SettingFragment();
			Bundle data = new Bundle();
			data.putBoolean("isFrom", false);
			data.putBoolean("isWaitComplete", false);
			fragment.setArguments(data);
			fragments[index] = fragment;
			transaction.add(R.id.content, fragment);
		} else {
			transaction.show(fragments[index]);
			if (index == 1) {
				((MineFragment) fragments[1]).freshData();
			}
		}
		transaction.commit();
	}

	private void showMessageCount(int count) {
		messageCountTv.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
		messageCountTv.setText(String.valueOf(count));
	}

	/** 收到推送消息时未读数加一，打开通知时减一，不小于零 */
	private BroadcastReceiver messageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			int count = sharedPreferences.getInt("messageCount", 0);
			if (ServiceMainActivity.MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
				count++;
			} else if (count > 0) {
				count--;
			}
			sharedPreferences.edit().putInt("messageCount", count).commit();
			showMessageCount(count);
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (System.currentTimeMillis() - mExitTime > 2000) {
				Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
				mExitTime = System.currentTimeMillis();
			} else {
				AccountCache.getInstance().clearCache();
				MyApplication.getInstance().exit();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
