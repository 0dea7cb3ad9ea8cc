/*
 * Runs the password-reset screen in two steps: a tap on the code view checks account and phone and
 * posts a request for a verification code, and a tap on the confirm view checks every field and
 * posts the new password with that code. Replies arrive through GetCodeInterface and
 * PetrievePassword. Each reply dismisses the shared loading dialog and toasts the server message.
 * A successful code request starts the 90-second TimeCount that locks the code view, and a
 * successful reset cancels it and closes the screen.
 */
package com.fenmebex.ucan.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.fenmebex.ucan.MyApplication;
import com.fenmebex.ucan.R;
import com.fenmebex.ucan.common.Constant;
import com.fenmebex.ucan.common.component.CommonBack;
import com.fenmebex.ucan.common.component.CommonToast;
import com.fenmebex.ucan.common.dialog.LoadingDialog;
import com.fenmebex.ucan.util.StringUtil;
import com.fenmebex.ucan.volley.VolleyBean;
import com.fenmebex.ucan.volley.VolleyInterface;
import com.fenmebex.ucan.volley.VolleyReqManage;

import java.util.HashMap;
import java.util.Map;

/**
 * Title: ForgetPassword
 * Description: 忘记密码
 */
public class ForgetPassword extends Activity {
	
	private final static String TAG = ForgetPassword.class.getSimpleName();
	private TextView mTvConfirm;
	private EditText mEtName;
	private EditText mEtPhone;
	private EditText mEtCode;
	private EditText mEtNewPass;
	private EditText mEtConPass;
	private TextView mTvCode;
	private LoadingDialog loadingDialog;
	private int requestType = 0;
	
