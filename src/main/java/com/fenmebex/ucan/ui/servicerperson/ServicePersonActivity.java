/*
 * Shows one service person's account name and name along with their work-order counts, which are
 * fetched from the server when the screen is created. The person arrives as a Serializable extra.
 * initData reads it, fills the header and calls getData. getData posts the person's uuid with the
 * account key, and getCountInterface writes the returned counts into the text views. Taps open the
 * person's detail screen or a further query screen, both fed from the same object. Swiping on the
 * content area closes the screen.
 */
package com.fenmebex.ucan.ui.servicerperson;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.fenmebex.ucan.MyApplication;
import com.fenmebex.ucan.R;
import com.fenmebex.ucan.common.Constant;
import com.fenmebex.ucan.common.component.CommonBack;
import com.fenmebex.ucan.common.component.CommonToast;
import com.fenmebex.ucan.common.component.SildingFinishLayout;
import com.fenmebex.ucan.db.bean.Account;
import com.fenmebex.ucan.db.cache.AccountCache;
import com.fenmebex.ucan.entry.ServiceCount;
import com.fenmebex.ucan.entry.ServicePerson;
import com.fenmebex.ucan.util.CommonConstant;
import com.fenmebex.ucan.volley.VolleyBean;
import com.fenmebex.ucan.volley.VolleyInterface;
import com.fenmebex.ucan.volley.VolleyReqManage;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户 - 服务人员界面 - 主界面
 */
