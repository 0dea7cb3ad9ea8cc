/*
 * Shows a service worker's orders in six status tabs plus a search view, across two service types
 * (normal and home service). Each tab is a child OrderServiceDataFragment kept in one FrameLayout,
 * created on first use and then switched by hiding and showing. onActivityCreated loads the cached
 * account, binds the views, sends two order-count requests and opens the all-orders tab. After
 * that, clicks set currentTag and call showFragment, which also redraws the count line through
 * showOrderCount. getOrderCount posts the account credentials with a service_type derived from the
 * shared Constant.SERVICE_TAG, and its reply updates the tab counts and the red-dot badges on the
 * two service-type rows.
 */
package com.fenmebex.ucan.ui.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.fenmebex.ucan.R;
import com.fenmebex.ucan.common.Constant;
import com.fenmebex.ucan.common.dialog.LoadingDialog;
import com.fenmebex.ucan.common.widget.DiscountTagColumnHorizontalScrollView;
import com.fenmebex.ucan.db.bean.Account;
import com.fenmebex.ucan.db.cache.AccountCache;
import com.fenmebex.ucan.entry.order.OrderCountBean;
import com.fenmebex.ucan.util.CommonConstant;
import com.fenmebex.ucan.util.StringUtil;
import com.fenmebex.ucan.volley.VolleyBean;
import com.fenmebex.ucan.volley.VolleyInterface;
import com.fenmebex.ucan.volley.VolleyReqManage;

import java.util.HashMap;

/**
 * Acts as the single click listener for the tab rows, the service-type rows and the search icon.
 * Each child list is found again through the child fragment manager by the string form of its
 * order category code.
 */
public class OrderServiceFragment extends Fragment implements View.OnClickListener {
    private final String TAG = "OrderServiceFragment";
    private Activity activity;
    private Account account;

    /**
     * Root view inflated in onCreateView. initView finds every widget through it, so initView must
     * not run before onCreateView has returned.
     */
    private View conventView;

    /**
     * Each status tab has three widgets: a clickable row, a "_line" underline that setButton turns
     * on for the selected tab, and a count label whose text comes from countBean.
     */
    private RelativeLayout main_order_rly_all;
    private TextView main_order_tv_all_line;
    private TextView main_order_tv_all;
    private RelativeLayout main_order_rly_wait;
    private TextView main_order_tv_wait_line;
    private TextView main_order_tv_wait;
    private RelativeLayout main_order_rly_completed;
    private TextView main_order_tv_completed_line;
    private TextView main_order_tv_completed;
    private RelativeLayout main_order_rly_appr;
    private TextView main_order_tv_wait_appr_line;
    private TextView main_order_tv_wait_appr;
    private RelativeLayout main_order_rly_had_cancle;
    private TextView main_order_tv_had_cancle_line;
    private TextView main_order_tv_had_cancle;
    private RelativeLayout main_order_rly_had_fail;
    private TextView main_order_tv_had_fail;
    private TextView main_order_tv_had_fail_line;

    // 订单类型
    private TextView tv_homeorder;// 家政订单
    private TextView tv_commonorder;// 普通订单
    private RelativeLayout rl_order_one_type_service;// 点击普通订单
    private RelativeLayout rl_order_two_type;// 点击家政订单

    /**
     * Shown around each count request unless the caller passes isDrag, and dismissed in the same
     * request's callback.
     */
    private LoadingDialog loadingDialog;
    private DiscountTagColumnHorizontalScrollView mColumnHorizontalScrollView;
    private FrameLayout frameLayout;
    /**
     * Latest successful page-count reply (not the badge reply). It stays null until that reply
     * arrives, and while it is null showOrderCount hides the count line.
     */
    private OrderCountBean countBean;
    /**
     * Pending counts behind the two red-dot badges, written only in getOrderCount callbacks. Being
     * static, they are shared by every instance of this fragment in the process.
     */
    private static int homeWait;
    private static int commonWait;
    /**
     * Red-dot drawable loaded in onResume. isIconNeedShow attaches it to the service-type labels.
     */
    private Drawable nav_up;