	//计时，控制验证码重新发送的间隔
	private TimeCount time;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().addActivity(this);
		setContentView(R.layout.forget_pass);
		CommonBack.AddBackTool(this, 1, "找回密码", 0);
		// initView must run before initData, because initData attaches listeners to views that
		// initView looks up.
		initView();
		initData();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The page name here must match the one passed to onPageEnd in onPause so the analytics
		// library can pair the start and end of the visit.
		MobclickAgent.onPageStart("找回密码");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("找回密码");
		MobclickAgent.onPause(this);
	}

	/**
	 * 初始化控件
	 * @see #initView():void
	 * @return void
	 */
	private void initView() {
		loadingDialog = new LoadingDialog(this);
		mTvConfirm = (TextView) findViewById(R.id.forget_pass_confirm_tv);
		mEtName = (EditText) findViewById(R.id.forget_ed_name);
		mEtPhone = (EditText) findViewById(R.id.forget_ed_phone);
		mEtCode = (EditText) findViewById(R.id.forget_ed_code);
		mEtNewPass = (EditText) findViewById(R.id.forget_ed_new_pass);
		mEtConPass = (EditText) findViewById(R.id.forget_ed_confirm_pass);
		mTvCode = (TextView) findViewById(R.id.forget_tv_code);
		// Counts down 90000 ms in 1000 ms steps; each tick shows whole seconds left by integer
		// division, so 45300 ms left shows "45秒".
		time = new TimeCount(90000, 1000);
		
	}

	/**
	 * 填充数据
	 * @see #initData():void
	 * @return void
	 */
	private void initData() {
		mTvConfirm.setOnClickListener(new MyClickListener());
		mTvCode.setOnClickListener(new MyClickListener());
	}

	/**
	 * 检查手机号是否合适
	 * @return boolean
	 */
	private boolean checkPhoneNum() {
		// Checks run in order and stop at the first failure, so only one toast appears; with an
		// empty account and a bad phone number, only the account message is shown.
		boolean bool = false;
		if(StringUtil.isEmpty(mEtName.getText().toString())){
			Toast.makeText(getApplication(), "请输入账号！", Toast.LENGTH_LONG).show();
		}else if(StringUtil.isEmpty(mEtPhone.getText().toString())){
			Toast.makeText(getApplication(), "请输入手机号", Toast.LENGTH_LONG).show();
		}else if(!StringUtil.isMobileNO(mEtPhone.getText().toString())){
			Toast.makeText(getApplication(), "手机号码不正确", Toast.LENGTH_LONG).show();
		}else {
			bool = true;
		}
		return bool;
	}
	
	/**
	 * 获取验证码
	 * @see #getCheckCode():void
	 * @return void
	 */
	private void getCheckCode() {
		// The reply is handled by GetCodeInterface, which dismisses the loading dialog shown
		// below.
		Map<String, String> map = new HashMap<String, String>();
		map.put("phone", mEtPhone.getText().toString());
		map.put("accountName", mEtName.getText().toString());
		map.put("codetype", "find");
		if(requestType == 0){
			loadingDialog.show();
		}
		VolleyReqManage.getInstance().methodPost(this, null, Constant.GET_CODE, map,new GetCodeInterface());
	}
	
	/**
	 * 验证输入
	 * @return boolean
	 */
	private boolean checkInput() {
		boolean bool = false;
		// Account and phone are checked first, so their errors come before any code or password
		// error. Only a minimum password length of 6 is tested below.
		if(checkPhoneNum()){
			if(StringUtil.isEmpty(mEtCode.getText().toString())){
				Toast.makeText(getApplication(), "验证码不能为空", Toast.LENGTH_LONG).show();;
			}else if(StringUtil.isEmpty(mEtNewPass.getText().toString())){
				Toast.makeText(getApplication(), "密码不能为空", Toast.LENGTH_LONG).show();
			}else if(mEtNewPass.getText().toString().length() < 6){
				Toast.makeText(getApplication(), "密码为6到20位！", Toast.LENGTH_LONG).show();
			}else if(StringUtil.isEmpty(mEtConPass.getText().toString())){
				Toast.makeText(getApplication(), "再次输入不能为空", Toast.LENGTH_LONG).show();
			}else if(!mEtNewPass.getText().toString().equals(mEtConPass.getText().toString())){
				Toast.makeText(getApplication(), "两次输入密码不同", Toast.LENGTH_LONG).show();
			}else{
				bool = true;
			}
		}
		return bool;
	}
	
	/**
	 * 更新密码
	 * @see #updatePass():void
	 * @return void
	 */
	private void updatePass() {
		// The reply is handled by PetrievePassword, which dismisses the loading dialog and closes
		// the screen on success.
		Map<String, String> map = new HashMap<String, String>();
		map.put("accountName", mEtName.getText().toString());
		map.put("phone", mEtPhone.getText().toString());
		map.put("type", "find");
		map.put("pwd", mEtNewPass.getText().toString());
		map.put("code", mEtCode.getText().toString());
		if(requestType == 0){
			loadingDialog.show();
		}
		VolleyReqManage.getInstance().methodPost(this, null, Constant.RETRIEVE_PASSWORD, map,new PetrievePassword());
	}

	/**
	 * Drives the code view: while counting, each tick keeps it unclickable and shows the seconds
	 * left; when the count ends, the view is clickable again with the resend label.
	 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			mTvCode.setText("重新验证");
			mTvCode.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			mTvCode.setClickable(false);
			mTvCode.setText(millisUntilFinished / 1000 + "秒");
		}
	}
	
	/**
	 * Title: ForgetPassword.java
	 * Description: 获取验证码回调
	 */
	class GetCodeInterface implements VolleyInterface{

		@Override
		public void gainData(VolleyBean bean) {
			loadingDialog.dismiss();
			if (bean.isSuccess()) {
				// The countdown starts only after the server accepts the request, so a failed
				// request leaves the code view free to tap again at once.
				time.start();
				CommonToast.showToast(ForgetPassword.this, bean.getMessage(), 0).show();
			}else{
				CommonToast.showToast(ForgetPassword.this, bean.getMessage(), 0).show();
			}
		}
	}
	
	class PetrievePassword implements VolleyInterface{

		@Override
		public void gainData(VolleyBean bean) {
			loadingDialog.dismiss();
			if (bean.isSuccess()) {
				// Cancels the countdown before the screen closes so no further ticks update this
				// activity's view.
				time.cancel();
				finish();
				CommonToast.showToast(ForgetPassword.this, bean.getMessage(), 0).show();
			}else{
				CommonToast.showToast(ForgetPassword.this, bean.getMessage(), 0).show();
			}
		}
		
	}
	
	
	private class MyClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			// The code view and the confirm view each get their own MyClickListener instance, and
			// this switch picks the action by view id.
			switch (v.getId())
			{
			case R.id.forget_tv_code:
				if(checkPhoneNum()){
					getCheckCode();
				}
				
				break;
			case R.id.forget_pass_confirm_tv:
				if(checkInput()){
					updatePass();
				}
				
				break;
			default:
				break;
			}
		}
		
	}
}