public class ServicePersonActivity extends Activity {
    private RelativeLayout mRlMyUser;
    /**
     * Set from the launching Intent in initData. It is used for the header text and the count
     * request, and is passed on to the two screens opened from here.
     */
    private ServicePerson.Service.Servicer servicer;
    private TextView mTvMoreSelect,mTvMyUser,mTvServiceName,mTvAllotWork,mTvUnderwayWork,mTvServiceAdd;
    private TextView mTvTdAddSuWk,mTvTdAcceptWK,mTvMonAcceptWK,mTvTdSuWK,mTvMonSuWK,mTvTdCancleWK;
    private TextView mTvMonCancleWK,mTvTdComplaintWK,mTvMonComplaintWK;
    private LinearLayout layout;
    private Account account;
    private TextView mTvWork,mTvState,mTvServiceState;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this call precedes
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.main_service_person_activity);

        MyApplication.getInstance().addActivity(this);
        account=AccountCache.getInstance().getAccount(CommonConstant.ACCOUNT_CACHE_NAME,this);
        // The back bar is built here and rebuilt in onResume, so it is set up again each time the
        // screen returns to the foreground.
        CommonBack.AddBackTool(ServicePersonActivity.this, 1, "服务人员", 1);
        initView();
        initData();
        addAction();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("服务人员"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
        CommonBack.AddBackTool(ServicePersonActivity.this, 1, "服务人员", 1);
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("服务人员");
        MobclickAgent.onPause(this);
    }

    private void initView() {
        mRlMyUser= (RelativeLayout) findViewById(R.id.service_rl_my_userinfo);
        mTvMoreSelect= (TextView) findViewById(R.id.service_tv_more_select);
        mTvMyUser= (TextView) findViewById(R.id.service_tv_my_user);
        mTvServiceName= (TextView) findViewById(R.id.service_tv_person_name);
        mTvAllotWork= (TextView) findViewById(R.id.service_tv_allot_work);
        mTvUnderwayWork= (TextView) findViewById(R.id.service_tv_underway_work);
        mTvServiceAdd= (TextView) findViewById(R.id.service_tv_address);
        mTvTdAddSuWk= (TextView) findViewById(R.id.service_tv_add_succeed_work);
        mTvTdAcceptWK= (TextView) findViewById(R.id.service_tv_today_accept_work);
        mTvTdSuWK= (TextView) findViewById(R.id.service_tv_today_succeed_work);
        mTvTdCancleWK= (TextView) findViewById(R.id.service_tv_today_cancle_work);
        mTvTdComplaintWK= (TextView) findViewById(R.id.service_tv_today_complaint);
        mTvMonAcceptWK= (TextView) findViewById(R.id.service_tv_month_accept_work);
        mTvMonSuWK= (TextView) findViewById(R.id.service_tv_month_succeed_work);
        mTvMonCancleWK= (TextView) findViewById(R.id.service_tv_month_cancle_work);
        mTvMonComplaintWK= (TextView) findViewById(R.id.service_tv_month_complaint);
        layout=(LinearLayout) findViewById(R.id.layout_servicer_);
        // A swipe on the view given to setTouchView finishes the activity through the listener
        // below.
        SildingFinishLayout mSildingFinishLayout = (SildingFinishLayout) findViewById(R.id.sildingFinishLayout);

        //滑动结束时关闭界面
        mSildingFinishLayout.setOnSildingFinishListener(new SildingFinishLayout.OnSildingFinishListener() {
            @Override
            public void onSildingFinish() {
                ServicePersonActivity.this.finish();
            }
        });
        //指定响应滑动关闭的视图
        mSildingFinishLayout.setTouchView(layout);
    }
    private  void initData(){
        // The launching Intent must carry a Servicer under "ServicePerson", because the following
        // lines read it without a check.
        servicer= (ServicePerson.Service.Servicer) getIntent().getSerializableExtra("ServicePerson");
        mTvMyUser.setText("我的账号："+servicer.getAccountName());
        mTvServiceName.setText("服务人员："+servicer.getName());
        // Within this class getData is called only from here, so the counts load once per creation
        // and are not refreshed on resume.
        getData();
    }


    private void addAction() {
        mRlMyUser.setOnClickListener(new MyClickListener());
        mTvMoreSelect.setOnClickListener(new MyClickListener());
        }

    private class MyClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Intent intent = null;
            switch (v.getId()){
                case R.id.service_rl_my_userinfo://我的用户
                    intent = new Intent(ServicePersonActivity.this,ServicePersonInfoActivity.class);
                    // Passes the whole person object plus a "gys" type marker to the detail
                    // screen.
                    intent.putExtra("servicer",servicer);
                    intent.putExtra("type","gys");
                    startActivity(intent);
                    break;
                case R.id.service_tv_more_select://更多查询
                // The wrapped Intent is copied into a new one. Only the uuid is sent to the query
                // screen.
                intent = new Intent(new Intent(ServicePersonActivity.this,MoreSelectActivity.class));
                intent.putExtra("uuid",servicer.getUuid());
                startActivity(intent);
                break;
            }
        }
    }
    /**
     * 获取服务人员工单统计
     */
    public void getData() {
        Map<String, String> map = new HashMap<String, String>();
        // The person's uuid is sent as object_Id alongside the signed-in account's key.
        map.put("object_Id", servicer.getUuid());
        map.put("key", account.getKey());
        // Passing ServiceCount.Data.class tells the request manager what to parse the reply into,
        // which the callback then retrieves with getObject.
        VolleyReqManage.getInstance().methodPost(this, ServiceCount.Data.class, Constant.GETCOUNT, map, new getCountInterface());
    }
    class getCountInterface implements VolleyInterface{
        @Override
        public void gainData(VolleyBean volleyBean) {
            if(volleyBean.isSuccess()){
                ServiceCount.Data data = (ServiceCount.Data) volleyBean.getObject();
                // Concatenating with an empty string hands setText text, not a number that
                // TextView would read as a resource id.
                mTvAllotWork.setText(""+data.getOwn_order());
                mTvUnderwayWork.setText(""+data.getUnfinish());
                mTvTdAddSuWk.setText("累计完成工单："+data.getTotal_accept_order());
                mTvTdAcceptWK.setText("今日接受工单："+data.getToday_all_accept_order());
                mTvMonAcceptWK.setText("本月接受工单："+data.getMouth_all_accept_order());
                mTvTdSuWK.setText("今日完成工单："+data.getToday_count_finish());
                mTvMonSuWK.setText("本月完成工单："+data.getMouth_count_finish());
                mTvTdCancleWK.setText("今日取消工单："+data.getToday_count_cancle());
                mTvMonCancleWK.setText("本月取消工单："+data.getMouth_count_cancle());
            } else {
                // On failure only the server message is shown, and the count views keep their
                // layout defaults.
                CommonToast.showToast(ServicePersonActivity.this, volleyBean.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