    /**
     * Child lists, one per status, each created on its first showFragment call and kept
     * afterwards. searchFragment is the exception: it is replaced on every search.
     */
    private Fragment allFragment;
    private Fragment waitFragment;
    private Fragment finishFragment;
    private Fragment evaluateFragment;
    private Fragment revokeFragment;
    private Fragment hadfailedFragment;
    private Fragment searchFragment;
    /**
     * Registered on the host activity in onActivityCreated and unregistered in onDestroy.
     */
    private OrderReceiver mOrderReceiver;

    /**
     * Tag of the selected tab: one of the order category codes in Constant.
     */
    private int currentTag;

    /**
     * Single line above the list that reads like "已完成工单共12条" for the selected tab.
     */
    private TextView orderCount;
    private ImageView search;
    private EditText searchText;

    /**
     * Requests only the page counts for the current service type. Passing true for isDrag skips
     * both showing and dismissing the loading dialog.
     */
    public void refreshOrderCount(boolean isDrag) {
        getOrderCount(isDrag, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate OrderServiceFragment");
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflating with a null root means the container's layout params are not applied to the
        // root view. The framework still attaches the returned view to the container.
        conventView = inflater.inflate(R.layout.main_order_service_fragment,
                null);
        return conventView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
        // getActivity is non-null at this stage. The activity must be assigned before initView,
        // because initView builds the LoadingDialog with it.
        account = AccountCache.getInstance().getAccount(
                CommonConstant.ACCOUNT_CACHE_NAME, activity);

        initView();
        // The first request (justNewsCount true) asks for the other service type and only sets its
        // badge. The second asks for the current type and fills the tab counts.
        getOrderCount(false, true);
        getOrderCount(false, false);

        // currentTag must be set before showFragment, because showFragment calls showOrderCount,
        // which reads currentTag to choose the count line.
        setButton(0);
        currentTag = Constant.ALL_ORDER;
        showFragment(Constant.ALL_ORDER);
        // One receiver is registered per onActivityCreated, matching the single unregister in
        // onDestroy.
        registOrderReceiver();
    }

    @Override
    public void onResume() {
        super.onResume();

        // setCompoundDrawables draws a drawable at its current bounds, so the bounds are set here
        // to the drawable's minimum size; without them the dot would not appear.
        nav_up = getResources().getDrawable(R.drawable.xml_round_red_icon);
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(),
                nav_up.getMinimumHeight());
        // Starts the Umeng analytics page timer, which onPause ends under the same page name.
        MobclickAgent.onPageStart("[Fragment]服务人员工单管理");
    }

