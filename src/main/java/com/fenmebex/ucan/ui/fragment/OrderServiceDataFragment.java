/*
 * Shows the logged-in service worker a paged, pull-to-refresh list of service orders, filtered by
 * an order type and an optional search text taken from the fragment arguments. onActivityCreated
 * reads the cached account and the arguments, and initView binds the adapter to the shared
 * orderList. onResume, refresh, refreshFragmentData and both pull handlers all load through
 * initOrderData, which posts the query and then replaces or appends rows in its callback.
 * currentPage is shared state: it is reset to 1 on every non-pull load, advanced before a pull-up
 * and stepped back if that pull fails. Row buttons start or end service through finishOrder, which
 * gets a location first and then notifies the host activity, which must implement
 * OnDataChangeListener or onAttach throws.
 */
package com.fenmebex.ucan.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.fenmebex.ucan.R;
import com.fenmebex.ucan.common.Constant;
import com.fenmebex.ucan.common.component.CommonToast;
import com.fenmebex.ucan.common.dialog.ConfirmCancelDialog;
import com.fenmebex.ucan.common.dialog.LoadingDialog;
import com.fenmebex.ucan.db.bean.Account;
import com.fenmebex.ucan.db.cache.AccountCache;
import com.fenmebex.ucan.entry.order.OrderListBean;
import com.fenmebex.ucan.interfaces.CancelInterface;
import com.fenmebex.ucan.interfaces.ConfirmInterface;
import com.fenmebex.ucan.interfaces.MyLocationInterface;
import com.fenmebex.ucan.interfaces.OnDataChangeListener;
import com.fenmebex.ucan.ui.order.OrderServiceDetailActivity;
import com.fenmebex.ucan.util.BDLocationUtil;
import com.fenmebex.ucan.util.CommonConstant;
import com.fenmebex.ucan.util.DateTool;
import com.fenmebex.ucan.util.OrderStatusChangeUtil;
import com.fenmebex.ucan.util.StringUtil;
import com.fenmebex.ucan.volley.VolleyBean;
import com.fenmebex.ucan.volley.VolleyInterface;
import com.fenmebex.ucan.volley.VolleyReqManage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
*服务人员工单管理界面 
*/
public class OrderServiceDataFragment extends Fragment implements PullToRefreshBase.OnRefreshListener2,AdapterView.OnItemClickListener{
	private final String TAG = "OrderServiceDataFragment";

	/**
	 * Root view returned by onCreateView; initOrderData also calls onRefreshComplete on it to
	 * close the pull header.
	 */
	private PullToRefreshListView conventView;
	private Activity activity;
	private OrderDataAdapter orderDataAdapter;
	private Account account;

	private LoadingDialog loadingDialog;

	/**
	 * Same instance the adapter holds, so clearing or appending here followed by
	 * notifyDataSetChanged updates the list on screen.
	 */
	private List<OrderListBean.OrderListOne> orderList;
	private OnDataChangeListener changeListener;

	/**
	 * Latest end-service confirmation; the finishOrder callback dismisses it once the request has
	 * answered.
	 */
	private ConfirmCancelDialog mSureDialog;
	private String service_type;
	//search text
	private String searchText = "";
	//order type
	private int orderType = Constant.ALL_ORDER;

	//format order status
	private final String startService = "开始服务";
	private final String endService = "服务成功";
	/**
	 * 1-based page number sent as "page" with each list request.
	 */
	private int currentPage = 1;


