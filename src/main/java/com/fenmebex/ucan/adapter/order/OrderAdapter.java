/*
 * Binds one work-order row: order number, creation time, service content, reserve time, a status
 * line and a person line. The status text comes from the numeric supplier status, and for the
 * waiting statuses it turns red when the reserve date falls on today's day. For cancelled orders
 * the person line shows why the order was cancelled; for other orders it shows the service user,
 * or it is hidden. Views come from the holder that createViewHolder inflates.
 */
package com.fenmebex.ucan.adapter.order;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenmebex.ucan.R;
import com.fenmebex.ucan.adapter.LBaseAdapter;
import com.fenmebex.ucan.entry.order.OrderListBean;
import com.fenmebex.ucan.util.DateTool;

public class OrderAdapter extends LBaseAdapter<OrderListBean.OrderListOne,LBaseAdapter.BaseViewHolder>{

	public OrderAdapter(Context mContext) {
		super(mContext);
	}

	@Override
	protected void bindViewHolder(BaseViewHolder holder, int position,
			OrderListBean.OrderListOne data, Context context) {
		TextView order_state_item_tv_service_context = (TextView) holder.getView(R.id.order_state_item_tv_service_context);
		TextView order_state_item_tv_state = (TextView) holder.getView(R.id.order_state_item_tv_state);
		TextView order_state_item_tv_order_no = (TextView) holder.getView(R.id.order_state_item_tv_order_no);
		TextView order_state_item_tv_time = (TextView) holder.getView(R.id.order_state_item_tv_time);

		TextView order_state_item_tv_service_time = (TextView) holder.getView(R.id.order_state_item_tv_service_time);
		TextView order_state_item_tv_service_person = (TextView) holder.getView(R.id.order_state_item_tv_service_person);
		if(data!=null){

			order_state_item_tv_order_no.setText("工单编号:"+data.getOrder_no());
			// Stays 0 when the status is null or empty; 0 matches no case below, so the status
			// text is left as it was. A non-numeric status throws NumberFormatException.
			int supplierStatu=0;
			String supplierStatus=data.getSupplier_status();
			if(supplierStatus!=null&&!supplierStatus.equals("")){
				supplierStatu=Integer.parseInt(supplierStatus);
			}
			// Reset on each bind so that red appears only when a branch below sets it.
			order_state_item_tv_state.setTextColor(context.getResources().getColor(R.color.black));
			// Both values keep only the part before the first space, so the check compares days,
			// not times, and getReserve_date must be non-null. For example, status "1" with a
			// reserve date on today's day shows the wait_accept text in red; a reserve date on a
			// later day stays black.
			String time=DateTool.getDateTimeNow().split(" ")[0];
			String time1=data.getReserve_date().split(" ")[0];
			order_state_item_tv_time.setText(data.getFcd());
			switch (supplierStatu) {
				case 1:
					order_state_item_tv_state.setText("工单状态:"+context.getString(R.string.wait_accept));
					if(time.equals(time1)){
						order_state_item_tv_state.setTextColor(context.getResources().getColor(R.color.red));
					}
					break;
				case 2:
					//已取消
					order_state_item_tv_state.setText("工单状态:"+context.getString(R.string.had_cancel));
					break;
				case 3:
					order_state_item_tv_state.setText("工单状态:"+context.getString(R.string.wait_distribute));
					if(time.equals(time1)){
						order_state_item_tv_state.setTextColor(context.getResources().getColor(R.color.red));
					}
					break;
				case 9:
					order_state_item_tv_state.setText("工单状态:"+context.getString(R.string.wait_complete));
					if(time.equals(time1)){
					order_state_item_tv_state.setTextColor(context.getResources().getColor(R.color.red));
					}
				break;
				case 10:
					order_state_item_tv_state.setText("工单状态:"+context.getString(R.string.had_complete));
				break;
				case 11:
					order_state_item_tv_state.setText("工单状态:"+context.getString(R.string.had_evalute));
				break;
				case 13:
					order_state_item_tv_state.setText("工单状态:"+context.getString(R.string.had_fail));
				break;

				default:
				break;
			}
			order_state_item_tv_service_context.setText("服务内容："+data.getService_name());
			// Cancelled orders always show this line: cancle_type "19" gives the fixed
			// user-cancelled text, and any other or null value shows the cancel reason.
			if(supplierStatu==2) {
				order_state_item_tv_service_person.setVisibility(View.VISIBLE);
				if (data.getCancle_type() != null && data.getCancle_type().equals("19")) {
					order_state_item_tv_service_person.setText("用户取消");
				} else {
					order_state_item_tv_service_person.setText(data.getCancle_reason());
				}
			}else{
				// Only a non-empty service user name makes the line visible; a null or empty name
				// hides it with GONE, so it takes no space.
				if(data.getService_user_name()!=null&&!data.getService_user_name().equals("")){
					order_state_item_tv_service_person.setVisibility(View.VISIBLE);
					order_state_item_tv_service_person.setText("服务人员："+data.getService_user_name());
				}else{
					order_state_item_tv_service_person.setVisibility(View.GONE);
				}
			}
			order_state_item_tv_service_time.setText("服务时间："+data.getReserve_date());
		}
	}

	@Override
	protected BaseViewHolder createViewHolder(int position, ViewGroup parent) {
		// Inflated with no parent, so the root layout params of the item layout are not resolved
		// against a parent.
		return new BaseViewHolder(View.inflate(getContext(), R.layout.order_state_item,null));
	}

}