    /**
     * Puts the red dot to the right of each service-type label whose pending count is above zero,
     * and clears all compound drawables otherwise. For example, with homeWait 3 and commonWait 0,
     * only the home-service label gets the dot.
     */
    private void isIconNeedShow() {

        if (homeWait > 0) {
            tv_homeorder.setCompoundDrawables(null, null, nav_up, null);
        } else {
            tv_homeorder.setCompoundDrawables(null, null, null, null);
        }

        if (commonWait > 0) {
            tv_commonorder.setCompoundDrawables(null, null, nav_up, null);
        } else {
            tv_commonorder.setCompoundDrawables(null, null, null, null);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("[Fragment]服务人员工单管理");
    }

    /**
     * Looks up every widget from conventView and routes the nine clickable views to onClick.
     */
    private void initView() {

        main_order_rly_all = (RelativeLayout) conventView
                .findViewById(R.id.main_order_rly_all);
        main_order_tv_all_line = (TextView) conventView
                .findViewById(R.id.main_order_tv_all_line);
        main_order_tv_all = (TextView) conventView
                .findViewById(R.id.main_order_tv_all);

        main_order_rly_wait = (RelativeLayout) conventView
                .findViewById(R.id.main_order_rly_wait);
        main_order_tv_wait_line = (TextView) conventView
                .findViewById(R.id.main_order_tv_wait_line);
        main_order_tv_wait = (TextView) conventView
                .findViewById(R.id.main_order_tv_wait);

        main_order_rly_completed = (RelativeLayout) conventView
                .findViewById(R.id.main_order_rly_completed);
        main_order_tv_completed_line = (TextView) conventView
                .findViewById(R.id.main_order_tv_completed_line);
        main_order_tv_completed = (TextView) conventView
                .findViewById(R.id.main_order_tv_completed);

        main_order_rly_appr = (RelativeLayout) conventView
                .findViewById(R.id.main_order_rly_appr);
        main_order_tv_wait_appr_line = (TextView) conventView
                .findViewById(R.id.main_order_tv_wait_appr_line);
        main_order_tv_wait_appr = (TextView) conventView
                .findViewById(R.id.main_order_tv_wait_appr);

        main_order_rly_had_cancle = (RelativeLayout) conventView
                .findViewById(R.id.main_order_rly_had_cancle);
        main_order_tv_had_cancle_line = (TextView) conventView
                .findViewById(R.id.main_order_tv_had_cancle_line);
        main_order_tv_had_cancle = (TextView) conventView
                .findViewById(R.id.main_order_tv_had_cancle);

        main_order_rly_had_fail = (RelativeLayout) conventView
                .findViewById(R.id.main_order_rly_had_fail);
        main_order_tv_had_fail_line = (TextView) conventView
                .findViewById(R.id.main_order_tv_had_fail_line);
        main_order_tv_had_fail = (TextView) conventView
                .findViewById(R.id.main_order_tv_had_fail);
        rl_order_one_type_service = (RelativeLayout) conventView
                .findViewById(R.id.rl_order_one_type_service);
        rl_order_two_type = (RelativeLayout) conventView
                .findViewById(R.id.rl_order_two_type);

        // Created once here and reused by every getOrderCount call.
        loadingDialog = new LoadingDialog(activity);
        frameLayout = (FrameLayout) conventView
                .findViewById(R.id.order_framelayout);
        orderCount = (TextView) conventView
                .findViewById(R.id.order_tv_show_count);
        search = (ImageView) conventView.findViewById(R.id.order_iv_search);
        searchText = (EditText) conventView
                .findViewById(R.id.order_tv_search_text);
        tv_commonorder = (TextView) conventView.findViewById(R.id.tv_commonorder);
        tv_homeorder = (TextView) conventView.findViewById(R.id.tv_homeorder);
        
        main_order_rly_all.setOnClickListener(this);
        main_order_rly_wait.setOnClickListener(this);
        main_order_rly_completed.setOnClickListener(this);
        main_order_rly_appr.setOnClickListener(this);
        main_order_rly_had_cancle.setOnClickListener(this);
        main_order_rly_had_fail.setOnClickListener(this);
        rl_order_one_type_service.setOnClickListener(this);
        rl_order_two_type.setOnClickListener(this);
        search.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.order_iv_search:
            // A non-blank query opens a fresh search list for the current tab without changing
            // currentTag. A blank query returns to the tab's own list and reloads it with an empty
            // search string.
            if (StringUtil.isNotBlank(searchText.getText().toString())) {
                showFragment(-1);// 搜索
            } else {
                showFragment(currentTag);

                // Only the fragment whose tag equals currentTag is reloaded. If that tab has never
                // been added, findFragmentByTag returns null and nothing happens.
                int[] tags = new int[] { Constant.ALL_ORDER, Constant.WAIT_ORDER, Constant.FINISH_ORDER,
                        Constant.EVALUATE_ORDER, Constant.REVOKE_ORDER, Constant.HADFAILED_ORDER };
                for (int tag : tags) {
                    if (tag == currentTag) {
                        OrderServiceDataFragment fragment = (OrderServiceDataFragment) getChildFragmentManager()
                                .findFragmentByTag(String.valueOf(tag));
                        if (fragment != null) {
                            fragment.refreshFragmentData("");
                        }
                    }
                }
            }
            break;
        case R.id.main_order_rly_all: // 我的工单
            Log.d(TAG, "我的工单");
            setButton(0);
            currentTag = Constant.ALL_ORDER;
            showFragment(Constant.ALL_ORDER);
            break;
        case R.id.main_order_rly_wait: // 待完成工单
            Log.d(TAG, "");
            setButton(1);
            currentTag = Constant.WAIT_ORDER;
            showFragment(Constant.WAIT_ORDER);
            break;
        case R.id.main_order_rly_completed: // 已完成工单
            setButton(2);
            currentTag = Constant.FINISH_ORDER;
            showFragment(Constant.FINISH_ORDER);
            break;
        case R.id.main_order_rly_appr: // 已评价工单
            setButton(3);
            currentTag = Constant.EVALUATE_ORDER;
            showFragment(Constant.EVALUATE_ORDER);
            break;
        case R.id.main_order_rly_had_cancle: // 已撤销工单
            setButton(4);
            currentTag = Constant.REVOKE_ORDER;
            showFragment(Constant.REVOKE_ORDER);
            break;
        case R.id.main_order_rly_had_fail: // 已失败工单
            setButton(5);
            currentTag = Constant.HADFAILED_ORDER;
            showFragment(Constant.HADFAILED_ORDER);
            break;
        case R.id.rl_order_one_type_service:// 普通订单
            // SERVICE_TAG is a static field on Constant, so this choice holds for every reader of
            // it, and getOrderCount picks it up on its next call.
            Constant.SERVICE_TAG = "0";
            rl_order_one_type_service.setBackgroundColor(getActivity().getResources().getColor(R.color.main_background));
            rl_order_two_type.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
            // Only the page counts are requested here; the badge counts are not requested again on
            // a type switch. The open list is then reloaded in place without changing tabs.
            getOrderCount(false, false);// 获取订单数量
            refreshCurrentTag();
            break;
        case R.id.rl_order_two_type:// 家政订单
            rl_order_one_type_service.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
            rl_order_two_type.setBackgroundColor(getActivity().getResources().getColor(R.color.main_background));
            Constant.SERVICE_TAG = "1";
            getOrderCount(false, false);// 获取订单数量
            refreshCurrentTag();
            break;
        default:
            break;
        }
    }

