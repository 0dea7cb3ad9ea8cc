/*
 * Shows a service person's details and lets the user edit the nickname and telephone, reset a
 * password or delete the person. The "type" intent extra picks the mode. "fwr" fills the screen
 * from the logged-in Account in AccountCache and hides the delete and reset controls. Any other
 * value fills it from the Servicer passed in the "servicer" extra. The text of the edit button
 * holds the view/edit state that updateNickname and UpdateNickNameInterface both read. Saving and
 * deleting post maps through VolleyReqManage, and the replies are handled by the two
 * VolleyInterface classes.
 */
package com.fenmebex.ucan.ui.servicerperson;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.fenmebex.ucan.MyApplication;
import com.fenmebex.ucan.R;
import com.fenmebex.ucan.common.Constant;
import com.fenmebex.ucan.common.component.CommonBack;
import com.fenmebex.ucan.common.component.CommonToast;
import com.fenmebex.ucan.common.component.SildingFinishLayout;
import com.fenmebex.ucan.common.dialog.ConfirmCancelDialog;
import com.fenmebex.ucan.common.dialog.LoadingDialog;
import com.fenmebex.ucan.db.bean.Account;
import com.fenmebex.ucan.db.cache.AccountCache;
import com.fenmebex.ucan.db.dao.AccountDao;
import com.fenmebex.ucan.entry.ServicePerson;
import com.fenmebex.ucan.interfaces.CancelInterface;
import com.fenmebex.ucan.interfaces.ConfirmInterface;
import com.fenmebex.ucan.ui.MainActivity;
import com.fenmebex.ucan.ui.UpdatePasswordActivity;
import com.fenmebex.ucan.util.CommonConstant;
import com.fenmebex.ucan.util.StringUtil;
import com.fenmebex.ucan.volley.VolleyBean;
import com.fenmebex.ucan.volley.VolleyInterface;
import com.fenmebex.ucan.volley.VolleyReqManage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 服务人员信息
 */
