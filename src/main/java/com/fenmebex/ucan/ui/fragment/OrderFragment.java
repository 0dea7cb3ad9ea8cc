/*
 * Shows a supplier's work orders as a paged, pull-to-refresh list that can be filtered by a row of
 * status tabs, a two-way service-type switch and a search box, and opens a detail screen when a
 * row is tapped. Every list load posts the page, status, service type and search, plus the key and
 * object id from GetUtil, to the order list endpoint. Its reply builds or extends the adapter and
 * then requests counts, and that count reply fills the tab counters and the header line. Separate
 * count requests for service types "0" and "1" only set or clear a red dot on the two type labels,
 * and a broadcast reruns them. Clicks, pulls and resume share the fields index, requestType,
 * clickState, orderType, search and isCancel, and they set these fields before each request they
 * start.
 */
package com.fenmebex.ucan.ui.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.fenmebex.ucan.R;
import com.fenmebex.ucan.adapter.order.OrderAdapter;
import com.fenmebex.ucan.common.Constant;
import com.fenmebex.ucan.common.component.CommonToast;
import com.fenmebex.ucan.common.dialog.LoadingDialog;
import com.fenmebex.ucan.entry.order.OrderCountBean;
import com.fenmebex.ucan.entry.order.OrderDetailBean;
import com.fenmebex.ucan.entry.order.OrderListBean;
import com.fenmebex.ucan.ui.mymessage.OrderWaitReceiveActivity;
import com.fenmebex.ucan.ui.order.OrderCancelActivity;
import com.fenmebex.ucan.ui.order.OrderCompletedAndEvaluatedActivity;
import com.fenmebex.ucan.ui.order.OrderProceedActivity;
import com.fenmebex.ucan.ui.order.OrderWaitCompleteActivity;
import com.fenmebex.ucan.ui.order.OrderWaitDistributeActivity;
import com.fenmebex.ucan.util.GetUtil;
import com.fenmebex.ucan.volley.VolleyBean;
import com.fenmebex.ucan.volley.VolleyInterface;
import com.fenmebex.ucan.volley.VolleyReqManage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单主页
 */
public class OrderFragment extends Fragment {

    /**
     * Shown only for direct loads (requestType 0) and for item taps; the list and detail callbacks
     * dismiss it whatever their outcome.
     */
    private LoadingDialog loadingDialog;
    /**
     * Null until the first non-null list reply. Direct loads and pull-down refreshes replace it
     * with a new instance, while pull-ups reuse it; item taps read rows from it.
     */
    private OrderAdapter orderAdapter;
    private PullToRefreshListView mLv;
    private Activity activity;
    private HorizontalScrollView scrollView;//能够滑动的横向的控件
    private LinearLayout mLayoutTag;
    private ImageView mIvLeft, mIvRight;//向左和向右的图片
    private TextView mTvAll, mTvAccept, mTvDistribute, mTvWaitComplete, mTvEvaluate, mTvCancel, mTvComplete, mTvShowCount;//横行的文字
    private TextView mTvAllLine, mTvAcceptLine, mTvDistributeLine, mTvWaitCompleteLine, mTvEvaluateLine, mTvCancelLine, mTvCompleteLine, mTvFailLine;//下画线
    private RelativeLayout mRlyAll, mRlyAccept, mRlyDistribute, mRlyComplete, mRlyEvaluate, mRlyCanceled, mRlyCompleted, mRlyFailed;
    /**
     * Page number sent as "page". Direct loads, tab clicks, resume and pull-down reset it to 1,
     * and only pull-up increments it.
     */
    private int index = 1;
    /**
     * Holds only the most recently returned page, not everything shown in the list.
     */
    private List<OrderListBean.OrderListOne> mOrderListOnes = new ArrayList<>();
    /**
     * Root view inflated in onCreateView; findView looks up every widget inside it, so it must
     * exist before findView runs.
     */
    private View conventView;
    private int requestType = 0;//0是直接加载，1是上拉加载，2是下拉刷新
    /**
     * Only the cancelled and failed tabs set this to true, and only item taps read it.
     */
    private boolean isCancel = false; //是否显示已取消的工单
    //点击的是那个部分的工单
    // "" 是全部，1，代表待接受 3，待分配，9，待完成，10，已完成，11，已评价，2，已取消工单，13，已失败
    private String clickState = "";
    /**
     * Only the search icon changes this. Pulls, resume and type switches send it, while status
     * tabs send an empty keyword without clearing it.
     */
    private String search = "";//搜索关键字
    private TextView mTvSearch;//搜索栏
    private ImageView mIvSearch;//搜索的照片--->按下去进行搜索
    public static final String MESSAGE_RECEIVED_ACTION = "com.fenmebex.ucan.MESSAGE_RECEIVED_ACTION";
    private TextView mTvOneType, mTvTwoType;//上门服务，和代购
    private RelativeLayout mRlyOneType, mRlyTwoType;//上门服务，和代购的布局
    /**
     * Sent as service_type with every list request. The list callback reads it when the reply
     * arrives, so the counters follow the type that is current at that moment.
     */
    private String orderType = "0";//0,是联系 ，1，代购
    private OrderCountBean orderCountBean;//订单的统计
    private int mScreenWidth;//显示的宽度
    /**
     * With a 1080 px wide screen this is (1080 - 74) / 4 = 251 px; the integer division drops the
     * half pixel.
     */
    private int mElseWidth;//左右其他标签的宽度
    private DisplayMetrics metrics;

