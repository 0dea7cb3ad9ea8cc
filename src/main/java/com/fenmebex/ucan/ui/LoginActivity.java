package com.fenmebex.ucan.ui;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.fenmebex.ucan.MyApplication;
import com.fenmebex.ucan.R;
import com.fenmebex.ucan.common.Constant;
import com.fenmebex.ucan.common.component.CommonToast;
import com.fenmebex.ucan.common.dialog.LoadingDialog;
import com.fenmebex.ucan.db.bean.Account;
import com.fenmebex.ucan.db.cache.AccountCache;
import com.fenmebex.ucan.db.dao.AccountDao;
import com.fenmebex.ucan.util.CommonConstant;
import com.fenmebex.ucan.util.JpushUtil;
import com.fenmebex.ucan.util.StringUtil;
import com.fenmebex.ucan.volley.VolleyBean;
import com.fenmebex.ucan.volley.VolleyInterface;
import com.fenmebex.ucan.volley.VolleyReqManage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 登录：服务人员（fwr）进入 ServiceMainActivity，供应商（gys）进入 MainActivity
 */
public class LoginActivity extends Activity {

	private EditText accountEt;
	private EditText passwEt;
	private CheckBox rememberCb;
	private LoadingDialog loadingDialog;
	private SharedPreferences preferences;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		MyApplication.getInstance().addActivity(this);
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("登录");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("登录");
		MobclickAgent.onPause(this);
	}

	private void initView() {
		loadingDialog = new LoadingDialog(this);
		accountEt = (EditText) findViewById(R.id.login_account_et);
		passwEt = (EditText) findViewById(R.id.login_passw_et);
		rememberCb = (CheckBox) findViewById(R.id.remember_passw_cb);
		// 记住密码时带出上次的账号和密码
		preferences = getSharedPreferences(CommonConstant.ACCOUNT_CACHE_NAME, MODE_PRIVATE);
		if (preferences.getBoolean("isRememberPassw", false)) {
			rememberCb.setChecked(true);
			accountEt.setText(preferences.getString("account", ""));
			passwEt.setText(preferences.getString("password", ""));
		}
		MyClickListener listener = new MyClickListener();
		findViewById(R.id.login_tv).setOnClickListener(listener);
		findViewById(R.id.forget_passw).setOnClickListener(listener);
		findViewById(R.id.tv_regis_join).setOnClickListener(listener);
	}

	private void login() {
		String account = accountEt.getText().toString().trim();
		String password = passwEt.getText().toString();
		if (StringUtil.isEmpty(account)) {
			CommonToast.showToast(this, "请输入账号", 0).show();
			return;
		}
		if (StringUtil.isEmpty(password)) {
			CommonToast.showToast(this, "请输入密码", 0).show();
			return;
		}
		Map<String, String> map = new HashMap<String, String>();
		map.put("account_name", account);
		map.put("password", password);
		loadingDialog.show();
		VolleyReqManage.getInstance().methodPost(this, LoginBean.class, Constant.LOGIN, map, new LoginInterface(account, password));
	}

	/**
	 * 登录返回的账号替换本地 Account 表中的账号，AccountCache 从表中重新读取
	 */
	private void saveAccount(Account account) {
		ContentValues values = new ContentValues();
		values.put("id", account.getUuid());
		values.put("account", account.getAccount_name());
		values.put("password", account.getPassword());
		values.put("nick_name", account.getNickname());
		values.put("regist_time", account.getFcd());
		values.put("store_name", account.getSupplier_name());
		values.put("service_way", account.getService_mode());
		values.put("service_type", account.getService_type());
		values.put("service_area", account.getService_area());
		values.put("service_content", account.getService_price());
		values.put("favour_content", account.getPreferential());
		values.put("order_time", account.getService_time());
		values.put("address", account.getAddress());
		values.put("contactor", account.getUsername());
		values.put("mobile", account.getTelephone());
		values.put("flag", account.getType());
		values.put("key", account.getKey());
		values.put("sid", account.getSid());
		List<ContentValues> list = new ArrayList<ContentValues>();
		list.add(values);
		AccountDao accountDao = new AccountDao(this);
		accountDao.updateSql("delete from Account");
		accountDao.insertAccount(list);
		AccountCache.getInstance().clearCache();
	}

	class LoginInterface implements VolleyInterface {
		private String account;
		private String password;

		LoginInterface(String account, String password) {
			this.account = account;
			this.password = password;
		}

		@Override
		public void gainData(VolleyBean bean) {
			loadingDialog.dismiss();
			if (!bean.isSuccess()) {
				CommonToast.showToast(LoginActivity.this, bean.getMessage(), 0).show();
				return;
			}
			Account loginAccount = ((LoginBean) bean.getObject()).getData();
			loginAccount.setPassword(password);
			saveAccount(loginAccount);
			preferences.edit().putBoolean("isRememberPassw", rememberCb.isChecked())
					.putString("account", rememberCb.isChecked() ? account : "")
					.putString("password", rememberCb.isChecked() ? password : "").commit();
			JpushUtil.getInstance(LoginActivity.this).setTagAndAlias(loginAccount.getUuid());
			Intent intent;
			if ("fwr".equals(loginAccount.getType())) {
				intent = new Intent(LoginActivity.this, ServiceMainActivity.class);
			} else {
				intent = new Intent(LoginActivity.this, MainActivity.class);
			}
			startActivity(intent);
			finish();
		}
	}

	private class MyClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.login_tv:
				login();
				break;
			case R.id.forget_passw:
				startActivity(new Intent(LoginActivity.this, ForgetPassword.class));
				break;
			case R.id.tv_regis_join:
				startActivity(new Intent(LoginActivity.this, JoinApplierWebActivity.class));
				break;
			}
		}
	}

	/**
	 * login/checkLogin 的返回：data 为登录的账号
	 */
	public static class LoginBean {
		private Account data;

		public Account getData() {
			return data;
		}
	}
}