public class ServicePersonInfoActivity extends Activity {
    private TextView main_back_iv;
    private EditText mEtNickName;
    private TextView mTvUser;
    private TextView mTvName;
    private TextView mTvRegisterTime;
    private TextView mTvCard;
    private TextView mTvTel;
    private EditText mEtTel;
    private TextView mTvResetPwd;
    private TextView mTvUPdateNickName;
    private LoadingDialog loadingDialog;
    private LinearLayout mLlDeleteUser;
    private TextView mTvNikename;
    private LinearLayout servicerLayout;
    /**
     * Read from AccountCache in onCreate; it supplies the request key in both modes and all
     * displayed values in "fwr" mode.
     */
    private Account account;
    /**
     * The loading dialog is shown before a request only while this is 0; nothing in this class
     * assigns it.
     */
    private int requestType = 0;
    /**
     * Set only from the "servicer" extra and read only on the paths that are not "fwr": display,
     * reset password, delete, and the uuid of the save request.
     */
    private ServicePerson.Service.Servicer servicer;
    /**
     * "fwr" means the screen shows and edits the logged-in account itself; any other value means
     * it shows a servicer passed in by the caller.
     */
    private String type;
    /**
     * Kept in a field so the anonymous confirm and cancel callbacks can dismiss the same dialog
     * instance.
     */
    private ConfirmCancelDialog dialog;
    /**
     * Copied from account in initView and sent as "key" with every save and delete request.
     */
    private String key;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Android requires window features to be requested before content is added, so this must
        // stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_service_person_info_activity);
        MyApplication.getInstance().addActivity(this);
        // Must run before initView, which reads account.getKey() at once.
        account = AccountCache.getInstance().getAccount(CommonConstant.ACCOUNT_CACHE_NAME, this);
        CommonBack.AddBackTool(this, 1, "服务人员信息", 0);
        // Views are looked up first because initData writes into them and addAction attaches
        // listeners to them.
        initView();
        initData();
        addAction();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause so the analytics page time covers the period this
        // screen is in the foreground.
        MobclickAgent.onPageStart("服务人员信息");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("服务人员信息");
        MobclickAgent.onPause(this);
    }

    private void initView() {
        key = account.getKey();
        mLlDeleteUser = (LinearLayout) findViewById(R.id.main_ll_delete_user);
        mEtNickName = (EditText) findViewById(R.id.ed_info_nickname);
        mTvUser = (TextView) findViewById(R.id.tv_my_user);
        mTvName = (TextView) findViewById(R.id.tv_name);
        main_back_iv = (TextView) findViewById(R.id.main_back_iv);
        mTvRegisterTime = (TextView) findViewById(R.id.tv_register_time);
        mTvCard = (TextView) findViewById(R.id.tv_card);
        mTvTel = (TextView) findViewById(R.id.tv_tel);
        mTvResetPwd = (TextView) findViewById(R.id.reset_tv_pwd);
        mTvUPdateNickName = (TextView) findViewById(R.id.tv_nickname_update);
        mEtTel = (EditText) findViewById(R.id.ed_info_tel);
        loadingDialog = new LoadingDialog(this);
        //设置editText不自动获得焦点
        mEtNickName.setFocusable(false);
        mEtNickName.setFocusableInTouchMode(false);
        mEtTel.setFocusable(false);
        mEtTel.setFocusableInTouchMode(false);
        servicerLayout = (LinearLayout) findViewById(R.id.layout_servicer);
        mTvNikename = (TextView) findViewById(R.id.tv_info_nickname);
        SildingFinishLayout mSildingFinishLayout = (SildingFinishLayout) findViewById(R.id.sildingFinishLayout);
        // A completed swipe on the sliding layout closes the screen the same way the back button
        // does.
        mSildingFinishLayout.setOnSildingFinishListener(new SildingFinishLayout.OnSildingFinishListener() {

            @Override
            public void onSildingFinish() {
                ServicePersonInfoActivity.this.finish();
            }
        });
        mSildingFinishLayout.setTouchView(servicerLayout);
    }

    private void initData() {
        // In "fwr" mode this extra is not read afterwards; the controls that use servicer are
        // hidden in that mode.
        servicer = (ServicePerson.Service.Servicer) getIntent().getSerializableExtra("servicer");
        type = getIntent().getStringExtra("type");
        // The intent must carry a "type" extra, because equals is called on it directly.
        if (type.equals("fwr")) {
            mTvUser.setText("账号：" + account.getAccount_name());
            mTvName.setText("姓名：" + account.getUsername());
            mEtNickName.setText(account.getNickname());
            // A blank value leaves only the label, for example "身份证：" with nothing after it.
            if (StringUtil.isBlank(account.getFcd())) {
                mTvRegisterTime.setText("账号注册时间：");
            } else {
                mTvRegisterTime.setText("账号注册时间：" + account.getFcd());
            }
            if (StringUtil.isBlank(account.getSid())) {
                mTvCard.setText("身份证：");
            } else {
                mTvCard.setText("身份证：" + account.getSid());
            }
            if (StringUtil.isBlank(account.getTelephone())) {
                // An empty telephone box means a save cannot pass until the user types a number.
                mEtTel.setText("");
            } else {
                mEtTel.setText(account.getTelephone());
            }
            // An account viewing itself gets neither the delete nor the reset-password control.
            mLlDeleteUser.setVisibility(View.GONE);
            mTvResetPwd.setVisibility(View.GONE);
        } else {
            mEtNickName.setText(servicer.getNickname());
            mTvUser.setText("账号：" + servicer.getAccountName());
            mTvName.setText("姓名：" + servicer.getName());
            if (StringUtil.isBlank(servicer.getAccountRegisterTime())) {
                mTvRegisterTime.setText("账号注册时间：");
            } else {
                mTvRegisterTime.setText("账号注册时间：" + servicer.getAccountRegisterTime());
            }
            if (StringUtil.isBlank(servicer.getSid())) {
                mTvCard.setText("身份证：");
            } else {
                mTvCard.setText("身份证：" + servicer.getSid());
            }
            if (StringUtil.isBlank(servicer.getTelephone())) {
                mEtTel.setText("");
            } else {
                mEtTel.setText(servicer.getTelephone());
            }
        }
    }

    private void addAction() {
        // Each view gets its own listener instance, and all of them dispatch on the clicked view's
        // id.
        mLlDeleteUser.setOnClickListener(new MyClickListener());
        mTvUPdateNickName.setOnClickListener(new MyClickListener());
        mTvResetPwd.setOnClickListener(new MyClickListener());
        main_back_iv.setOnClickListener(new MyClickListener());
    }

    /**
     * Handles the reply to deletePerson's request.
     */
    class DeleteInterface implements VolleyInterface {

        @Override
        public void gainData(VolleyBean data) {
            // Dismisses the loading dialog. A refusal is shown and the screen stays; otherwise it
            // confirms and returns to MainActivity with the "delete" extra, closing this screen.
            loadingDialog.dismiss();
            if (!data.isSuccess()) {
                CommonToast.showToast(ServicePersonInfoActivity.this, data.getMessage(), Toast.LENGTH_SHORT).show();
                return;
            }
            CommonToast.showToast(ServicePersonInfoActivity.this, "删除成功！", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(ServicePersonInfoActivity.this, MainActivity.class);
            intent.putExtra("delete", "delete");
            startActivity(intent);
            finish();
        }

    }

    /**
     * Handles clicks on the back button, the edit/save button, reset password and delete.
     */
    private class MyClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.main_back_iv:
                    finish();
                    break;
                case R.id.tv_nickname_update://修改信息
                    updateNickname();
                    break;
                case R.id.reset_tv_pwd://重置密码
                    // Opens the password screen in reset mode for this servicer; the
                    // "servicerName" extra carries the servicer's FkAccountId, not its name.
                    Intent intent = new Intent(ServicePersonInfoActivity.this, UpdatePasswordActivity.class);
                    intent.putExtra("isReset", true);
                    intent.putExtra("servicerName", servicer.getFkAccountId());
                    startActivity(intent);
                    break;
                case R.id.main_ll_delete_user:
                    // Confirming closes the dialog before the request starts, and cancelling only
                    // closes it.
                    dialog = new ConfirmCancelDialog(ServicePersonInfoActivity.this, "删除服务人员", "您是否确定删除此服务人员？", new ConfirmInterface() {

                        @Override
                        public void confirmSeleted() {
                            dialog.dismiss();
                            deletePerson();
                        }
                    }, new CancelInterface() {

                        @Override
                        public void cancelSeleted() {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                    break;
                default:
            }
        }
    }

    private void updateNickname() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Toggles the soft keyboard for the nickname's window, so pressing the button also opens
        // or hides the keyboard.
        imm.toggleSoftInputFromWindow(mEtNickName.getWindowToken(), 0, InputMethodManager.HIDE_NOT_ALWAYS);
        // The button label is the state. "修改信息" means read-only, so this click enters edit mode.
        // "保 存" means edit mode, so this click validates and saves.
        if ("修改信息".equals(mTvUPdateNickName.getText().toString())) {
            mTvUPdateNickName.setText("保 存");
            mEtNickName.setFocusableInTouchMode(true);
            mEtNickName.setFocusable(true);
            mEtTel.setFocusableInTouchMode(true);
            mEtTel.setFocusable(true);
            // Black text marks the fields as editable; a successful save turns them back to grey
            // #777777.
            mTvNikename.setTextColor(Color.parseColor("#000000"));
            mEtNickName.setTextColor(Color.parseColor("#000000"));
            mTvTel.setTextColor(Color.parseColor("#000000"));
            mEtTel.setTextColor(Color.parseColor("#000000"));
            // Moves the caret to the end of the existing nickname so typing appends to it.
            CharSequence text = mEtNickName.getText();
            if (text instanceof Spannable) {
                Spannable spanText = (Spannable) text;
                Selection.setSelection(spanText, text.length());
            }
        } else if ("保 存".equals(mTvUPdateNickName.getText().toString())) {
            // Checks run in order and only the first failure is shown: nickname not blank,
            // nickname passes checkUserName, telephone not blank, trimmed telephone passes
            // checkUserName, then the untrimmed telephone format.
            if (StringUtil.isBlank(mEtNickName.getText().toString())) {
                CommonToast.showToast(ServicePersonInfoActivity.this, "昵称不能为空！", Toast.LENGTH_SHORT).show();
            } else if (!checkUserName(mEtNickName.getText().toString())) {
                CommonToast.showToast(ServicePersonInfoActivity.this,
                        "昵称里包含特殊字符或长度不正确！！", Toast.LENGTH_SHORT).show();
            } else if (StringUtil.isBlank(mEtTel.getText().toString())) {
                CommonToast.showToast(ServicePersonInfoActivity.this, "手机号码不能为空！", Toast.LENGTH_SHORT).show();
            } else if (!checkUserName(mEtTel.getText().toString().trim())) {
                CommonToast.showToast(ServicePersonInfoActivity.this,
                        "手机号码里包含特殊字符或长度不正确！", Toast.LENGTH_SHORT).show();
            } else if (!mEtTel.getText().toString().substring(0, 1).equals("1")
                    || !(mEtTel.getText().toString().length() == 11) || !TextUtils.isDigitsOnly(mEtTel.getText())) {
                // Reached when the untrimmed text does not start with "1", is not 11 characters
                // long, or holds a non-digit. For example, " 13800000000" passes the trimmed check
                // above but fails here on its leading space, and "1380000000" fails on its length
                // of 10.
                CommonToast.showToast(ServicePersonInfoActivity.this, "手机号码无效", Toast.LENGTH_SHORT).show();
            } else {
                Map<String, String> map = new HashMap<String, String>();
                // In own-account mode the account's type and uuid are sent. Otherwise type is
                // fixed to "fwr" and the servicer's uuid is sent. Both send trimmed values.
                if (type.equals("fwr")) {
                    map.put("type", account.getType());
                    map.put("uuid", account.getUuid());
                    map.put("key", key);
                    map.put("nickname", mEtNickName.getText().toString().trim());
                    map.put("telephone", mEtTel.getText().toString().trim());
                } else {
                    map.put("type", "fwr");
                    map.put("uuid", servicer.getUuid());
                    map.put("key", key);
                    map.put("nickname", mEtNickName.getText().toString().trim());
                    map.put("telephone", mEtTel.getText().toString().trim());
                }

                if (requestType == 0)
                    loadingDialog.show();
                // The reply is handled by UpdateNickNameInterface, which also leaves edit mode.
                VolleyReqManage.getInstance().methodPost(ServicePersonInfoActivity.this, null, Constant.UPDATE_NICKNAME, map,
                        new UpdateNickNameInterface());
            }
        }
    }

    /**
     * Handles the reply to the save request sent by updateNickname.
     */
    class UpdateNickNameInterface implements VolleyInterface {

        @Override
        public void gainData(VolleyBean data) {
            // The dialog is dismissed before the result is checked, so it closes on failure too.
            loadingDialog.dismiss();
            if (data.isSuccess()) {
                // Returns the form to read-only mode only if it is still showing the save label,
                // rewriting both fields with their trimmed text.
                if ("保 存".equals(mTvUPdateNickName.getText().toString())) {
                    mTvUPdateNickName.setText("修改信息");
                    mEtNickName.setFocusable(false);
                    mEtNickName.setFocusableInTouchMode(false);
                    mEtNickName.setText(mEtNickName.getText().toString().trim());
                    mEtTel.setFocusable(false);
                    mEtTel.setFocusableInTouchMode(false);
                    mEtNickName.setText(mEtNickName.getText().toString());
                    mEtTel.setText(mEtTel.getText().toString().trim());
                    mTvNikename.setTextColor(Color.parseColor("#777777"));
                    mEtNickName.setTextColor(Color.parseColor("#777777"));
                    mTvTel.setTextColor(Color.parseColor("#777777"));
                    mEtTel.setTextColor(Color.parseColor("#777777"));
                }
                if (type.equals("fwr")) {
                    // Own-account saves also drop the cached account and write the new values to
                    // the local database.
                    AccountCache.getInstance().clearCache();
                    AccountDao accountDao = new AccountDao(ServicePersonInfoActivity.this);
                    List<String> list_sql = new ArrayList<String>();
                    // The statement has no WHERE clause, so it sets nick_name and mobile on every
                    // row of the Account table.
                    String update_login_sql = "UPDATE Account Set nick_name='"
                            + mEtNickName.getText().toString().trim() + "'" + ",mobile='"
                            + mEtTel.getText().toString().trim() + "'";
                    list_sql.add(update_login_sql);
                    accountDao.batchUpdate(list_sql);
                }
                CommonToast.showToast(ServicePersonInfoActivity.this, "修改成功！", Toast.LENGTH_SHORT).show();
                // For a servicer, the screen returns to MainActivity with the same "delete" extra
                // used after a deletion.
                if (!type.equals("fwr")) {
                    Intent intent = new Intent(ServicePersonInfoActivity.this, MainActivity.class);
                    intent.putExtra("delete", "delete");
                    startActivity(intent);
                    finish();
                }

            } else {
                // On failure the form stays in edit mode with the user's input, so saving can be
                // retried.
                CommonToast.showToast(ServicePersonInfoActivity.this, data.getMessage(), Toast.LENGTH_SHORT).show();
            }

        }

    }

    /**
     * Accepts 0 to 15 characters, each a CJK ideograph in U+4E00 to U+9FA5, an ASCII letter or a
     * digit, across the whole string. "张三abc1" passes, "a_b" fails on the underscore, and 16
     * letters fail on length. An empty string matches, which is why callers test for blank first.
     */
    public boolean checkUserName(String userName) {
        String regex = "^[\\u4e00-\\u9fa5a-zA-Z0-9]{0,15}$";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(userName);
        return m.matches();
    }

    /**
     * Reachable only when type is not "fwr", since the delete control is hidden otherwise. It
     * sends the servicer's uuid with type "gys", and DeleteInterface handles the reply.
     */
    private void deletePerson() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("type", "gys");
        map.put("uuid", servicer.getUuid());
        map.put("key", key);
        if (requestType == 0)
            loadingDialog.show();
        VolleyReqManage.getInstance().methodPost(this, null, Constant.DELETE_SERVICE, map, new DeleteInterface());
    }
}
