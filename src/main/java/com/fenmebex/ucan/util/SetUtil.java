/*
 * Fills an order-detail screen with the fields that depend on the order type, and builds the list
 * of care items. setType branches on the order_type string and only sets text and makes views
 * visible. For type "4" it hands the raw care-item JSON to setCare, which parses it with Gson and
 * shows flattened "parent-child" entries in the given list view.
 */
package com.fenmebex.ucan.util;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.fenmebex.ucan.R;
import com.fenmebex.ucan.common.widget.MyListView;
import com.fenmebex.ucan.entry.order.CareItemBean;
import com.fenmebex.ucan.entry.order.CareItemBean.CareItem;
import com.fenmebex.ucan.entry.order.CareItemBean.CareItem.Children;
import com.fenmebex.ucan.entry.order.OrderDetailBean;

import java.util.ArrayList;
import java.util.List;

public class SetUtil {

	public static void setType(OrderDetailBean orderDetailBean, TextView mTimeTv, TextView mLongTv,
    		TextView mPeriodTv,LinearLayout mGiveLly,TextView mGiveOneTv, TextView mGiveTwoTv,MyListView mCareLv,LinearLayout mCareLly, Context context) {
		
		// Types other than "3", "4" and "1" change nothing, and no view is hidden here, so
		// starting visibility must come from the caller's layout.
		if (orderDetailBean.getOrder_type().equals("3")) {
			mTimeTv.setText(context.getResources().getString(R.string.work_time) + "  "
					+ orderDetailBean.getService_start_pre() + "-" + orderDetailBean.getService_end_pre());
			mLongTv.setText(context.getResources().getString(R.string.work_long) + "  "
					+ orderDetailBean.getCount_unit()+"小时");
			mTimeTv.setVisibility(View.VISIBLE);
			mLongTv.setVisibility(View.VISIBLE);
		} else if (orderDetailBean.getOrder_type().equals("4")) {
			mPeriodTv.setText(context.getResources().getString(R.string.work_period) + "  "
					+ orderDetailBean.getService_period());
			mPeriodTv.setVisibility(View.VISIBLE);
			mCareLly.setVisibility(View.VISIBLE);
			setCare(orderDetailBean.getCareItem(), mCareLv, context);
		} else if (orderDetailBean.getOrder_type().equals("1")) {
			mGiveLly.setVisibility(View.VISIBLE);
			// An empty err_str means a normal service order, shown as name, count and unit on the
			// first line and the customer name on the second. Otherwise a fixed label and the
			// error text are shown.
			if (StringUtil.isEmpty(orderDetailBean.getErr_str())) {
				mGiveOneTv.setText(orderDetailBean.getService_name() + "  "
						+ orderDetailBean.getService_count() + "  "
						+ orderDetailBean.getService_unit());
				mGiveTwoTv.setText("用户姓名：" + orderDetailBean.getCustomer_name());
			} else {
				mGiveOneTv.setText("家电维修");
				mGiveTwoTv.setText(orderDetailBean.getErr_str());
			}
		}
	
	}

	/**
	 * 设置服务详细
	 * 
	 * @param careItem
	 * @param myListView
	 * @param context
	 */
	public static void setCare(String careItem,MyListView myListView,Context context) {
		// The care item value is expected to be a bare JSON array; wrapping it as the careItemList
		// field lets Gson fill CareItemBean.
		String careItemss = "{\"careItemList\":" + careItem + "}";
		Gson gson1 = new Gson();
		CareItemBean careItemBean = gson1.fromJson(careItemss, CareItemBean.class);
		List<CareItem> careItemsList = careItemBean.getCareItemList();
		List<String> datas = new ArrayList<String>();
		for (CareItem data : careItemsList) {
			
			List<Children> childer = data.getChildren();
			// Each child adds one row, so a parent "Bath" with children "Hair" and "Feet" gives
			// "Bath-Hair" and "Bath-Feet". A parent with an empty child list adds no row.
			for (Children children : childer) {
				String careItemStr = data.getText() + "-"
						+ children.getText();
				datas.add(careItemStr);
			}
		}
		ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(context,R.layout.care_item,R.id.care_item_tv,datas);
		myListView.setAdapter(arrayAdapter);
	}
}