    /**
     * Refreshes the red-dot badges for both service types when this app's message action arrives.
     * Both calls pass isCount true, so the list and the tab counters are left untouched.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                initOrderCount("0", true);
                initOrderCount("1", true);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Passing null as the root means the layout's own root layout attributes are not applied
        // against a parent. The view is kept in conventView so findView can search it.
        conventView = inflater.inflate(R.layout.main_order_fragment, null);
        return conventView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Cached for the toast in the list callback; the other calls fetch getActivity() again
        // each time.
        activity = getActivity();
        // The order matters: initData and addAction use the views that findView binds.
        findView();
        initData();
        addAction();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page that onResume starts.
        MobclickAgent.onPageEnd("[Fragment]供应商工单管理");
    }

    /**
     * Binds by id each widget the rest of the class uses, including eight tab layouts and eight
     * underline views; showLine receives the underlines in changing orders.
     */
    private void findView() {
        scrollView = (HorizontalScrollView) conventView.findViewById(R.id.main_order_scroll);
        mLv = (PullToRefreshListView) conventView.findViewById(R.id.main_order_lv);
        mRlyAll = (RelativeLayout) conventView.findViewById(R.id.main_order_rly_all);
        mRlyAccept = (RelativeLayout) conventView.findViewById(R.id.main_order_rly_accept);
        mRlyComplete = (RelativeLayout) conventView.findViewById(R.id.main_order_rly_complete);
        mRlyDistribute = (RelativeLayout) conventView.findViewById(R.id.main_order_rly_distribute);
        mRlyEvaluate = (RelativeLayout) conventView.findViewById(R.id.main_order_rly_evaluate);
        mRlyCanceled = (RelativeLayout) conventView.findViewById(R.id.main_order_rly_had_cancel);
        mRlyCompleted = (RelativeLayout) conventView.findViewById(R.id.main_order_rly_had_complete);
        mRlyFailed = (RelativeLayout) conventView.findViewById(R.id.main_order_rly_had_fail);
        mRlyOneType = (RelativeLayout) conventView.findViewById(R.id.rly_order_one_type);
        mRlyTwoType = (RelativeLayout) conventView.findViewById(R.id.rly_order_two_type);

        mIvLeft = (ImageView) conventView.findViewById(R.id.main_order_iv_left);
        mIvRight = (ImageView) conventView.findViewById(R.id.main_order_iv_right);
        mLayoutTag = (LinearLayout) conventView.findViewById(R.id.main_order_lly_hsv);

        mTvAll = (TextView) conventView.findViewById(R.id.main_order_tv_all);
        mTvAccept = (TextView) conventView.findViewById(R.id.main_order_tv_accept);
        mTvWaitComplete = (TextView) conventView.findViewById(R.id.main_order_tv_wait_complete);
        mTvDistribute = (TextView) conventView.findViewById(R.id.main_order_tv_distribute);
        mTvEvaluate = (TextView) conventView.findViewById(R.id.main_order_tv_evaluate);
        mTvCancel = (TextView) conventView.findViewById(R.id.main_order_tv_had_cancel);
        mTvComplete = (TextView) conventView.findViewById(R.id.main_order_tv_had_complete);

        mTvAllLine = (TextView) conventView.findViewById(R.id.main_order_tv_all_line);
        mTvAcceptLine = (TextView) conventView.findViewById(R.id.main_order_tv_accept_line);
        mTvWaitCompleteLine = (TextView) conventView.findViewById(R.id.main_order_tv_wait_complete_line);
        mTvDistributeLine = (TextView) conventView.findViewById(R.id.main_order_tv_distribute_line);
        mTvEvaluateLine = (TextView) conventView.findViewById(R.id.main_order_tv_evaluate_line);
        mTvCancelLine = (TextView) conventView.findViewById(R.id.main_order_tv_had_cancel_line);
        mTvCompleteLine = (TextView) conventView.findViewById(R.id.main_order_tv_had_complete_line);
        mTvFailLine = (TextView) conventView.findViewById(R.id.main_order_tv_had_fail_line);
        mTvShowCount = (TextView) conventView.findViewById(R.id.order_tv_show_count);

        mIvSearch = (ImageView) conventView.findViewById(R.id.order_iv_search);
        mTvSearch = (TextView) conventView.findViewById(R.id.order_tv_search);

        mTvOneType = (TextView) conventView.findViewById(R.id.tv_order_one_type);
        mTvTwoType = (TextView) conventView.findViewById(R.id.tv_order_two_type);


    }

