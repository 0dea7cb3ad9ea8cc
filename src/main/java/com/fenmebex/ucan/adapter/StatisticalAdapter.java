/*
 * Renders CountOrder.Data entries as work-order statistics cards through LBaseAdapter's create and
 * bind hooks. Each bind picks a cumulative heading from the entry's order type and fills in
 * today's and this month's counts, some followed by a second count in parentheses. It also sets a
 * more-filter link that opens MoreSelectActivity with the entry's order type.
 */
package com.fenmebex.ucan.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenmebex.ucan.R;
import com.fenmebex.ucan.entry.CountOrder;
import com.fenmebex.ucan.ui.servicerperson.MoreSelectActivity;

public class StatisticalAdapter extends LBaseAdapter<CountOrder.Data, LBaseAdapter.BaseViewHolder> {

	public StatisticalAdapter(Context context) {
		super(context);
	}

	@Override
	protected BaseViewHolder createViewHolder(int position, ViewGroup parent) {
		return new BaseViewHolder(View.inflate(getContext(), R.layout.statistical_order_item, null));
	}

	@Override
	protected void bindViewHolder(BaseViewHolder holder, int position, final CountOrder.Data data, final Context context) {
		// 累计工单
		TextView main_tv_add_succeed_work = (TextView) holder.getView(R.id.main_tv_add_succeed_work);
		TextView main_tv_today_accept_work = (TextView) holder.getView(R.id.main_tv_today_accept_work);
		TextView main_tv_today_succeed_work = (TextView) holder.getView(R.id.main_tv_today_succeed_work);
		TextView main_tv_today_cancle_work = (TextView) holder.getView(R.id.main_tv_today_cancle_work);
		TextView main_tv_month_accept_work = (TextView) holder.getView(R.id.main_tv_month_accept_work);
		TextView main_tv_month_succeed_work = (TextView) holder.getView(R.id.main_tv_month_succeed_work);
		TextView main_tv_month_cancle_work = (TextView) holder.getView(R.id.main_tv_month_cancle_work);
		TextView main_tv_more_select = (TextView) holder.getView(R.id.main_tv_more_select);// 更多筛选

		// Only the codes b2b2, b2b1, o2o1 and o2o2 set the cumulative line; any other type leaves
		// that view's text as it was. getOrderType must not return null, since equals is called on
		// its result.
		if (data.getOrderType().equals("b2b2")) {
			main_tv_add_succeed_work.setText("生活服务工单累计：" + data.getTotal_accept_order());
		} else if (data.getOrderType().equals("b2b1")) {
			main_tv_add_succeed_work.setText("优抚工单累计：" + data.getTotal_accept_order());
		} else if (data.getOrderType().equals("o2o1")) {
			main_tv_add_succeed_work.setText("居家养老工单累计：" + data.getTotal_accept_order());
		} else if (data.getOrderType().equals("o2o2")) {
			main_tv_add_succeed_work.setText("高龄医疗工单累计：" + data.getTotal_accept_order());
		}

		main_tv_today_accept_work.setText("今日接受工单：" + data.getToday_all_accept_order());
		// Each number in parentheses comes from the matching coupon getter: with
		// today_count_finish 5 and today_count_finish_coupon 2, the line reads 今日完成工单：5(2).
		// Today's accepted line and both cancel lines have no second number.
		main_tv_today_succeed_work.setText("今日完成工单：" + data.getToday_count_finish() + "(" + data.getToday_count_finish_coupon() + ")");
		main_tv_today_cancle_work.setText("今日取消工单：" + data.getToday_count_cancle());
		main_tv_month_accept_work.setText("本月接受工单：" + data.getMouth_all_accept_order() + "(" + data.getMouth_accept_order_coupon() + ")");
		main_tv_month_succeed_work.setText("本月完成工单：" + data.getMouth_count_finish() + "(" + data.getMouth_count_finish_coupon() + ")");
		main_tv_month_cancle_work.setText("本月取消工单：" + data.getMouth_count_cancle());
		// data and context are final so the listener can capture them. The extra's key is "data",
		// but its value is only the order type string, not the whole entry.
		main_tv_more_select.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				context.startActivity(new Intent(context, MoreSelectActivity.class).putExtra("data", data.getOrderType()));
			}
		});
	}
}
