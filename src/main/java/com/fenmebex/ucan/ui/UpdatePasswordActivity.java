package com.fenmebex.ucan.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.fenmebex.ucan.R;
import com.fenmebex.ucan.common.Constant;
import com.fenmebex.ucan.common.component.CommonBack;
import com.fenmebex.ucan.common.component.CommonToast;
import com.fenmebex.ucan.common.dialog.LoadingDialog;
import com.fenmebex.ucan.db.bean.Account;
import com.fenmebex.ucan.db.cache.AccountCache;
import com.fenmebex.ucan.util.CommonConstant;
import com.fenmebex.ucan.util.StringUtil;
import com.fenmebex.ucan.volley.VolleyBean;
import com.fenmebex.ucan.volley.VolleyInterface;
import com.fenmebex.ucan.volley.VolleyReqManage;

import java.util.HashMap;
import java.util.Map;

/**
 * One screen for two modes, chosen by the "isReset" extra. Change mode needs the old password.
 * Reset mode hides that field and targets the account given in the "servicerName" extra.
 */
public class UpdatePasswordActivity extends Activity {
    private EditText mEtOldPwd;//原始密码
    private EditText mEtNewPwd;//新密码
    private EditText mEtNewPwd2;//新密码再次输入
    private LinearLayout mLlNotarizePwd; //确认修改
    private RelativeLayout mRlyOrig; //原始密码布局
    private LoadingDialog loadingDialog;
    private SharedPreferences preferences;
    private String servicerName;
    private int requestType = 0;//0:请求时显示加载框