    /**
     * Calls refresh on the child list of the selected tab, if that list exists, without changing
     * which fragment is visible.
     */
    private void refreshCurrentTag() {
        int[] tags = new int[] { Constant.ALL_ORDER, Constant.WAIT_ORDER, Constant.FINISH_ORDER,
                Constant.EVALUATE_ORDER, Constant.REVOKE_ORDER, Constant.HADFAILED_ORDER };
        for (int tag : tags) {
            if (tag == currentTag) {
                OrderServiceDataFragment fragment = (OrderServiceDataFragment) getChildFragmentManager()
                        .findFragmentByTag(String.valueOf(tag));
                if (fragment != null) {
                    fragment.refresh();
                }
            }
        }
    }

    /**
     * Indexes 0 to 5 map to all, waiting, completed, appraised, cancelled and failed. Any other
     * value leaves every underline hidden after hideAll.
     */
    private void setButton(int type) {
        hideAll();
        switch (type) {
        case 0:
            main_order_tv_all_line.setVisibility(View.VISIBLE);
            break;
        case 1:
            main_order_tv_wait_line.setVisibility(View.VISIBLE);
            break;
        case 2:
            main_order_tv_completed_line.setVisibility(View.VISIBLE);
            break;
        case 3:
            main_order_tv_wait_appr_line.setVisibility(View.VISIBLE);
            break;
        case 4:
            main_order_tv_had_cancle_line.setVisibility(View.VISIBLE);
            break;
        case 5:
            main_order_tv_had_fail_line.setVisibility(View.VISIBLE);
            break;

        default:
            break;
        }
    }