	/**
	 * changeListener is only set in onAttach, so this must not be called before the fragment is
	 * attached.
	 */
	public void setDataChangeListener(String type, Intent data) {
		changeListener.onChange(type, data);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			changeListener = (OnDataChangeListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement OnHeadlineSelectedListener");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// The layout's root must be a PullToRefreshListView, or this cast throws
		// ClassCastException.
		conventView = (PullToRefreshListView) inflater.inflate(
				R.layout.main_order_service_data_fragment, null);

		return conventView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		activity = getActivity();
		// initOrderData and finishOrder read their request fields from account, so both depend on
		// this having run first.
		account = AccountCache.getInstance().getAccount(CommonConstant.ACCOUNT_CACHE_NAME, activity);
		Bundle bundle = getArguments();
		// Without arguments the default order type ALL_ORDER is kept. With arguments but no "tagType",
		// getInt yields 0.
		orderType = bundle!=null?bundle.getInt("tagType"):orderType;
		searchText = bundle!=null?bundle.getString("searchText"):"";

		initView();
	}

	/**
	 * Reloads page 1 with the loading dialog; as a non-drag load it does not ask the host to
	 * refresh counts.
	 */
	public void refresh(){
		initOrderData(orderType,searchText,false,false);
	}
	@Override
	public void onResume() {
		super.onResume();
		String tagString = OrderStatusChangeUtil.getTagStringByTagType(orderType);
		MobclickAgent.onPageStart("[Fragment]服务人员工单管理，"+tagString+"订单列表"); //统计页面
		// Runs every time the fragment comes back, for example from the detail screen, so status
		// changes made there show up.
		refresh();
	}

	@Override
	public void onPause() {
		super.onPause();
		String tagString = OrderStatusChangeUtil.getTagStringByTagType(orderType);
		MobclickAgent.onPageEnd("[Fragment]服务人员工单管理，"+tagString+"订单列表"); //统计页面
	}

	/**
	 * A null or empty jobTag clears the search filter. currentPage is reset again inside
	 * initOrderData.
	 */
	public void refreshFragmentData(String jobTag){
		currentPage = 1;
		// jobTag becomes the search text, so later pulls and resumes search with it too.
		searchText = jobTag;
		if (jobTag!=null && !"".equals(jobTag) && jobTag!=""){
			initOrderData(orderType,jobTag,false,false);
		}else{
			initOrderData(orderType,"",false,false);
		}
	}

	/**
	 * init layout
	 */
	private void initView() {
		loadingDialog = new LoadingDialog(activity);
		orderList = new ArrayList<OrderListBean.OrderListOne>();
		orderDataAdapter = new OrderDataAdapter(activity,orderList);
		conventView.setAdapter(orderDataAdapter);
		// BOTH allows pull-down, which reloads page 1, and pull-up, which appends the next page.
		conventView.setMode(PullToRefreshBase.Mode.BOTH);
		conventView.setOnRefreshListener(this);
		conventView.setOnItemClickListener(this);
	}

	/**
	 * init data
	 */
	private void initOrderData(int orderType,String searchStr,final boolean isPull,final boolean isDrag){
		// isPull chooses between appending the next page and replacing the list with page 1.
		// isDrag marks a gesture load, where the pull header shows progress in place of the
		// dialog. Example: after two pull-ups currentPage is 3, and a pull-down sets it back to 1.
		String orderStatus = OrderStatusChangeUtil.getOrderStatus(orderType);
		if(isPull){
			currentPage++;
		}else{
			currentPage = 1;
		}
		HashMap<String, String> paramsList = new HashMap<String, String>();
		paramsList.put("type",account.getType());
		paramsList.put("key", account.getKey());
		paramsList.put("object_id", account.getUuid());
		paramsList.put("page", String.valueOf(currentPage));
		// Fixed page size of 10 rows per request.
		paramsList.put("count", "10");
		paramsList.put("service_type", Constant.SERVICE_TAG);
		// A status of "0" means no status filter, so supplier_status is left out.
		if(!orderStatus.equals("0")){
			paramsList.put("supplier_status", orderStatus);
		}
		if(!StringUtil.isBlank(searchStr)){
			paramsList.put("search",searchStr);
		}


		if(!isDrag){
			loadingDialog.show();
		}
		VolleyReqManage vm = new VolleyReqManage();
		vm.methodPost(activity, OrderListBean.class,Constant.GET_ORDER_LIST,paramsList, 
				new VolleyInterface() {
			@Override
			public void gainData(VolleyBean bean) {
				     
				if(!isDrag){
					loadingDialog.dismiss();
				}
				// Runs on both success and failure, so the pull header never stays spinning.
				conventView.onRefreshComplete();
				OrderListBean orderService = (OrderListBean) bean.getObject();
				if(bean.isSuccess()){
					Log.d(TAG, "get order data list success");
					if(orderService != null){
						if(isPull){
							//pull up, add & refresh data
							if(orderService.getOrder() != null)
								orderList.addAll(orderService.getOrder());
						}
						else{
							//pull down, refresh data
							if(orderList != null && orderList.size() > 0)
								orderList.clear();
							if(orderService.getOrder() != null)
								orderList.addAll(orderService.getOrder());
						}
						//refresh list
						orderDataAdapter.notifyDataSetChanged();

					}
				} else if (isPull) {
					// The failed page is asked for again by the next pull-up.
					currentPage--;
				}
			}
		});

	
		// Only a pull-down asks the host to refresh order counts. The request is sent here, right
		// after the list query goes out, and does not wait for its answer.
		if(!isPull && isDrag){
			Intent intent=new Intent();
			intent.putExtra("type", "getOrderCount");
			setDataChangeListener("OrderServiceDataFragment", intent);
		}
		
	}

	/**
	 * modify order status = start or end service
	 * @param type 1 = start service, 2 = end service
	 */
	private void finishOrder(final String orderId, final String type, final String Otype){
		// The status request is built only inside the location callback, so no request is sent
		// until BDLocationUtil calls getLocation. Otype "3" or "4" sends it to the O2O endpoint
		// instead of the default one.
		new BDLocationUtil(activity, new MyLocationInterface() {
			@Override
			public void getLocation(String displayString, String city) {
				HashMap<String, String> paramsList = new HashMap<String, String>();
				paramsList.put("type",account.getType());
				paramsList.put("key", account.getKey());
				paramsList.put("object_id", account.getUuid());
				paramsList.put("object_name",account.getUsername());
				paramsList.put("order_id",orderId);
				paramsList.put("operation",type);
				// Empty location values are left out of the request rather than sent blank.
				if(!StringUtil.isEmpty(displayString)) {
					paramsList.put("position_x",displayString);
				}
				if(!StringUtil.isEmpty(city)) {
					paramsList.put("position_y",city);
				}

				loadingDialog.show();
				String url = Constant.GET_ORDER_START_END_SERVICE;
				if(Otype.equals("3") || Otype.equals("4")){
					url = Constant.GET_ORDER_START_END_SERVICE_O2O;
				}

                VolleyReqManage.getInstance().methodPost(activity, null,url, paramsList, new VolleyInterface() {
                    @Override
                    public void gainData(VolleyBean bean) {
                        loadingDialog.dismiss();
						// Closing the confirmation only here keeps it on screen until the
						// end-service request has answered.
						if(mSureDialog != null){
							mSureDialog.dismiss();
						}
                        if(bean.isSuccess()){
                            Log.d(TAG, "start or end service success, type is " + type + "(1 = start, 2 = end)");
                            Intent intent=new Intent();
                            intent.putExtra("", "");
                            // Tells the host that a start or end succeeded; the intent carries
                            // only an empty-key extra.
                            setDataChangeListener("OrderServiceDataFragment", intent);
                        }else{
                            // On failure the server's message is shown and the host is not
                            // notified.
                            CommonToast.showToast(activity,bean.getMessage(), 1).show();
                        }

                    }
                });
			}

			@Override
			public void getGeoAddress(String s) {

			}
		});

	}
	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// Drag load of page 1 that replaces the list and triggers the count refresh.
		initOrderData(orderType,searchText,false,true);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// Drag load of the next page that appends to the list.
		initOrderData(orderType,searchText,true,true);
	}