    private Account account;
    private boolean isReset = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_password_activity);

        account = AccountCache.getInstance().getAccount(CommonConstant.ACCOUNT_CACHE_NAME, this);
        initView();
        addAction();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isReset) {
            // onPageEnd in onPause must use the same page name as this call. isReset is set in
            // onCreate, before the first resume, so both calls see the same mode.
            MobclickAgent.onPageStart("重置密码");
        } else {
            MobclickAgent.onPageStart("修改密码");
        }
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isReset) {
            MobclickAgent.onPageEnd("重置密码");
        } else {
            MobclickAgent.onPageEnd("修改密码");
        }
        MobclickAgent.onPause(this);
    }

    private void initView() {
        mLlNotarizePwd = (LinearLayout) findViewById(R.id.ll_notarize_update_passwrod);
        mRlyOrig = (RelativeLayout) findViewById(R.id.orig_rly_pwd);
        mEtOldPwd = (EditText) findViewById(R.id.et_old_password);
        mEtNewPwd = (EditText) findViewById(R.id.et_new_password);
        mEtNewPwd2 = (EditText) findViewById(R.id.et_new_password2);

        isReset = getIntent().getBooleanExtra("isReset", false);
        servicerName = getIntent().getStringExtra("servicerName");
        if (isReset) {
            CommonBack.AddBackTool(this, 1, "重置密码", 0);
            mRlyOrig.setVisibility(View.GONE);
        } else {
            CommonBack.AddBackTool(this, 1, "修改密码", 0);
        }
        preferences = getSharedPreferences(CommonConstant.ACCOUNT_CACHE_NAME, MODE_PRIVATE);
        loadingDialog = new LoadingDialog(this);
    }

    private void addAction() {
        mLlNotarizePwd.setOnClickListener(new MyClickListener());

    }

    private class MyClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_notarize_update_passwrod:
                    if (isReset) {
                        resetPwd();
                    } else {
                        updatePassword();
                    }
                    break;
            }
        }
    }

    /**
     * 修改密码
     */
    private void updatePassword() {
        // 隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInputFromWindow(mLlNotarizePwd.getWindowToken(),
                0, InputMethodManager.HIDE_NOT_ALWAYS);
        // 获取原始密码
        String oldPassword = mEtOldPwd.getText().toString().trim();
        // 获取新密码
        String newPassword = mEtNewPwd.getText().toString().trim();
        // 获取新密码再次输入
        String newPassword2 = mEtNewPwd2.getText().toString().trim();
        // Checks run in order on trimmed text. The first one that fails shows its toast and
        // nothing is sent.
        if (StringUtil.isBlank(oldPassword)) {
            CommonToast.showToast(UpdatePasswordActivity.this, "原密码不能为空！", Toast.LENGTH_SHORT).show();
        } else if (StringUtil.isBlank(newPassword)) {
            CommonToast.showToast(UpdatePasswordActivity.this, "新密码不能为空", Toast.LENGTH_SHORT).show();
        } else if (StringUtil.isBlank(newPassword2)) {
            CommonToast.showToast(UpdatePasswordActivity.this, "确认密码不能为空", Toast.LENGTH_SHORT).show();
        } else if (!newPassword.equals(newPassword2)) { // 新密码一致性判断
            CommonToast.showToast(UpdatePasswordActivity.this, "新密码不一致，请重新输入", Toast.LENGTH_SHORT).show();
        } else {
            Map<String, String> params = new HashMap<String, String>();
            params.put("type", account.getType());
            params.put("key", account.getKey());
            params.put("account_name", account.getAccount_name());
            // The raw field text is sent. Trimming applies only to the checks above.
            params.put("old_password", mEtOldPwd.getText().toString());
            params.put("new_password", mEtNewPwd.getText().toString());
            // requestType is never changed from 0 here, so the dialog is always shown. It is
            // dismissed in UpdatePasswordInterface.
            if (requestType == 0){
                loadingDialog.show();
            }
            VolleyReqManage.getInstance().methodPost(UpdatePasswordActivity.this, null, Constant.UPDATE_PASSWORD, params, new UpdatePasswordInterface());
        }
    }

    /**
     * 重置密码
     */
    private void resetPwd() {
        // 隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInputFromWindow(mLlNotarizePwd.getWindowToken(),
                0, InputMethodManager.HIDE_NOT_ALWAYS);
        // 获取新密码长度
        int length = mEtNewPwd.getText().toString().trim().length();
        // Reset mode also requires 6 to 20 characters after trimming. For example, "  abc12  " has
        // length 5 and is rejected. The length check comes last, so the empty and mismatch
        // messages take precedence.
        if (StringUtil.isBlank(mEtNewPwd.getText().toString().trim())) {
            CommonToast.showToast(UpdatePasswordActivity.this, "新密码不能为空", Toast.LENGTH_SHORT).show();
        } else if (StringUtil.isBlank(mEtNewPwd2.getText().toString().trim())) {
            CommonToast.showToast(UpdatePasswordActivity.this, "确认密码不能为空", Toast.LENGTH_SHORT).show();
        } else if (!mEtNewPwd.getText().toString().trim().equals(mEtNewPwd2.getText().toString().trim())) { // 新密码一致性判断
            CommonToast.showToast(this, "两次输入的密码不一致！", Toast.LENGTH_SHORT).show();
        }
        else if(length < 6 || length > 20){
        	  CommonToast.showToast(this, "密码为6-20位！", Toast.LENGTH_SHORT).show();
        }
        else {
            Map<String, String> params = new HashMap<String, String>();
            // Reset sends an empty type, and account_id comes from the servicerName extra rather
            // than from the cached account.
            params.put("type", "");
            params.put("key", account.getKey());
            params.put("account_id", servicerName);
            params.put("new_password", mEtNewPwd.getText().toString());
            loadingDialog.show();
            VolleyReqManage.getInstance().methodPost(UpdatePasswordActivity.this, null, Constant.RESET_PASSWORD, params, new VolleyInterface() {
                @Override
                public void gainData(VolleyBean volleyBean) {
                    // The dialog is dismissed before either outcome. On failure the screen stays
                    // open with its input, so the user can retry.
                    loadingDialog.dismiss();
                    if (volleyBean.isSuccess()) {
                        CommonToast.showToast(UpdatePasswordActivity.this, volleyBean.getMessage(), Toast.LENGTH_SHORT).show();
                        UpdatePasswordActivity.this.finish();
                    } else {
                        CommonToast.showToast(UpdatePasswordActivity.this, volleyBean.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }


    class UpdatePasswordInterface implements VolleyInterface {
        @Override
        public void gainData(VolleyBean volleyBean) {
            loadingDialog.dismiss();
            if (volleyBean.isSuccess()) {
                // After a successful change, the remembered-password flag in the account
                // preferences is cleared before the screen closes.
                preferences.edit().putBoolean("isRememberPassw", false).commit();
                CommonToast.showToast(UpdatePasswordActivity.this, volleyBean.getMessage(), Toast.LENGTH_SHORT).show();
                finish();
            } else {
                CommonToast.showToast(UpdatePasswordActivity.this, volleyBean.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

}