    private void initData() {
        loadingDialog = new LoadingDialog(getActivity());
        //设置每一个标签的宽度
        metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        mScreenWidth = metrics.widthPixels;
        mElseWidth = (mScreenWidth - 74) / 4;
        // The width change is posted to the main thread's queue to run two milliseconds later
        // instead of being applied inline. All eight tab layouts share the same LayoutParams
        // instance, with width mElseWidth and full height.
        new Handler().postDelayed(new Runnable() {//延时2毫秒执行
            @Override
            public void run() {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(mElseWidth, LinearLayout.LayoutParams.MATCH_PARENT);
                mRlyAll.setLayoutParams(layoutParams);
                mRlyAccept.setLayoutParams(layoutParams);
                mRlyComplete.setLayoutParams(layoutParams);
                mRlyDistribute.setLayoutParams(layoutParams);
                mRlyEvaluate.setLayoutParams(layoutParams);
                mRlyCanceled.setLayoutParams(layoutParams);
                mRlyCompleted.setLayoutParams(layoutParams);
                mRlyFailed.setLayoutParams(layoutParams);
            }
        }, 2);

        //加载listView
        mLv.setMode(PullToRefreshBase.Mode.BOTH);
        mLv.setOnRefreshListener(new OrderRefreshListener());

        //初始状态
        showLine(mTvAllLine, mTvAcceptLine, mTvCancelLine, mTvCompleteLine, mTvDistributeLine, mTvEvaluateLine, mTvWaitCompleteLine, mTvFailLine);
        //初始化订单列表，
        initOrderList("", "");
        //订单统计相关信息
        initOrderCount("0", true);//直接发送0 1 状态
        // The two calls with true only set the type badges; the tab counters come from the count
        // call that the list reply makes.
        initOrderCount("1", true);//直接发送0 1 状态
        //注册广播
        registerMessageReceiver();

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("[Fragment]供应商工单管理");
        //更新订单状态
        // A return reloads page 1 in place of the list, not the page a pull-up last appended.
        index = 1;
        requestType = 0;
        // Uses the stored search and status, so coming back from a detail screen keeps the current
        // filter and service type.
        initOrderList(search, clickState);
    }

    /**
     * Registers on the host activity, and onDestroy unregisters from that same activity. The high
     * priority affects only the order of delivery among receivers of ordered broadcasts.
     */
    public void registerMessageReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        getActivity().registerReceiver(mMessageReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration made in initData during onActivityCreated.
        getActivity().unregisterReceiver(mMessageReceiver);
    }

