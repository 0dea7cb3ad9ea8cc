/*
 * Shows the signed-in account's messages in a pull-to-refresh list, ten per page, and opens the
 * related order when a message is tapped. onCreate loads the cached account, builds the list and
 * asks for page one. The refresh listener sets pageNum and requestType before each request, and
 * MessageInterface then either replaces the adapter or appends to it. myMsgBeanList mirrors the
 * loaded messages in display order, so a tap can set its message's state. A tap sends a message
 * update and an order detail request together; the detail reply picks the order screen from the
 * account type and the order's service status.
 */
package com.fenmebex.ucan.ui.mymessage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.fenmebex.ucan.MyApplication;
import com.fenmebex.ucan.R;
import com.fenmebex.ucan.adapter.mymessage.MyMessageAdapter;
import com.fenmebex.ucan.common.Constant;
import com.fenmebex.ucan.common.component.CommonBack;
import com.fenmebex.ucan.common.component.CommonToast;
import com.fenmebex.ucan.common.dialog.LoadingDialog;
import com.fenmebex.ucan.db.bean.Account;
import com.fenmebex.ucan.db.cache.AccountCache;
import com.fenmebex.ucan.entry.MyMsgBean;
import com.fenmebex.ucan.entry.order.OrderDetailBean;
import com.fenmebex.ucan.ui.order.OrderCancelActivity;
import com.fenmebex.ucan.ui.order.OrderCompletedAndEvaluatedActivity;
import com.fenmebex.ucan.ui.order.OrderServiceDetailActivity;
import com.fenmebex.ucan.ui.order.OrderWaitCompleteActivity;
import com.fenmebex.ucan.ui.order.OrderWaitDistributeActivity;
import com.fenmebex.ucan.util.CommonConstant;
import com.fenmebex.ucan.volley.VolleyBean;
import com.fenmebex.ucan.volley.VolleyInterface;
import com.fenmebex.ucan.volley.VolleyReqManage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyMessageActivity extends Activity {

	private PullToRefreshListView messageLv;
	private MyMessageAdapter myMessaageAdapter;
	/**
	 * Page to request next; starts at 1, pull-down sets it back to 1 and each pull-up raises it by
	 * one.
	 */
	private int pageNum = 1;
	/**
	 * 0 makes the next reply replace the list with a new adapter; 1 makes it append to the current
	 * adapter.
	 */
	private int requestType = 0;
	/**
	 * True only for the first onResume, which follows onCreate while page one is still loading, so
	 * that call skips the redraw.
	 */
	private boolean isFirst = true;
	private Account account;
	private OrderDetailBean orderDetailBean;
	private LoadingDialog loadingDialog;
	/**
	 * Messages in the order the list shows them, so a tapped row can be reached by its position.
	 */
	private List<MyMsgBean.Message> myMsgBeanList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_message);
		MyApplication.getInstance().addActivity(MyMessageActivity.this);
		CommonBack.AddBackTool(MyMessageActivity.this, 1, "消息", 0);
		account = AccountCache.getInstance().getAccount(
				CommonConstant.ACCOUNT_CACHE_NAME, MyMessageActivity.this);
		myMsgBeanList = new ArrayList<MyMsgBean.Message>();
		initView();
		getMessageData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("消息"); // 统计页面
		MobclickAgent.onResume(MyMessageActivity.this);
		CommonBack.AddBackTool(MyMessageActivity.this, 1, "消息", 0);
		// Later resumes, such as coming back from an order screen, redraw the rows so a state
		// change made by a tap shows up.
		if (!isFirst && myMessaageAdapter != null) {
			myMessaageAdapter.notifyDataSetChanged();
		}
		isFirst = false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("消息");
		MobclickAgent.onPause(MyMessageActivity.this);
	}

	/**
	 * 初始化View
	 */
	private void initView() {
		loadingDialog = new LoadingDialog(MyMessageActivity.this);
		messageLv = (PullToRefreshListView) findViewById(R.id.message_lv);
		// BOTH turns on pull-down (reload page one) and pull-up (next page); the two proxies label
		// the footer and the header separately.
		messageLv.setMode(PullToRefreshBase.Mode.BOTH);
		messageLv.getLoadingLayoutProxy(false, true).setPullLabel(
				getResources().getString(R.string.pull_up_hint));
		messageLv.getLoadingLayoutProxy(true, false).setPullLabel(
				getResources().getString(R.string.pull_down_hint));
		messageLv.setOnRefreshListener(new MessageRefreshListener());
		messageLv.setOnItemClickListener(new MesssageItemOnClickListener());
		loadingDialog.show();
	}

	/**
	 * 获取信息列表
	 */
	private void getMessageData() {
		Map<String, String> paramter = new HashMap<String, String>();
		paramter.put("type", "");
		paramter.put("key", account.getKey());
		paramter.put("object_id", account.getUuid());
		paramter.put("msg_state", "");
		paramter.put("page_no", String.valueOf(pageNum));
		// Paging uses pageNum with a fixed size of 10; after two pull-ups pageNum is 3.
		paramter.put("page_size", "10");
		VolleyReqManage volley = VolleyReqManage.getInstance();
		volley.methodPost(MyMessageActivity.this, MyMsgBean.class,
				Constant.QUERY_MESSAGE, paramter, new MessageInterface());
	}

	/**
	 * 信息列表请求回调
	 */
	class MessageInterface implements VolleyInterface {

		@Override
		public void gainData(VolleyBean bean) {
			loadingDialog.dismiss();
			if (bean.isSuccess()) {
				MyMsgBean myMsgBean = (MyMsgBean) bean.getObject();
				if (myMsgBean != null) {
					List<MyMsgBean.Message> myMsgBeans = myMsgBean.getMsg();
					if (myMsgBeans != null) {
						// A new adapter is built on pull-down or the first load, and also on a
						// pull-up when no page has loaded yet, since nothing exists to append to.
						if (requestType == 0 || myMessaageAdapter == null) {
							myMessaageAdapter = new MyMessageAdapter(
									MyMessageActivity.this, myMsgBeans, account);
							messageLv.setAdapter(myMessaageAdapter);
							// The mirror is cleared only for a fresh list; it then receives the
							// same messages as the adapter, so index i points at the same message
							// in both.
							myMsgBeanList.clear();
						} else {
							myMessaageAdapter.addList(myMsgBeans);
						}
						myMsgBeanList.addAll(myMsgBeans);
					}
				}
			} else {
				CommonToast.showToast(MyMessageActivity.this, bean.getMessage(),
						Toast.LENGTH_SHORT).show();
			}
			// Reached after success and failure alike, so the pull indicator stops either way.
			messageLv.onRefreshComplete();
		}
	}

	/**
	 * 刷新监听
	 */
	class MessageRefreshListener implements PullToRefreshBase.OnRefreshListener2 {

		@Override
		public void onPullDownToRefresh(PullToRefreshBase refreshView) {
			requestType = 0;
			pageNum = 1;
			getMessageData();
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase refreshView) {
			requestType = 1;
			pageNum += 1;
			getMessageData();
		}
	}

	/**
	 * 列表点击监听
	 */
	class MesssageItemOnClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			loadingDialog.show();
			// position counts the header row the pull-to-refresh list puts above the items, so the
			// mirror index is one less: tapping the first message gives position 1 and index 0.
			// getItemAtPosition on the parent applies that offset itself.
			myMsgBeanList.get(position - 1).setMsgState("1");
			final MyMsgBean.Message message = (MyMsgBean.Message) parent.getItemAtPosition(position);
			Map<String, String> paramter = new HashMap<String, String>();
			paramter.put("type", account.getType());
			paramter.put("key", account.getKey());
			paramter.put("msgids", message.getUuid());
			VolleyReqManage volleyReq = VolleyReqManage.getInstance();
			// The message update and the order detail request below are sent together and neither
			// waits for the other; this one only reports failure.
			volleyReq.methodPost(MyMessageActivity.this, null,
					Constant.UPDATE_MESSAGE, paramter, new VolleyInterface() {

						@Override
						public void gainData(VolleyBean bean) {
							if (!bean.isSuccess()) {
								CommonToast.showToast(MyMessageActivity.this,
										bean.getMessage(), Toast.LENGTH_SHORT)
										.show();
							}
						}
					});

			Map<String, String> maps = new HashMap<String, String>();
			maps.put("type", account.getType());
			maps.put("key", account.getKey());
			maps.put("order_id", message.getOrderUuid());
			maps.put("object_id", account.getUuid());
			VolleyReqManage volley = new VolleyReqManage();
			volley.methodPost(MyMessageActivity.this, OrderDetailBean.class,
					Constant.GET_ORDER_DETAIL, maps, new VolleyInterface() {

						@Override
						public void gainData(VolleyBean bean) {
							// The dialog shown at the tap is closed only here, once the order
							// detail reply arrives.
							loadingDialog.dismiss();
							if (bean.isSuccess()) {
								orderDetailBean = (OrderDetailBean) bean
										.getObject();
								Intent intent = new Intent();
								// An fwr account goes to the service detail screen with the
								// message type. Other accounts are routed by service_status: null
								// or 1 opens OrderWaitReceiveActivity, 2 the cancel screen, 9
								// wait-complete, 10 completed-and-evaluated, and any other value
								// wait-distribute. For example, status 9 opens
								// OrderWaitCompleteActivity.
								if (account.getType().equals("fwr")) {
									intent.setClass(MyMessageActivity.this,
											OrderServiceDetailActivity.class);
									intent.putExtra("type", message.getMsgType());
								} else {
									if (orderDetailBean.getService_status() != null && !orderDetailBean.getService_status().equals("1")) {
										if (orderDetailBean.getService_status().equals("2")) {
											intent.setClass(
													MyMessageActivity.this,
													OrderCancelActivity.class);
										} else if (orderDetailBean.getService_status().equals("9")) {
											intent.setClass(
													MyMessageActivity.this,
													OrderWaitCompleteActivity.class);
										} else if (orderDetailBean.getService_status().equals("10")) {
											intent.setClass(
													MyMessageActivity.this,
													OrderCompletedAndEvaluatedActivity.class);
										}  else {
											intent.setClass(MyMessageActivity.this,
													OrderWaitDistributeActivity.class);
										}
									} else {
										intent.setClass(MyMessageActivity.this,
												OrderWaitReceiveActivity.class);
									}
								}
								// Every destination gets the fetched detail under orderDetailBean,
								// the extra OrderWaitReceiveActivity reads in onCreate.
								intent.putExtra("orderDetailBean",
										orderDetailBean);
								startActivity(intent);
							} else {
								CommonToast.showToast(MyMessageActivity.this,
										bean.getMessage(), Toast.LENGTH_SHORT)
										.show();
							}
						}
					});
		}
	}
}