    private void hideAll() {
        // INVISIBLE rather than GONE keeps each underline's space, so the tab rows keep their
        // layout when the selection moves.
        main_order_tv_all_line.setVisibility(View.INVISIBLE);
        main_order_tv_wait_line.setVisibility(View.INVISIBLE);
        main_order_tv_completed_line.setVisibility(View.INVISIBLE);
        main_order_tv_wait_appr_line.setVisibility(View.INVISIBLE);
        main_order_tv_had_cancle_line.setVisibility(View.INVISIBLE);
        main_order_tv_had_fail_line.setVisibility(View.INVISIBLE);
    }

    /**
     * Hides every child list that exists, including the search list, inside the caller's
     * transaction. The lists stay added, so each keeps its state between tab switches.
     */
    private void hideAllFragment(FragmentTransaction tran) {

        if (allFragment != null) {
            tran.hide(allFragment);
        }

        if (waitFragment != null) {
            tran.hide(waitFragment);
        }

        if (finishFragment != null) {
            tran.hide(finishFragment);
        }

        if (evaluateFragment != null) {
            tran.hide(evaluateFragment);
        }

        if (revokeFragment != null) {
            tran.hide(revokeFragment);
        }

        if (searchFragment != null) {
            tran.hide(searchFragment);
        }
        
        if (hadfailedFragment != null) {
            tran.hide(hadfailedFragment);
        }
    }

    /**
     * Takes one of the six order category codes, or any other value (onClick passes -1) for
     * search. All hides and the single show or add are collected into one transaction and
     * committed at the end.
     */
    private void showFragment(int type) {// 根据不同的type显示不同的Fragment
        Log.d(TAG, "current tag is " + type);
        // Runs before the transaction and reads currentTag, not type. Callers therefore set
        // currentTag first, and a search call keeps the current tab's count line.
        showOrderCount();
        FragmentTransaction tran = getChildFragmentManager().beginTransaction();
        hideAllFragment(tran);
        switch (type) {

        case Constant.ALL_ORDER:
            if (allFragment != null) {
                // A list that already exists is shown again and told to reload.
                tran.show(allFragment);
                ((OrderServiceDataFragment) allFragment).refresh();
            } else {
                // On first use, the list is created with its order category in the "tagType"
                // argument. It is added under that code's string as its tag, which is what onClick
                // and refreshCurrentTag later look up.
                allFragment = new OrderServiceDataFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("tagType",Constant.ALL_ORDER);
                allFragment.setArguments(bundle);
                tran.add(frameLayout.getId(), allFragment,String.valueOf(Constant.ALL_ORDER));
            }
            break;

        case Constant.WAIT_ORDER:
            if (waitFragment != null) {
                tran.show(waitFragment);
                ((OrderServiceDataFragment) waitFragment).refresh();
            } else {
                waitFragment = new OrderServiceDataFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("tagType",Constant.WAIT_ORDER);
                waitFragment.setArguments(bundle);
                tran.add(frameLayout.getId(), waitFragment,String.valueOf(Constant.WAIT_ORDER));
            }
            break;

        case Constant.FINISH_ORDER:
            if (finishFragment != null) {
                tran.show(finishFragment);
                ((OrderServiceDataFragment) finishFragment).refresh();
            } else {
                finishFragment = new OrderServiceDataFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("tagType",Constant.FINISH_ORDER);
                finishFragment.setArguments(bundle);
                tran.add(frameLayout.getId(), finishFragment,String.valueOf(Constant.FINISH_ORDER));
            }
            break;

        case Constant.EVALUATE_ORDER:
            if (evaluateFragment != null) {
                tran.show(evaluateFragment);
                ((OrderServiceDataFragment) evaluateFragment).refresh();
            } else {
                evaluateFragment = new OrderServiceDataFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("tagType",Constant.EVALUATE_ORDER);
                evaluateFragment.setArguments(bundle);
                tran.add(frameLayout.getId(), evaluateFragment, String.valueOf(type));
            }
            break;

        case Constant.REVOKE_ORDER:
            if (revokeFragment != null) {
                tran.show(revokeFragment);
                ((OrderServiceDataFragment) revokeFragment).refresh();
            } else {
                revokeFragment = new OrderServiceDataFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("tagType",Constant.REVOKE_ORDER);
                revokeFragment.setArguments(bundle);
                tran.add(frameLayout.getId(), revokeFragment,
                        String.valueOf(Constant.REVOKE_ORDER));
            }
            break;
            
        case Constant.HADFAILED_ORDER:
            if (hadfailedFragment != null) {
                tran.show(hadfailedFragment);
                ((OrderServiceDataFragment) hadfailedFragment).refresh();
            } else {
                hadfailedFragment = new OrderServiceDataFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("tagType",Constant.HADFAILED_ORDER);
                hadfailedFragment.setArguments(bundle);
                tran.add(frameLayout.getId(), hadfailedFragment,
                        String.valueOf(Constant.HADFAILED_ORDER));
            }
            break;

        // Search builds a new list on every call, with its own fragment tag, filtered by the
        // current tab's tag and the search text. The search list it replaces is removed.
        default:// 搜索
            if (searchFragment != null) {
                tran.remove(searchFragment);
            }
            searchFragment = new OrderServiceDataFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("tagType", currentTag);
            bundle.putString("searchText", searchText.getText().toString());
            searchFragment.setArguments(bundle);
            tran.add(frameLayout.getId(), searchFragment,
                    String.valueOf(type));
            break;
        }
        // commit schedules the transaction on the main thread rather than running it at once.
        tran.commit();
    }

