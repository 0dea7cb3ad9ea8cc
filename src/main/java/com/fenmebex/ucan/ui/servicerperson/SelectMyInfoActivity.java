/*
 * Shows the signed-in supplier's profile, read from the account cache, and lets the user edit the
 * contact name, phone and nickname in place. onCreate loads the account, then initView binds the
 * views, initData fills them and addAction attaches the listeners. The update button is a
 * two-state toggle. Its first tap unlocks the three fields, and its second tap validates them and
 * posts them to the server. On success, UpdateNicknameInterface locks the fields again, clears the
 * account cache and writes the new values to the local Account table.
 */
package com.fenmebex.ucan.ui.servicerperson;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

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
 * Edit state lives only in the label text of mTvUpdateInfo. compile and the success callback
 * compare and set the exact strings, including the inner space, so those strings must stay
 * identical everywhere.
 */
public class SelectMyInfoActivity extends Activity {
    private TextView mIvBack;
    //修改信息按钮
    private TextView mTvUpdateInfo;
    //账号
    private TextView mTvUser;
    //注册时间
    private TextView mTvRegisterTime;
    //供应商
    private TextView mTvUserName;
    //服务方式
    private TextView mTvServiceWay;
    //服务类型
    private TextView mTvServiceTyep;
    //服务区域
    private TextView mTvServiceArea;
    //服务价格
    private TextView mTvServicePrice;
    //优惠
    private TextView mTvFavorableCondition;
    //服务时间
    private TextView mTvAcceptTime;
    //服务地址
    private TextView mTvAddress;
    //联系人
    private EditText mEdName;
    //昵称
    private EditText mEdNickname;
    //手机号
    private EditText mEdPhone;
    /**
     * Supplies both the displayed profile values and the type, key and uuid sent with a save.
     */
    private Account account;
    /**
     * Gates the loading dialog in compile, which is shown only while this value is 0, its starting
     * value.
     */
    private int requestType = 0;
    /**
     * Shown just before the save request is posted and dismissed at the start of the response
     * callback, whatever the outcome.
     */
    private LoadingDialog loadingDialog;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.select_my_info_activity);

        MyApplication.getInstance().addActivity(this);
        // The account must be loaded before initData runs, because initData reads it for every
        // displayed value.
        account=AccountCache.getInstance().getAccount(CommonConstant.ACCOUNT_CACHE_NAME,this);
        // The order matters: initView finds the views, initData then fills them, and addAction
        // attaches listeners to views that must already be bound.
        initView();
        initData();
        addAction();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each page-start and resume call here is paired with the end and pause calls in onPause,
        // so the page time is counted per visit.
        MobclickAgent.onPageStart("我的信息"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("我的信息");
        MobclickAgent.onPause(this);
    }
    /**
     * Labels beside the three editable fields. Only their color changes: black while editing and
     * grey after a successful save.
     */
    private TextView mTvNikename;
    private TextView mTvName,mTvPhone;
    private void initView() {
        loadingDialog = new LoadingDialog(this);
        mIvBack= (TextView) findViewById(R.id.main_back_iv);
        mEdNickname = (EditText) findViewById(R.id.ed_info_nickname);
        mEdName=(EditText) findViewById(R.id.ed_info_name);
        mEdPhone=(EditText)findViewById(R.id.ed_info_phone);
        mTvName=(TextView) findViewById(R.id.tv_info_name);
        mTvPhone=(TextView) findViewById(R.id.tv_info_phone);
        // The three fields start read-only because they cannot take focus. compile re-enables
        // focus when editing starts, and the success callback removes it again.
        mEdNickname.setFocusable(false);
        mEdNickname.setFocusableInTouchMode(false);
        mEdName.setFocusable(false);
        mEdName.setFocusableInTouchMode(false);
        mEdPhone.setFocusable(false);
        mEdPhone.setFocusableInTouchMode(false);
        mTvUpdateInfo= (TextView) findViewById(R.id.main_tv_update_info);
        mTvUser= (TextView) findViewById(R.id.tv_user);
        mTvRegisterTime= (TextView) findViewById(R.id.tv_register_time);
        mTvUserName= (TextView) findViewById(R.id.tv_user_name);
        mTvServiceWay= (TextView) findViewById(R.id.tv_service_way);
        mTvServiceTyep= (TextView) findViewById(R.id.tv_service_type);
        mTvServiceArea= (TextView) findViewById(R.id.tv_service_area);
        mTvServicePrice= (TextView) findViewById(R.id.tv_service_price);
        mTvFavorableCondition= (TextView) findViewById(R.id.tv_favorable_condition);
        mTvAcceptTime= (TextView) findViewById(R.id.tv_accept_time);
        mTvAddress= (TextView) findViewById(R.id.tv_address);
        mTvNikename=(TextView) findViewById(R.id.tv_info_nickname);
    }

    private void initData() {

        // The contact field is filled from the account's username, while the save request sends it
        // back under the key "name".
        mEdNickname.setText(account.getNickname());
        mEdName.setText(account.getUsername());
        mEdPhone.setText(account.getTelephone());
        mTvUser.setText(account.getAccount_name());
        mTvRegisterTime.setText(account.getFcd());
        mTvUserName.setText(account.getSupplier_name());
        mTvServiceWay.setText(account.getService_mode());
        mTvServiceTyep.setText(account.getService_type());
        mTvServiceArea.setText(account.getService_area());
        mTvServicePrice.setText(account.getService_price());
        mTvFavorableCondition.setText(account.getPreferential());
        mTvAcceptTime.setText(account.getService_time());
        mTvAddress.setText(account.getAddress());

    }
    private class MyClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
          // One listener class serves both buttons and dispatches on the view id.
          switch (v.getId()){
              case R.id.main_back_iv://返回
                  back();
                  break;
              case R.id.main_tv_update_info://修改信息
                  compile();
                  break;
          }
        }
    }

    private void addAction() {
        mTvUpdateInfo.setOnClickListener(new MyClickListener());
        mIvBack.setOnClickListener(new MyClickListener());
    }

    //点击编辑时的操作
    private void compile(){
        //切换软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Every tap toggles the soft keyboard, showing it if hidden and hiding it if shown.
        // Entering edit mode therefore brings it up and pressing save puts it away.
        imm.toggleSoftInputFromWindow(mTvUpdateInfo.getWindowToken(), 0, InputMethodManager.HIDE_NOT_ALWAYS);
        if ("编 辑".equals(mTvUpdateInfo.getText().toString())){

            //编辑时的显示
            mTvUpdateInfo.setText("保 存");
            // Black text marks the fields as editable. The success callback restores grey.
            mTvNikename.setTextColor(Color.parseColor("#000000"));
            mEdNickname.setTextColor(Color.parseColor("#000000"));
            mTvName.setTextColor(Color.parseColor("#000000"));
            mEdPhone.setTextColor(Color.parseColor("#000000"));
            mEdName.setTextColor(Color.parseColor("#000000"));
            mTvPhone.setTextColor(Color.parseColor("#000000"));


            mEdNickname.setFocusableInTouchMode(true);
            mEdNickname.setFocusable(true);
            mEdName.setFocusableInTouchMode(true);
            mEdName.setFocusable(true);
            mEdPhone.setFocusableInTouchMode(true);
            mEdPhone.setFocusable(true);
            // Moves the cursor to the end of the existing nickname, so typing appends rather than
            // inserting at the start. Selection needs a Spannable, hence the type check.
            CharSequence text = mEdNickname.getText();
            if (text instanceof Spannable) {
                Spannable spanText = (Spannable) text;
                Selection.setSelection(spanText, text.length());
            }
        }else if ("保 存".equals(mTvUpdateInfo.getText().toString())){

            //提交时的逻辑
            if (StringUtil.isBlank(mEdName.getText().toString())){
                // The checks run in order and stop at the first failure, each showing its own
                // toast. The blank checks come first because checkUserName's pattern accepts an
                // empty string.
                CommonToast.showToast(this, "联系人不能为空！", Toast.LENGTH_SHORT).show();
            }
            else if (!checkUserName(mEdName.getText().toString())){
                CommonToast.showToast(this, "联系人里包含特殊字符或长度不正确！！", Toast.LENGTH_SHORT).show();

            }
            else if (StringUtil.isBlank(mEdPhone.getText().toString())){
                CommonToast.showToast(this, "号码不能为空！", Toast.LENGTH_SHORT).show();
            }
            else if (!checkUserName(mEdPhone.getText().toString().trim())){
                CommonToast.showToast(this, "电话号码里包含特殊字符或长度不正确！", Toast.LENGTH_SHORT).show();

            }
            else if (!mEdPhone.getText().toString().substring(0,1).equals("1") ||
                    mEdPhone.getText().toString().length()!=11 || !TextUtils.isDigitsOnly(mEdPhone.getText())){
                // Reached only after the trimmed number passed checkUserName. It must also start
                // with 1, be exactly 11 characters and contain only digits. For example,
                // 13800138000 passes, while 23800138000 and 1380013800 both reach this toast.
                CommonToast.showToast(this, "电话号码无效", Toast.LENGTH_SHORT).show();

            }
            else if (StringUtil.isBlank(mEdNickname.getText().toString())){
                CommonToast.showToast(this, "昵称不能为空！", Toast.LENGTH_SHORT).show();
            }
            else if (!checkUserName(mEdNickname.getText().toString().trim())){
                CommonToast.showToast(this, "昵称里包含特殊字符或长度不正确！", Toast.LENGTH_SHORT).show();

            }
            else{

                    // The body carries the account's type, key and uuid from the cache plus the
                    // three trimmed field values.
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("type", account.getType());
                    map.put("key", account.getKey());
                    map.put("uuid", account.getUuid());
                    map.put("name", mEdName.getText().toString().trim());
                    map.put("telephone",mEdPhone.getText().toString().trim());
                    map.put("nickname", mEdNickname.getText().toString().trim());
                if (requestType == 0){
                    loadingDialog.show();
                }
                    // No result class is passed, so the callback reads only the success flag and
                    // the message.
                    VolleyReqManage.getInstance().methodPost(this, null, Constant.UPDATE_GYSINFO, map, new UpdateNicknameInterface());
            }
        }
    }

    /**
     * 修改联系信息的回调
     */
    class UpdateNicknameInterface implements VolleyInterface {

        /**
         * On failure the label stays 保 存 and the fields stay editable with the user's input, so
         * the user can correct the values and save again.
         */
        @Override
        public void gainData(VolleyBean volleyBean) {
            loadingDialog.dismiss();
            if (volleyBean.isSuccess()) {
                //编辑界面恢复原样
                mTvUpdateInfo.setText("编 辑");
                mEdNickname.setText(mEdNickname.getText().toString());
                mEdNickname.setTextColor(Color.parseColor("#777777"));
                mTvNikename.setTextColor(Color.parseColor("#777777"));
                mEdPhone.setText(mEdPhone.getText().toString());
                mEdName.setText(mEdName.getText().toString());
                // Back to read-only, mirroring initView, so the fields no longer take taps until 编
                // 辑 is pressed again.
                mEdNickname.setFocusable(false);
                mEdNickname.setFocusableInTouchMode(false);
                mEdName.setFocusable(false);
                mEdName.setFocusableInTouchMode(false);
                mEdPhone.setFocusable(false);
                mEdPhone.setFocusableInTouchMode(false);
                mTvName.setTextColor(Color.parseColor("#777777"));
                mEdPhone.setTextColor(Color.parseColor("#777777"));
                mEdName.setTextColor(Color.parseColor("#777777"));
                mTvPhone.setTextColor(Color.parseColor("#777777"));
                //清除账号缓存
                AccountCache.getInstance().clearCache();
                //更新数据库
                AccountDao accountDao = new AccountDao(SelectMyInfoActivity.this);
                // The account cache is cleared so the next lookup does not return the old values.
                // The same three values are then written to the local Account table's contactor,
                // mobile and nick_name columns.
                List<String> list_sql=new ArrayList<String>();
                String update_login_sql = "UPDATE Account Set contactor='" + mEdName.getText().toString()+"',mobile='" + mEdPhone.getText().toString()+"',nick_name='" + mEdNickname.getText().toString()+"'";
                list_sql.add(update_login_sql);
                accountDao.batchUpdate(list_sql);
                CommonToast.showToast(SelectMyInfoActivity.this, "修改成功！", Toast.LENGTH_SHORT).show();
            } else{
                CommonToast.showToast(SelectMyInfoActivity.this, volleyBean.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Accepts 0 to 15 characters, each a CJK ideograph from U+4E00 to U+9FA5, an ASCII letter or a
     * digit. For example, 张三abc matches, "a b" fails on the space, and 16 digits fail on length.
     * The same check is applied to the name, phone and nickname.
     */
    public  boolean checkUserName(String userName){
    //只允许中文、字母和数字，长度不超过15个字符
    String regex="^[\\u4e00-\\u9fa5a-zA-Z0-9]{0,15}$";  // 正则表达式
    Pattern p=Pattern.compile(regex);
    Matcher m=p.matcher(userName);
    return m.matches(); //返回是否匹配的结果 ， 匹配：true ,不匹配：false
}


    /**
     * Closes only this screen, returning to whatever activity launched it.
     */
    private void back() {
        finish();
    }

}