    /**
     * 初始化订单统计数据
     */
    private void initOrderCount(final String orderType, final boolean isCount) {
        // The parameter orderType hides the field and picks the service type for this request
        // only. With isCount true, the reply sets or clears the red dot on that type's label; with
        // false, it fills the tab counters and the header.
        HashMap<String, String> paramsCount = new HashMap<String, String>();
        paramsCount.put("type", "gys");//User表示普通用户,Gys表示供应商
        paramsCount.put("key", GetUtil.getKey(this.getActivity()));
        paramsCount.put("object_id", GetUtil.getObjectId(this.getActivity()));
        // Counts ignore the search box, because an empty keyword is always sent.
        paramsCount.put("search", "");//搜索关键字
        paramsCount.put("service_type", orderType);//0,是联系 ，1，代购
        new VolleyReqManage().methodPost(getActivity(), OrderCountBean.class, Constant.GET_ORDER_COUNT, paramsCount, new VolleyInterface() {
            @Override
            public void gainData(VolleyBean bean) {
                // Only the tab-label call writes this field, which the tab click handlers read;
                // the badge calls, for either service type, set only their badge.
                OrderCountBean reply = (OrderCountBean) bean.getObject();
                // A null reply is stored too, and tab clicks then skip their immediate header
                // update until a later reply arrives.
                if (!isCount) {
                    orderCountBean = reply;
                }
                if (reply != null) {
                    //获取订单统计列表,得到数量
                    if (isCount) {
                        // For example, 2 waiting to accept, 0 to distribute and 3 unfinished give
                        // 5, so the dot is shown. Only all three at zero clear it; cancelled,
                        // finished and evaluated orders never count.
                        int count = reply.getCount_accept() + reply.getCount_dis() + reply.getCount_unfinish();
                        Drawable nav_up = getResources().getDrawable(R.drawable.xml_round_red_icon);
                        // setCompoundDrawables draws using the bounds already set on the drawable,
                        // so it is sized here to its minimum width and height.
                        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(),
                                nav_up.getMinimumHeight());
                        if (count == 0) {
                            // Any type other than "0" updates the second label.
                            if (orderType.equals("0")) {
                                mTvOneType.setCompoundDrawables(null, null, null, null);
                            } else {
                                mTvTwoType.setCompoundDrawables(null, null, null, null);
                            }
                        } else {
                            if (orderType.equals("0")) {
                                mTvOneType.setCompoundDrawables(null, null, nav_up, null);
                            } else {
                                mTvTwoType.setCompoundDrawables(null, null, nav_up, null);
                            }
                        }
                    } else {
                        // The All tab always shows its number, while each of the three pending
                        // counts is hidden when it is zero.
                        mTvAll.setText(orderCountBean.getCount_num() + "");
                        if (orderCountBean.getCount_accept() == 0) {
                            mTvAccept.setVisibility(View.GONE);
                        } else {
                            mTvAccept.setVisibility(View.VISIBLE);
                            mTvAccept.setText(orderCountBean.getCount_accept() + "");
                        }
                        if (orderCountBean.getCount_dis() == 0) {
                            mTvDistribute.setVisibility(View.GONE);
                        } else {
                            mTvDistribute.setVisibility(View.VISIBLE);
                            mTvDistribute.setText(orderCountBean.getCount_dis() + "");
                        }
                        if (orderCountBean.getCount_unfinish() == 0) {
                            mTvWaitComplete.setVisibility(View.GONE);
                        } else {
                            mTvWaitComplete.setVisibility(View.VISIBLE);
                            mTvWaitComplete.setText(orderCountBean.getCount_unfinish() + "");
                        }
                        // Cancelled, finished and evaluated always show their number, even when it
                        // is 0.
                        mTvCancel.setText(orderCountBean.getCount_cancle() + "");
                        mTvComplete.setText(orderCountBean.getCount_finish() + "");
                        mTvEvaluate.setText(orderCountBean.getCount_appraise() + "");
                        // The header follows clickState at reply time. The failed state "13" reads
                        // count_end, and a clickState outside these eight values leaves the header
                        // unchanged.
                        if (clickState.equals("")) {
                            mTvShowCount.setText("我的工单" + orderCountBean.getCount_num() + "条");
                        } else if (clickState.equals("1")) {
                            mTvShowCount.setText("待接受" + orderCountBean.getCount_accept() + "条");
                        } else if (clickState.equals("3")) {
                            mTvShowCount.setText("待分配" + orderCountBean.getCount_dis() + "条");
                        } else if (clickState.equals("9")) {
                            mTvShowCount.setText("待完成" + orderCountBean.getCount_unfinish() + "条");
                        } else if (clickState.equals("10")) {
                            mTvShowCount.setText("已完成" + orderCountBean.getCount_finish() + "条");
                        } else if (clickState.equals("11")) {
                            mTvShowCount.setText("已评价" + orderCountBean.getCount_appraise() + "条");
                        } else if (clickState.equals("2")) {
                            mTvShowCount.setText("已取消工单" + orderCountBean.getCount_cancle() + "条");
                        } else if (clickState.equals("13")) {
                            mTvShowCount.setText("已失败" + orderCountBean.getCount_end() + "条");
                        }
                    }


                }
            }
        });
    }

    /**
     * 获取订单列表
     */
    private void initOrderList(String search, String orderStatus) {
        // The parameters hide the search field, and callers pass either the stored values or empty
        // strings. Only a direct load shows the blocking dialog; pulls rely on the list's own
        // refresh indicator.
        if (requestType == 0) {
            loadingDialog.show();
        }
        HashMap<String, String> paramsList = new HashMap<String, String>();
        paramsList.put("page", String.valueOf(index));//页面的序号
        paramsList.put("count", "10");//默认是 10
        // An empty status leaves supplier_status out entirely, which is how the All tab asks for
        // every status.
        if (!orderStatus.equals("")) {
            paramsList.put("supplier_status", orderStatus);
        }
        paramsList.put("type", "gys");//User表示普通用户,Gys表示供应商
        // This is the field, so a type switch applies to every later load, pulls included.
        paramsList.put("service_type", orderType);
        paramsList.put("key", GetUtil.getKey(this.getActivity()));
        paramsList.put("object_id", GetUtil.getObjectId(this.getActivity()));
        paramsList.put("search", search);
        new VolleyReqManage().methodPost(getActivity(), OrderListBean.class, Constant.GET_ORDER_LIST, paramsList, new VolleyInterface() {
            @Override
            public void gainData(VolleyBean bean) {
                // Called on every reply, even for pulls where the dialog was never shown.
                loadingDialog.dismiss();
                // Each list reply, including a null one, refreshes the tab counters for the
                // current field orderType with isCount false.
                initOrderCount(orderType, false);
                OrderListBean orderListBean = (OrderListBean) bean.getObject();
                if (orderListBean != null) {
                    // Replaced by this page alone; on a pull-up the earlier pages stay only in the
                    // adapter.
                    mOrderListOnes = orderListBean.getOrder();
                    // A direct load (0), a pull-down refresh (2) or a first list after a failed
                    // load builds a new adapter holding only this page. A pull-up (1) hands the
                    // page to the existing adapter.
                    if (requestType == 0 || requestType == 2 || orderAdapter == null) {
                        orderAdapter = new OrderAdapter(getActivity());
                        orderAdapter.setDataSource(mOrderListOnes);
                        mLv.setAdapter(orderAdapter);
                    } else {
                        orderAdapter.setDataSource(mOrderListOnes, false);
                    }
                    orderAdapter.notifyDataSetChanged();
                } else {
                    // When there is no list, the server message is shown, and the adapter and
                    // index are left as they were.
                    CommonToast.showToast(activity, bean.getMessage(), 0).show();
                }
                // Runs in both branches, so the pull indicator stops even when the load returns no
                // list.
                mLv.onRefreshComplete();
            }
        });
    }

    private void addAction() {
        /*******listView的跳转******/
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                loadingDialog.show();
                // The click position also counts the header row that the pull-to-refresh list
                // places above the items, so 1 is subtracted to index the adapter.
                OrderListBean.OrderListOne orderListOne = (OrderListBean.OrderListOne) orderAdapter.getItem(position - 1);
                String supplierStatus = orderListOne.getSupplier_status();
                // A null or empty status stays 0, which matches no case in initOrderDetail's
                // switch. Integer.parseInt throws NumberFormatException on text that is not a
                // number.
                int supplierStatu = 0;
                if (supplierStatus != null && !supplierStatus.equals("")) {
                    supplierStatu = Integer.parseInt(supplierStatus);
                }
                String orderId = orderListOne.getOrder_id();
                //订单详情
                initOrderDetail(orderId, supplierStatu, orderListOne);
            }
        });
        /*******头部标签的点击事件 全部 待接工单 待完成 待分配 已取消 已完成 已评价 服务失败*******/
        mIvLeft.setOnClickListener(new MyOnClickListener());
        mIvRight.setOnClickListener(new MyOnClickListener());
        // Clicks go to the tab layouts, not their text views. MyOnClickListener dispatches on view
        // id and has no fields, so a new instance per view acts the same as a shared one.
        mRlyAll.setOnClickListener(new MyOnClickListener());
        mRlyAccept.setOnClickListener(new MyOnClickListener());
        mRlyComplete.setOnClickListener(new MyOnClickListener());
        mRlyDistribute.setOnClickListener(new MyOnClickListener());
        mRlyEvaluate.setOnClickListener(new MyOnClickListener());
        mRlyCanceled.setOnClickListener(new MyOnClickListener());
        mRlyCompleted.setOnClickListener(new MyOnClickListener());
        mIvSearch.setOnClickListener(new MyOnClickListener());
        mRlyFailed.setOnClickListener(new MyOnClickListener());
        mRlyOneType.setOnClickListener(new MyOnClickListener());
        mRlyTwoType.setOnClickListener(new MyOnClickListener());


    }

    /**
     * 订单详情
     */
    private void initOrderDetail(final String orderId, final int supplierStatu, final OrderListBean.OrderListOne orderListOne) {
        // Fetches the order's detail before choosing a screen; supplierStatu and orderListOne come
        // from the tapped row.
        Map<String, String> map = new HashMap<String, String>();
        map.put("type", "gys");
        map.put("key", GetUtil.getKey(getActivity()));
        map.put("order_id", orderId);
        map.put("object_id", GetUtil.getObjectId(getActivity()));
        new VolleyReqManage().methodPost(getActivity(), OrderDetailBean.class, Constant.GET_ORDER_DETAIL, map, new VolleyInterface() {
            @Override
            public void gainData(VolleyBean bean) {
                // Closes the dialog that the item click opened, whether or not the request
                // succeeded.
                loadingDialog.dismiss();
                if (bean.isSuccess()) {
                    OrderDetailBean orderDetailBean = (OrderDetailBean) bean.getObject();
                    //当前所在那个界面
                    Intent intent = null;
                    // isCancel reflects the tab that is current when the reply arrives, so on the
                    // cancelled and failed tabs every row opens the cancel screen whatever its
                    // status.
                    if (isCancel) {
                        //说明是已取消的状态
                        intent = new Intent(getActivity(), OrderCancelActivity.class);
                        //是否是超时取消 是否是客人已经取消
                        intent.putExtra("cancelType", orderListOne.getCancle_type());
                        intent.putExtra("fcd", orderListOne.getFcd());
                        // isCancel is true only together with clickState "2" or "13", so one of
                        // these two branches always matches.
                        if (clickState.equals("2")) {
                            intent.putExtra("state", "2");
                        } else if (clickState.equals("13")) {
                            intent.putExtra("state", "13");
                        }
                    } else {
                        //根据状态，进行跳转
                        switch (supplierStatu) {
                            case 1: {
                                intent = new Intent(getActivity(), OrderWaitReceiveActivity.class);
                                break;
                            }
                            case 3: {
                                intent = new Intent(getActivity(), OrderWaitDistributeActivity.class);
                                break;
                            }
                            case 9: {
                                //类型不同跳转不同
                                if (orderDetailBean.getService_tag().equals("0")) {//正常状态
                                    intent = new Intent(getActivity(), OrderWaitCompleteActivity.class);
                                } else {
                                    intent = new Intent(getActivity(), OrderProceedActivity.class);
                                }
                                break;
                            }
                            case 10: {
                                intent = new Intent(getActivity(), OrderCompletedAndEvaluatedActivity.class);
                                break;
                            }
                        }
                        // This runs after the switch, so an evaluated service status replaces
                        // whatever the supplier status chose. It also opens a screen for a status
                        // of 0 that the switch left null.
                        if (orderDetailBean.getService_status() != null && orderDetailBean.getService_status().equals("11")) {
                            //说明是已经评价的
                            intent = new Intent(getActivity(), OrderCompletedAndEvaluatedActivity.class);
                        }
                    }
                    // With no matching screen, the tap does nothing beyond closing the dialog.
                    if (intent != null) {
                        Bundle bundle = new Bundle();
                        // Each target screen receives the whole detail bean and the row's order
                        // type under these same keys.
                        bundle.putSerializable("orderDetailBean", orderDetailBean);
                        bundle.putString("otype", orderListOne.getOrder_type());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                } else {
                    // On failure the server message is shown and no screen opens.
                    CommonToast.showToast(getActivity(), bean.getMessage(), 0).show();
                }
            }
        });
    }

    /*******显示下画线的内容********/
    private void showLine(TextView one, TextView two, TextView three, TextView four, TextView five, TextView six, TextView senven, TextView eight) {
        // The first argument is the tab being selected and is the only one left visible; the other
        // seven are hidden. Callers pass all eight underlines with the selected one first.
        one.setVisibility(View.VISIBLE);
        two.setVisibility(View.GONE);
        three.setVisibility(View.GONE);
        four.setVisibility(View.GONE);
        five.setVisibility(View.GONE);
        six.setVisibility(View.GONE);
        senven.setVisibility(View.GONE);
        eight.setVisibility(View.GONE);
    }

    /**
     * 设置点击的哪个便可以进行移动变化标签位置
     */
    private void calurate(int tab_postion) {
        // Each pass reads the child at tab_postion rather than at i, so every pass computes the
        // same target. An index past the last child returns null and nothing scrolls.
        for (int i = 0; i < mLayoutTag.getChildCount(); i++) {
            View checkView = mLayoutTag.getChildAt(tab_postion);
            if (checkView != null) {
                // 当前按钮的长度
                int width = checkView.getMeasuredWidth();
                // 当前按钮离左边的距离
                int left = checkView.getLeft();
                // 就算出按钮位于屏幕中央时考滚动条的位置

                int targetX = (width / 2 + left + 74) - (mScreenWidth - 74) / 2;
                // If every child is 251 px wide on a 1080 px screen, index 2 sits at left 502: 125
                // + 502 + 74 - 503 = 198. Index 0 gives -304, which smoothScrollTo clamps to 0, so
                // the strip stays at its start.
                scrollView.smoothScrollTo(targetX, 0);
            }

        }
    }

    /*****下拉刷新 上拉加载 的监听*****/
    class OrderRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase pullToRefreshBase) {
            //下拉刷新，
            index = 1;
            // Restarting at page 1 with type 2 makes the reply build a fresh adapter, which drops
            // any appended pages.
            requestType = 2;
            initOrderList(search, clickState);

        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase pullToRefreshBase) {
            // Asks for the next page; type 1 makes the reply hand it to the existing adapter.
            index++;
            requestType = 1;
            // Uses the stored search and status, so later pages follow the current filter.
            initOrderList(search, clickState);
        }
    }

    /******
     * 横向标签的点击事件 全部 待接工单 待完成 待分配 已取消 已完成 已评价 服务失败
     ***/
    private class MyOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Every click, including the two scroll arrows that load nothing, resets to a direct
            // first-page load before dispatching.
            requestType = 0;
            index = 1;
            switch (v.getId()) {
                case R.id.rly_order_one_type: {
                    //联系
                    orderType = "0";
                    // The selected type gets the main background and the other white; the status
                    // tab and the keyword stay as they are.
                    mRlyOneType.setBackgroundColor(getActivity().getResources().getColor(R.color.main_background));
                    mRlyTwoType.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
                    //加载数据
                    initOrderList(search, clickState);
                    break;
                }
                case R.id.rly_order_two_type: {
                    //代购
                    mRlyOneType.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
                    mRlyTwoType.setBackgroundColor(getActivity().getResources().getColor(R.color.main_background));
                    orderType = "1";
                    //加载数据
                    initOrderList(search, clickState);
                    break;
                }
                case R.id.order_iv_search: {
                    //搜索工单
                    search = mTvSearch.getText().toString();
                    // The keyword is stored so that pulls, resume and type switches reuse it; an
                    // empty box clears it.
                    initOrderList(search, clickState);
                    break;
                }
                // The left arrow jumps to an absolute -300, which smoothScrollTo clamps to 0,
                // returning to the strip's start. The right arrow moves 300 px relative to the
                // current position.
                case R.id.main_order_iv_left: {
                    //向左滑动
                    scrollView.smoothScrollTo(-300, 0);
                    break;
                }
                case R.id.main_order_iv_right: {
                    scrollView.smoothScrollBy(300, 0);
                    break;
                }
                case R.id.main_order_rly_all: {
                    // clickState is set before the load so the count reply that the list triggers
                    // writes the matching header. The cached counts, when there are any, set the
                    // header at once.
                    clickState = "";
                    calurate(0);
                    showLine(mTvAllLine, mTvAcceptLine, mTvCancelLine, mTvCompleteLine, mTvDistributeLine, mTvEvaluateLine, mTvWaitCompleteLine, mTvFailLine);
                    // Status tabs load with an empty keyword, though the stored search is kept for
                    // later pulls and resume.
                    initOrderList("", "");
                    if (orderCountBean != null) {
                        mTvShowCount.setText("我的工单" + orderCountBean.getCount_num() + "条");
                    }
                    // Every tab other than cancelled and failed clears isCancel, so taps route by
                    // supplier status again.
                    isCancel = false;
                    break;
                }
                case R.id.main_order_rly_accept: {
                    clickState = "1";
                    calurate(1);
                    showLine(mTvAcceptLine, mTvWaitCompleteLine, mTvAllLine, mTvCancelLine, mTvCompleteLine, mTvDistributeLine, mTvEvaluateLine, mTvFailLine);
                    initOrderList("", "1");
                    if (orderCountBean != null) {
                        mTvShowCount.setText("待接受" + orderCountBean.getCount_accept() + "条");
                    }
                    isCancel = false;
                    break;
                }
                case R.id.main_order_rly_distribute: {
                    clickState = "3";
                    showLine(mTvDistributeLine, mTvWaitCompleteLine, mTvAllLine, mTvAcceptLine, mTvCancelLine, mTvCompleteLine, mTvEvaluateLine, mTvFailLine);
                    calurate(2);
                    initOrderList("", "3");
                    if (orderCountBean != null) {
                        mTvShowCount.setText("待分配" + orderCountBean.getCount_dis() + "条");
                    }
                    isCancel = false;
                    break;
                }
                case R.id.main_order_rly_complete: {
                    clickState = "9";
                    showLine(mTvWaitCompleteLine, mTvAllLine, mTvAcceptLine, mTvCancelLine, mTvCompleteLine, mTvDistributeLine, mTvEvaluateLine, mTvFailLine);
                    calurate(3);
                    initOrderList("", "9");
                    if (orderCountBean != null) {
                        mTvShowCount.setText("待完成" + orderCountBean.getCount_unfinish() + "条");
                    }
                    isCancel = false;
                    break;
                }
                case R.id.main_order_rly_had_complete: {
                    clickState = "10";
                    showLine(mTvCompleteLine, mTvWaitCompleteLine, mTvAllLine, mTvAcceptLine, mTvCancelLine, mTvDistributeLine, mTvEvaluateLine, mTvFailLine);
                    calurate(4);
                    initOrderList("", "10");
                    if (orderCountBean != null) {
                        mTvShowCount.setText("已完成" + orderCountBean.getCount_finish() + "条");
                    }
                    isCancel = false;
                    break;
                }
                case R.id.main_order_rly_evaluate: {
                    clickState = "11";
                    showLine(mTvEvaluateLine, mTvCompleteLine, mTvWaitCompleteLine, mTvAllLine, mTvAcceptLine, mTvCancelLine, mTvDistributeLine, mTvFailLine);
                    calurate(5);
                    initOrderList("", "11");
                    if (orderCountBean != null) {
                        mTvShowCount.setText("已评价" + orderCountBean.getCount_appraise() + "条");
                    }
                    isCancel = false;
                    break;
                }
                case R.id.main_order_rly_had_cancel: {
                    clickState = "2";
                    showLine(mTvCancelLine, mTvWaitCompleteLine, mTvAllLine, mTvAcceptLine, mTvCompleteLine, mTvDistributeLine, mTvEvaluateLine, mTvFailLine);
                    calurate(6);
                    //重新拉取数据
                    initOrderList("", "2");
                    if (orderCountBean != null) {
                        mTvShowCount.setText("已取消工单" + orderCountBean.getCount_cancle() + "条");
                    }
                    // Taps on this tab now open the cancel screen with state "2".
                    isCancel = true;
                    break;
                }
                case R.id.main_order_rly_had_fail: {
                    clickState = "13";
                    showLine(mTvFailLine, mTvCancelLine, mTvWaitCompleteLine, mTvAllLine, mTvAcceptLine, mTvCompleteLine, mTvDistributeLine, mTvEvaluateLine);
                    calurate(7);
                    initOrderList("", "13");
                    if (orderCountBean != null) {
                        // The failed tab's header reads count_end, the same field the count reply
                        // uses for state "13".
                        mTvShowCount.setText("已失败" + orderCountBean.getCount_end() + "条");
                    }
                    isCancel = true;

                    break;
                }
            }
        }
    }


}
