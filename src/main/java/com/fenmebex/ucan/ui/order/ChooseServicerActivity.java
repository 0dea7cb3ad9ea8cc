/*
 * Shows a paged, searchable list of service personnel fetched from the server, and hands the
 * tapped person back to the calling screen as the activity result. onCreate reads the cached
 * account and the isWaitComplete extra, then initView builds the list and sends the first request.
 * The pull listeners and the search button set the shared index and requestType fields before
 * posting a request. The reply comes back to handler, which reads requestType to decide whether to
 * replace the list or append a page. A tap puts the chosen servicer and the incoming orderId into
 * the result intent and finishes the activity.
 */
package com.fenmebex.ucan.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.fenmebex.ucan.MyApplication;
import com.fenmebex.ucan.R;
import com.fenmebex.ucan.adapter.ServicePersonListAdapter;
import com.fenmebex.ucan.common.ActivityResultCode;
import com.fenmebex.ucan.common.Constant;
import com.fenmebex.ucan.common.component.CommonToast;
import com.fenmebex.ucan.common.dialog.LoadingDialog;
import com.fenmebex.ucan.db.bean.Account;
import com.fenmebex.ucan.db.cache.AccountCache;
import com.fenmebex.ucan.entry.ServicePerson;
import com.fenmebex.ucan.interfaces.configs.IHandler;
import com.fenmebex.ucan.net.ReqSSl;
import com.fenmebex.ucan.util.CommonConstant;
import com.fenmebex.ucan.volley.VolleyBean;
import com.fenmebex.ucan.volley.VolleyInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 选择服务人员
 */

public class ChooseServicerActivity extends Activity {

    private final static String TAG = "ServerFragment";

    private PullToRefreshListView serviceLv;

    private Account account;
    private View conventView;

    private LoadingDialog loadingDialog;
    /**
     * One-based page number, sent as "currentpage". Pull-down and search reset it to 1, and
     * pull-up increments it before requesting.
     */
    private int index = 1;
    // 0: 首次加载或搜索, 1: 上拉加载更多, 2: 下拉刷新
    private int requestType = 0;

    private ServicePersonListAdapter adapter;

    private RelativeLayout mRlContent;
    private TextView noServicerTv;

    private EditText mEdText;
    private ImageButton mIvSerch;

    /**
     * Backing list shared with the adapter. The handler clears and refills it for the first load,
     * a search or a pull-down, while pull-up pages go in through adapter.addList.
     */
    List<ServicePerson.Service.Servicer> lists;