    /**
     * Chooses the count that matches currentTag from countBean and formats it. For example, with
     * count_finish 12 and currentTag FINISH_ORDER the line reads "已完成工单共12条".
     */
    private void showOrderCount() {
        String countStr = "";
        if (countBean != null) {
            switch (currentTag) {

            case Constant.ALL_ORDER:

                int count_num = countBean.getCount_num();
                countStr = "我的工单共" + count_num + "条";
                break;

            case Constant.WAIT_ORDER:

                int count_unfinish = countBean.getCount_unfinish();
                countStr = "待完成工单共" + count_unfinish + "条";
                break;

            case Constant.FINISH_ORDER:

                int count_finish = countBean.getCount_finish();
                countStr = "已完成工单共" + count_finish + "条";
                break;

            case Constant.EVALUATE_ORDER:

                int count_appraise = countBean.getCount_appraise();
                countStr = "已评价工单共" + count_appraise + "条";
                break;

            case Constant.REVOKE_ORDER:

                int count_cancle = countBean.getCount_cancle();
                countStr = "已取消工单共" + count_cancle + "条";
                break;

            case Constant.HADFAILED_ORDER:

                int count_end = countBean.getCount_end();
                countStr = "已失败工单共" + count_end + "条";
                break;
            default:
                break;
            }
        }
        // The string stays empty when countBean is null or currentTag matches none of the six
        // codes, and the label is then removed from the layout.
        if (StringUtil.isEmpty(countStr)) {
            orderCount.setVisibility(View.GONE);
        } else {
            orderCount.setVisibility(View.VISIBLE);
            orderCount.setText(countStr);
        }
    }

