/*
 * Lists service staff for the logged-in account in a pull-to-refresh list, fetched from the server
 * ten per page and optionally filtered by a name typed into the search box. Every request goes
 * through one of the two postServicePerson overloads, and its reply arrives in handler. The shared
 * fields index (the page number) and requestType tell handler whether to replace the list or
 * append to it. requestType 0 comes from the first load and the search button and shows a loading
 * dialog; 2 comes from pull-down or clearing the search box; 1 comes from pull-up paging. Tapping
 * a row opens ServicePersonActivity with that row's Servicer.
 */
package com.fenmebex.ucan.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.fenmebex.ucan.MyApplication;
import com.fenmebex.ucan.R;
import com.fenmebex.ucan.adapter.ServicePersonListAdapter;
import com.fenmebex.ucan.common.Constant;
import com.fenmebex.ucan.common.component.CommonToast;
import com.fenmebex.ucan.common.dialog.LoadingDialog;
import com.fenmebex.ucan.db.bean.Account;
import com.fenmebex.ucan.db.cache.AccountCache;
import com.fenmebex.ucan.entry.ServicePerson;
import com.fenmebex.ucan.interfaces.configs.IHandler;
import com.fenmebex.ucan.net.ReqSSl;
import com.fenmebex.ucan.ui.servicerperson.ServicePersonActivity;
import com.fenmebex.ucan.util.CommonConstant;
import com.fenmebex.ucan.util.CommonUtil;
import com.fenmebex.ucan.volley.VolleyBean;
import com.fenmebex.ucan.volley.VolleyInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ServerFragment extends Fragment{
    private Activity activity;
    private View conventView;
    private LoadingDialog loadingDialog;
    private PullToRefreshListView serviceLv;
    private ServicePersonListAdapter adapter;
    /**
     * One-based page number sent as currentpage; pull-up raises it, and every replace-style
     * request resets it to 1.
     */
    private int index = 1;
    private Account account;
    private EditText mEdText;
    private RelativeLayout mRlContent;
    private ImageButton mIvSerch;
    /**
     * Backing list shared with the adapter; replace-style replies clear and refill it in place, so
     * the adapter keeps the same reference.
     */
    List<ServicePerson.Service.Servicer> lists;
    private boolean isFrom;
    /**
     * Kind of the request in flight: 0 is the first load or the search button (loading dialog
     * shown, list replaced), 1 is a pull-up page append, and 2 is a pull-down or cleared-search
     * refresh (list replaced, no dialog). It is set before each request and read when the reply
     * arrives.
     */
    private int requestType = 0;
    private boolean isWaitComplete = false;
    private static final String TAG = "ServerFragment";
    public static final String SER_KEY = "com.fenmebex.ucan.ui.fragment";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        conventView = inflater.inflate(R.layout.main_server_fragment, null);
        return conventView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
        MyApplication.getInstance().addActivity(activity);
        // The account must be loaded before initView, because initView sends the first request,
        // which reads the account's type, uuid and key.
        account = AccountCache.getInstance().getAccount(CommonConstant.ACCOUNT_CACHE_NAME, activity);
        initView();
        initData();
        addAction();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("[Fragment]服务人员");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("[Fragment]服务人员");
    }

    /**
     * Resends with index and requestType as they currently stand and no name filter, so it repeats
     * whatever kind of request came last.
     */
    public void refreshServicePerson() {
        postServicePerson();
    }

    private void initView() {
        loadingDialog = new LoadingDialog(activity);
        // Views are looked up through the activity rather than conventView, which relies on the
        // fragment's layout already being attached, as it is by onActivityCreated.
        serviceLv = (PullToRefreshListView) activity.findViewById(R.id.main_service_lv);
        mRlContent = (RelativeLayout) activity.findViewById(R.id.main_service_rl_content);
        // BOTH enables pull-down (reload page 1) and pull-up (next page), both handled by
        // MessageRefreshListener.
        serviceLv.setMode(PullToRefreshBase.Mode.BOTH);
        serviceLv.setOnRefreshListener(new MessageRefreshListener());
        mEdText = (EditText) activity.findViewById(R.id.mian_et_content);
        mIvSerch = (ImageButton) activity.findViewById(R.id.main_ib_serch_ic);
        lists = new ArrayList<>();
        adapter = new ServicePersonListAdapter(activity, lists,TAG);
        serviceLv.setAdapter(adapter);
        // First load: requestType is still 0 and index is 1, so this shows the loading dialog and
        // fetches page 1 with no name filter.
        postServicePerson();
    }

    /**
     * Fetches page index with no name filter; handler then uses requestType to decide how to merge
     * the reply.
     */
    private void postServicePerson() {
        HashMap<String,Object> map = new HashMap<>();
        map.put("type",account.getType());
        map.put("object_Id",account.getUuid());
        map.put("object_type","3");
        map.put("key",account.getKey());
        map.put("pagesize","10");
        map.put("currentpage",String.valueOf(index));
        if (requestType == 0) {
            loadingDialog.show();
        }
        ReqSSl reqSSl = new ReqSSl(activity, ServicePerson.class);
        reqSSl.request(Constant.NETWORKURL + Constant.SERVISER_PERSON_INFO,map,handler);

    }

    /**
     * Same request as the overload above plus a name field holding the search text; used by the
     * search button and both pull gestures.
     */
    private void postServicePerson(String name) {
        HashMap<String,Object> map = new HashMap<>();
        map.put("type",account.getType());
        map.put("object_Id",account.getUuid());
        map.put("object_type","3");
        map.put("key",account.getKey());
        map.put("pagesize","10");
        map.put("name",name);
        map.put("currentpage",String.valueOf(index));
        if (requestType == 0) {
            loadingDialog.show();
        }
        ReqSSl reqSSl = new ReqSSl(activity, ServicePerson.class);
        reqSSl.request(Constant.NETWORKURL + Constant.SERVISER_PERSON_INFO, map, handler);
    }


    private void initData() {
        // getArguments() must be non-null, so the fragment has to be created with an arguments
        // bundle.
        isFrom = getArguments().getBoolean("isFrom");
        isWaitComplete = getArguments().getBoolean("isWaitComplete");
        mEdText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the search box reloads page 1 of the unfiltered list.
                if (mEdText.getText().length() == 0) {
                    freshServicerData();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });



    }

    private void addAction() {
        serviceLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ServicePerson.Service.Servicer servicer = (ServicePerson.Service.Servicer) parent.getItemAtPosition(position);
                Intent intent = new Intent(activity, ServicePersonActivity.class);
                // Passing the Servicer as an extra requires it to be Serializable or Parcelable.
                intent.putExtra("ServicePerson",servicer);
                startActivity(intent);
            }
        });


        mIvSerch.setOnClickListener(new MyClickListener());
    }

    class ServicePersonInterface implements VolleyInterface{

        @Override
        public void gainData(VolleyBean response) {
            Log.d(TAG,"返回的结果出来了:" + CommonUtil.getJsonString(response.getObject()));
            loadingDialog.dismiss();
            if (response.isSuccess()){
                ServicePerson servicePerson = (ServicePerson) response.getObject();
                if (servicePerson != null) {
                    List<ServicePerson.Service.Servicer> listSer = servicePerson.getData().getInfo();
                    if (listSer != null) {
                        if (requestType == 0 || requestType == 2) {
                            if (lists != null && lists.size() > 0) {
                                lists.clear();
                            }
                            if (listSer.size() == 0) {
                                mRlContent.setVisibility(View.VISIBLE);
                                serviceLv.setVisibility(View.GONE);
                            } else {
                                mRlContent.setVisibility(View.GONE);
                                serviceLv.setVisibility(View.VISIBLE);
                            }
                            lists.addAll(listSer);
                            adapter.notifyDataSetChanged();
                            ((ListView)serviceLv.getRefreshableView()).setSelection(0);
                        } else {
                            adapter.addList(listSer);
                            adapter.notifyDataSetChanged();
                        }
                    }

                }
            }else {
                CommonToast.showToast(activity, "获取服务人员失败",0).show();
            }
            serviceLv.onRefreshComplete();
        }
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Dismissed on every reply, successful or not, before the result is applied.
            loadingDialog.dismiss();
            if (msg.what == IHandler.SUCCESS) {
                ServicePerson servicePerson = (ServicePerson) msg.obj;
                if (servicePerson != null) {
                    List<ServicePerson.Service.Servicer> listSer = servicePerson.getData().getInfo();
                    if (listSer != null) {
                        // Replace path for the first load, search and pull-down: the list is
                        // emptied, refilled with page 1 and scrolled to the top. An empty result
                        // hides the list and shows the mRlContent placeholder instead.
                        if (requestType == 0 || requestType == 2) {
                            if (lists != null && lists.size() > 0) {
                                lists.clear();
                            }
                            if (listSer.size() == 0) {
                                mRlContent.setVisibility(View.VISIBLE);
                                serviceLv.setVisibility(View.GONE);
                            } else {
                                mRlContent.setVisibility(View.GONE);
                                serviceLv.setVisibility(View.VISIBLE);
                            }
                            lists.addAll(listSer);
                            adapter.notifyDataSetChanged();
                            ((ListView)serviceLv.getRefreshableView()).setSelection(0);
                        } else {
                            // An empty page is asked for again by the next pull-up.
                            if (listSer.size() == 0) {
                                index--;
                            }
                            adapter.addList(listSer);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }else {
                // So is a failed one.
                if (requestType == 1) {
                    index--;
                }
                CommonToast.showToast(activity, "获取服务人员失败",0).show();
            }
            // Stops the pull-to-refresh spinner for every reply, including failures and null data.
            serviceLv.onRefreshComplete();
        }
    };

    /**
     * Reloads page 1 with no name filter and replaces the list without showing the loading dialog;
     * it is also called when the search box is emptied.
     */
    public void freshServicerData() {
        requestType = 2;
        index = 1;
        postServicePerson();
    }

    class MessageRefreshListener implements PullToRefreshBase.OnRefreshListener2{
        @Override
        public void onPullDownToRefresh(PullToRefreshBase pullToRefreshBase) {
            // Pull-down restarts at page 1 but keeps the current search text as the filter.
            index = 1;
            requestType = 2;
            postServicePerson(mEdText.getText().toString().trim());
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase pullToRefreshBase) {
            // index is raised before sending, and handler lowers it again if the page is empty or
            // the request fails.
            index++;
            requestType = 1;
            postServicePerson(mEdText.getText().toString().trim());
        }
    }

    /**
     * @className: MyClickListener
     * @DESCRIPTION: 点击事件
     */
    private class MyClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {

                case R.id.main_ib_serch_ic:
                    // Search always starts a fresh page-1 query with the loading dialog, whatever
                    // paging or refreshing happened before.
                    index = 1;
                    requestType = 0;
                    postServicePerson(mEdText.getText().toString().trim());
                    break;
            }
        }
    }
}