    /**
     * Taken from the launching intent. It only chooses which activity class the result intent
     * names.
     */
    private boolean isWaitComplete;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_server_fragment);
        MyApplication.getInstance().addActivity(ChooseServicerActivity.this);
        // The account supplies type, uuid and key for every request, so it must be loaded before
        // initView sends the first one.
        account = AccountCache.getInstance().getAccount(CommonConstant.ACCOUNT_CACHE_NAME,this);
        isWaitComplete = getIntent().getBooleanExtra("isWaitComplete",false);
        initView();
        addAction();

    }

    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("选择服务人员");
        MobclickAgent.onResume(this);
    }

    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("选择服务人员");
        MobclickAgent.onPause(this);
    }

    private void initView() {
        loadingDialog = new LoadingDialog(this);
        serviceLv = (PullToRefreshListView) findViewById(R.id.main_service_lv);
        // BOTH enables pull-down and pull-up, and both are routed to MessageRefreshListener.
        serviceLv.setMode(PullToRefreshBase.Mode.BOTH);
        serviceLv.setOnRefreshListener(new MessageRefreshListener());
        mRlContent = (RelativeLayout) findViewById(R.id.main_service_rl_content);
        noServicerTv = (TextView) findViewById(R.id.no_servicer_tv);

        mEdText = (EditText) findViewById(R.id.mian_et_content);
        mIvSerch = (ImageButton) findViewById(R.id.main_ib_serch_ic);

        lists = new ArrayList<ServicePerson.Service.Servicer>();
        // The adapter gets this same lists instance, so clear and addAll in the handler, followed
        // by notifyDataSetChanged, change the rows shown.
        adapter = new ServicePersonListAdapter(ChooseServicerActivity.this,lists,"ChooseServicerActivity");
        serviceLv.setAdapter(adapter);
        // The first load runs with index 1 and requestType 0, so the loading dialog is shown.
        postServicePerson();
    }

    /**
     * Builds a request for 10 items of page index with no name filter; the first load and
     * pull-down use it. The reply arrives in handler.
     */
    private void postServicePerson() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("type", account.getType());
        map.put("object_Id", account.getUuid());
        map.put("object_type", "3");
        map.put("key", account.getKey());
        map.put("pagesize", "10");
        map.put("currentpage", String.valueOf(index));
        // Only requestType 0 (first load or search) shows the dialog; pulls rely on the list's own
        // refresh indicator. The handler dismisses the dialog on every reply.
        if (requestType == 0) {
            loadingDialog.show();
        }
        ReqSSl req = new ReqSSl(ChooseServicerActivity.this, ServicePerson.class);
        req.request(Constant.NETWORKURL + Constant.SERVISER_PERSON_INFO, map, handler);
    }

    /**
     * Same request as postServicePerson() plus a "name" filter. The search button and pull-up call
     * it.
     */
    private void postServicePerson(String name) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("type", account.getType());
        map.put("object_Id", account.getUuid());
        map.put("object_type", "3");
        map.put("key", account.getKey());
        map.put("pagesize", "10");
        map.put("name", name);
        map.put("currentpage", String.valueOf(index));
        if (requestType == 0) {
            loadingDialog.show();
        }
        ReqSSl req = new ReqSSl(ChooseServicerActivity.this, ServicePerson.class);
        req.request(Constant.NETWORKURL + Constant.SERVISER_PERSON_INFO, map, handler);
    }

    private void addAction() {
        serviceLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                ServicePerson.Service.Servicer servicePerson = (ServicePerson.Service.Servicer) parent.getItemAtPosition
                        (position);
                // isWaitComplete only changes the class named in the intent; the intent is not
                // started here but returned through setResult.
                Intent intent = null;
                if(isWaitComplete){
                    intent = new Intent(ChooseServicerActivity.this,OrderWaitCompleteActivity.class);
                }else{
                    intent = new Intent(ChooseServicerActivity.this,OrderWaitDistributeActivity.class);
                }
                intent.putExtra("ServicePerson",servicePerson);
                intent.putExtra("orderId",getIntent().getStringExtra("orderId"));
                // Returns DISTR_RESULT_OK with the chosen servicer and the "orderId" extra copied
                // from the launching intent.
                setResult(ActivityResultCode.DISTR_RESULT_OK,intent);
                finish();
            }
        });

        mIvSerch.setOnClickListener(new MyClickListener());
    }

    /**
     * Created on the main thread, so handleMessage runs there and may touch views directly.
     * msg.what tells success from failure, and on success msg.obj holds the parsed ServicePerson.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Dismissed on every reply, success or failure, even for pulls where it was never
            // shown.
            loadingDialog.dismiss();
            if (msg.what == IHandler.SUCCESS) {
                ServicePerson services = (ServicePerson) msg.obj;

                List<ServicePerson.Service.Servicer> servicers = services.getData().getInfo();
                // Only pull-up (1) appends; 0 and 2 replace. Example: after pulling up to page 3
                // the list holds pages 1 to 3, and a pull-down then resets index to 1 and replaces
                // them with page 1 only.
                if (requestType != 0 && requestType != 2) {
                    adapter.addList(servicers);
                    adapter.notifyDataSetChanged();
                } else {
                    if (lists != null&& lists.size() > 0) {
                        lists.clear();
                    }
                    // An empty replacing page hides the list and shows the no-servicer panel; a
                    // later non-empty replace swaps them back. An empty appended page changes
                    // nothing.
                    if (servicers.size() == 0) {
                        mRlContent.setVisibility(View.VISIBLE);
                        noServicerTv.setText("暂无服务人员，请尽快为您的服务人员申请账号!");
                        serviceLv.setVisibility(View.GONE);
                    } else {
                        mRlContent.setVisibility(View.GONE);
                        serviceLv.setVisibility(View.VISIBLE);
                    }
                    lists.addAll(servicers);
                    adapter.notifyDataSetChanged();
                }
            } else {
                // A failed pull-up is asked for again by the next one.
                if (requestType == 1) {
                    index--;
                }
                CommonToast.showToast(ChooseServicerActivity.this, "获取服务人员失败", Toast.LENGTH_SHORT).show();
            }
            // Stops the pull indicator after success and failure alike, so the list can be pulled
            // again.
            serviceLv.onRefreshComplete();
        }
    };

    /**
     * Pull-down restarts at page 1 without a name filter, while pull-up moves to the next page and
     * keeps the current search text as the filter.
     */
    class MessageRefreshListener implements PullToRefreshBase.OnRefreshListener2 {

        @Override
        public void onPullDownToRefresh(PullToRefreshBase refreshView) {
            index = 1;
            requestType = 2;
            postServicePerson();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase refreshView) {
            index++;
            requestType = 1;
            postServicePerson(mEdText.getText().toString().trim());
        }
    }
    /**
     * Volley-style callback that applies the same replace-or-append rule as handler, reading the
     * result from a VolleyBean. On failure it only shows a toast and leaves index unchanged.
     */
    class ServicePersonInterface implements VolleyInterface {

        @Override
        public void gainData(VolleyBean bean) {
            loadingDialog.dismiss();
            if (bean.isSuccess()) {
                ServicePerson services = (ServicePerson) bean.getObject();

                List<ServicePerson.Service.Servicer> servicers = services.getData().getInfo();
                if (requestType != 0 && requestType != 2) {
                    adapter.addList(servicers);
                    adapter.notifyDataSetChanged();
                } else {
                    if (lists != null&& lists.size() > 0) {
                        lists.clear();
                    }
                    if (servicers.size() == 0) {
                        mRlContent.setVisibility(View.VISIBLE);
                        noServicerTv.setText("暂无服务人员，请尽快为您的服务人员申请账号!");
                        serviceLv.setVisibility(View.GONE);
                    } else {
                        mRlContent.setVisibility(View.GONE);
                        serviceLv.setVisibility(View.VISIBLE);
                    }
                    lists.addAll(servicers);
                    adapter.notifyDataSetChanged();
                }
            } else {
                CommonToast.showToast(ChooseServicerActivity.this, "获取服务人员失败", Toast.LENGTH_SHORT).show();
            }
            serviceLv.onRefreshComplete();
        }

    }

    private class MyClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.main_ib_serch_ic:
                    // A search restarts at page 1 with requestType 0, so its reply replaces the
                    // list and the dialog shows. Trimmed empty text is still sent as the name.
                    index = 1;
                    requestType = 0;
                    postServicePerson(mEdText.getText().toString().trim());
                    break;

            }
        }
    }
}