    /**
     * Sends the account type, key and uuid with a service_type. justNewsCount selects between a
     * badge request and a page-count request. A failed reply changes nothing apart from dismissing
     * the dialog.
     */
    private void getOrderCount(final boolean isDrag, final boolean justNewsCount) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("type", account.getType());
        params.put("key", account.getKey());
        params.put("object_id", account.getUuid());
        // A badge request asks for the type that is not selected: with SERVICE_TAG "0" it sends
        // "1", and with anything else it sends "0". A page request passes SERVICE_TAG through as
        // is.
        if(justNewsCount){
            if(Constant.SERVICE_TAG.equals("0")){
                params.put("service_type", "1");// 0 普通  1 家政
            }else{
                params.put("service_type", "0");
            }
        }else{
            params.put("service_type", Constant.SERVICE_TAG);// 0 普通 1 家政
        }
        if (!isDrag) {
            loadingDialog.show();
        }
        new VolleyReqManage().methodPost(activity, OrderCountBean.class,
                Constant.GET_ORDER_COUNT, params, new VolleyInterface() {
                    @Override
                    public void gainData(VolleyBean bean) {
                        // Dismissal mirrors the show above, so a dialog shown for one request is
                        // closed by that request's reply.
                        if (!isDrag) {
                            loadingDialog.dismiss();
                        }
                        if (bean.isSuccess()) {
                            Log.d(TAG, "get order count success");
                            // Only the page request sets countBean, which the tab count lines
                            // read; the badge request sets only the badge.
                            OrderCountBean reply = (OrderCountBean) bean.getObject();
                            if (!justNewsCount) {
                                countBean = reply;
                            }
                            if (reply != null) {
                                
                                // Example: with SERVICE_TAG "0" the request went out for type 1,
                                // so a reply with count_unfinish 3 sets homeWait to 3 and the
                                // home-service label gets the dot.
                                if(justNewsCount){// 角标
                                    if(Constant.SERVICE_TAG.equals("0")){// 家政
                                        homeWait = reply.getCount_unfinish();
                                    }else{
                                        commonWait = reply.getCount_unfinish();
                                    }
                                    isIconNeedShow();
                                }else{// 页面数据
                                    
                                    // Here the reply is for the selected type, so its unfinished
                                    // count feeds that type's own badge. Example: SERVICE_TAG "0"
                                    // with count_unfinish 2 sets commonWait to 2.
                                    if (Constant.SERVICE_TAG.equals("0")) {// 普通订单
                                        commonWait = countBean.getCount_unfinish();
                                    } else {
                                        homeWait = countBean.getCount_unfinish();
                                    }
                                    isIconNeedShow();
                                    showOrderCount();
                                    
                                    // All six tab labels receive their numbers, but among them
                                    // only the waiting label is shown, and only when its count is
                                    // above zero.
                                    main_order_tv_all.setText("" + countBean.getCount_num());
                                    main_order_tv_wait.setText("" + countBean.getCount_unfinish());
                                    main_order_tv_completed.setText("" + countBean.getCount_finish());
                                    main_order_tv_wait_appr.setText("" + countBean.getCount_appraise());
                                    main_order_tv_had_cancle.setText("" + countBean.getCount_cancle());
                                    main_order_tv_had_fail.setText("" + countBean.getCount_end());

                                    main_order_tv_all.setVisibility(View.GONE);
                                    if(countBean.getCount_unfinish() > 0){
                                        main_order_tv_wait.setVisibility(View.VISIBLE);
                                    }else{
                                        main_order_tv_wait.setVisibility(View.GONE);
                                    }
                                    main_order_tv_completed.setVisibility(View.GONE);
                                    main_order_tv_wait_appr.setVisibility(View.GONE);
                                    main_order_tv_had_cancle.setVisibility(View.GONE);
                                    main_order_tv_had_fail.setVisibility(View.GONE);
                                }
                                
                                
                            }

                        }
                    }
                });
    }

    /**
     * Listens on the host activity for the app's message-received action.
     */
    private void registOrderReceiver() {
        mOrderReceiver = new OrderReceiver();
        IntentFilter filter = new IntentFilter();
        // The priority only affects delivery order among receivers of ordered broadcasts.
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction("com.fenmebex.ucan.MESSAGE_RECEIVED_ACTION");
        getActivity().registerReceiver(mOrderReceiver, filter);
    }

    /**
     * Inner class, so it can call this fragment's request and refresh methods directly.
     */
    public class OrderReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.fenmebex.ucan.MESSAGE_RECEIVED_ACTION".equals(intent
                    .getAction())) {// 刷新订单列表
                // Reloads the page counts and the badge counts, and then the open list. Each
                // request shows and dismisses its own loading dialog.
                getOrderCount(false, false);
                getOrderCount(false, true);
                refreshCurrentTag();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver that registOrderReceiver put on the same activity.
        getActivity().unregisterReceiver(mOrderReceiver);
    }

}