	/**
	 * list item click, to order detail
     */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Log.d(TAG, "click list item, position is " + position);
		// position 0 is the pull-to-refresh header
		OrderListBean.OrderListOne orderData = (OrderListBean.OrderListOne)orderDataAdapter.getItem(position - 1);

		Intent intent = new Intent();
		intent.setClass(activity, OrderServiceDetailActivity.class);
		// The whole row object goes to OrderServiceDetailActivity as the "orderData" extra.
		intent.putExtra("orderData", orderData);
		startActivity(intent);

	}

	/**
	 * Binds rows to the shared orderList and reuses row views through ViewHolder tags.
	 */
	private class OrderDataAdapter extends BaseAdapter{

		private Context context;
		private List<OrderListBean.OrderListOne> list;

		public OrderDataAdapter(Context context, List<OrderListBean.OrderListOne> list){
			this.context = context;
			this.list = list;
		}
		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row position serves as the id, since rows have no other stable id here.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder = null;
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.order_data_item, null);
				viewHolder.date = (TextView) convertView.findViewById(R.id.order_data_time);
				viewHolder.no = (TextView) convertView.findViewById(R.id.order_data_no);
				viewHolder.status = (TextView) convertView.findViewById(R.id.order_data_status);
				viewHolder.detail = (TextView) convertView.findViewById(R.id.order_data_detail);
				viewHolder.serviceTime = (TextView) convertView.findViewById(R.id.order_data_service_time);
				viewHolder.otherTime = (TextView) convertView.findViewById(R.id.order_data_other_time);
				viewHolder.service = (TextView) convertView.findViewById(R.id.order_data_service);
				viewHolder.evaluateAndComplain = (LinearLayout) conventView.findViewById(R.id.order_data_evaluate_and_complain);

				convertView.setTag(viewHolder);
			} else
				viewHolder = (ViewHolder) convertView.getTag();

			// Every field set below is set on every bind, so a recycled row never keeps the
			// previous order's text, colour or visibility.
			if(list != null && list.size() > 0){
				final OrderListBean.OrderListOne order = (OrderListBean.OrderListOne)getItem(position);
				if(order != null){
					//status in order list
					int serviceStatus = 0;
					if(null != order.getService_status()){
						// A null status counts as 0. A non-numeric string makes Integer.valueOf
						// throw NumberFormatException.
						serviceStatus = Integer.valueOf(order.getService_status());
					}
					int serviceTag = 0;
					if(null != order.getService_tag()){
						serviceTag = Integer.valueOf(order.getService_tag());
					}
					// Both values keep only the text before the first space, i.e. the date part,
					// so "today" compares whole days and ignores the time.
					String time = DateTool.getDateTimeNow().split(" ")[0];
					String time1 = order.getReserve_date() != null ? order.getReserve_date().split(" ")[0] : "";

					viewHolder.date.setText(order.getFcd());

					String orderStatus = OrderStatusChangeUtil.getOderStatusStr(serviceStatus, serviceTag);
					// A status-9 order reserved for today is shown in red; every other row is
					// reset to black.
					if(time.equals(time1) && serviceStatus==9){
						viewHolder.status.setTextColor(context.getResources().getColor(R.color.red));
					}else
						viewHolder.status.setTextColor(context.getResources().getColor(R.color.black));

					viewHolder.status.setText("工单状态：" + orderStatus);
					viewHolder.no.setText("工单编号：" + order.getOrder_no());
					viewHolder.detail.setText("服务内容：" + order.getService_name());
					viewHolder.serviceTime.setText("服务时间：" + (order.getReserve_date() != null ? order.getReserve_date() : ""));
					viewHolder.otherTime.setText("开始服务时间："+(order.getService_start() != null ? order.getService_start() : ""));
					if (null != order.getService_start() && StringUtil.isNotBlank(order.getService_start())){

						viewHolder.otherTime.setVisibility(View.VISIBLE);
					}else{
						viewHolder.otherTime.setVisibility(View.GONE);
					}
					// Status 9 with tag 0 shows the start button, status 9 with any other tag
					// shows the end button, and every other status hides it. For example, status 9
					// and tag 2 shows "服务成功". Orders of type "b2b1" never show the button.
					if(serviceStatus==9&& serviceTag==0){
						if(order.getOrder_type().equals("b2b1")){
							viewHolder.service.setVisibility(View.GONE);
						}else{
							viewHolder.service.setVisibility(View.VISIBLE);
							viewHolder.service.setText(startService);
						}
					}else if(serviceStatus==9 && serviceTag!=0){
						if(order.getOrder_type().equals("b2b1")){
							viewHolder.service.setVisibility(View.GONE);
						}else{
							viewHolder.service.setVisibility(View.VISIBLE);
							viewHolder.service.setText(endService);
						}
					}else{
						viewHolder.service.setVisibility(View.GONE);
					}
					// A final copy so the click listener can read the button text of this row.
					final ViewHolder holder = viewHolder;

					// The listener is replaced on each bind, so a recycled row acts on the order
					// it currently shows.
					viewHolder.service.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The action is chosen by the button's current text, which the bind
							// step set from status and tag.
							if(startService.equals(holder.service.getText().toString())){
								finishOrder(order.getOrder_id(), "1", order.getOrder_type());
							}else if(endService.equals(holder.service.getText().toString())){
								// Ending service needs confirmation; confirm calls finishOrder
								// with "2", and the dialog closes when that request answers.
								mSureDialog = new ConfirmCancelDialog(getActivity(),
										"温馨提示",
										"注意！点击确认系统将默认该服务完成现金支付。"+
												"若用户需要在线支付请提示用户完成服务、选择在线支付及告知用户服务金额？",
										new ConfirmInterface() {
											@Override
											public void confirmSeleted() {

												finishOrder(order.getOrder_id(), "2", order.getOrder_type());
											}
										},
										new CancelInterface() {
											@Override
											public void cancelSeleted() {
												// Cancel only closes the dialog and sends nothing.
												mSureDialog.dismiss();
											}
										});
								mSureDialog.show();
							}

						}
					});
				}
			}
			return convertView;
		}

		/**
		 * Cached child views of one row, stored in the row's tag so findViewById runs only when a
		 * row is first inflated.
		 */
		class ViewHolder {
			TextView status;
			TextView no;
			TextView detail;
			TextView serviceTime;
			TextView otherTime;
			TextView date;
			TextView service;
			LinearLayout evaluateAndComplain;
		}
	}

}
