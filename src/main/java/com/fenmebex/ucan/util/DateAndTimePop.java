/*
 * Shows a bottom popup with wheels for year, month, day, hour and minute, preset to now. On
 * confirm it writes the choice as yyyy-MM-dd HH:mm into the text view and passes it to one of two
 * order screens' initUpdateOrder. Wheel positions are zero-based indexes: year adds curYear, month
 * and day add one. updateDays rebuilds the day wheel whenever the year or month changes, so its
 * length follows the chosen month.
 */
package com.fenmebex.ucan.util;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenmebex.ucan.R;
import com.fenmebex.ucan.ui.order.OrderWaitCompleteActivity;
import com.fenmebex.ucan.ui.order.OrderWaitDistributeActivity;
import com.fenmebex.ucan.util.dateview.NumericWheelAdapter;
import com.fenmebex.ucan.util.dateview.OnWheelChangedListener;
import com.fenmebex.ucan.util.dateview.WheelView;

import java.util.Calendar;

/**
 * 日期和时间滚轮弹窗（util_time_and_date_wheel）：年、月、日、时、分。确定后写入文本框，
 * 并交给改约的页面：1 为 OrderWaitCompleteActivity，0 为 OrderWaitDistributeActivity
 */
public class DateAndTimePop {

	private Activity activity;
	private PopupWindow popupWindow;
	private WheelView yearWheel, monthWheel, dayWheel, hourWheel, minuteWheel;
	private int curYear;

	public DateAndTimePop(Activity activity) {
		this.activity = activity;
	}

	public void selectDate(final TextView textView, final int which) {
		View view = activity.getLayoutInflater().inflate(R.layout.util_time_and_date_wheel, null);
		Calendar calendar = Calendar.getInstance();
		curYear = calendar.get(Calendar.YEAR);
		yearWheel = (WheelView) view.findViewById(R.id.wheel_1);
		monthWheel = (WheelView) view.findViewById(R.id.wheel_2);
		dayWheel = (WheelView) view.findViewById(R.id.wheel_3);
		hourWheel = (WheelView) view.findViewById(R.id.wheel_4);
		minuteWheel = (WheelView) view.findViewById(R.id.wheel_5);
		yearWheel.setViewAdapter(new NumericWheelAdapter(activity, curYear, curYear + 10));
		monthWheel.setViewAdapter(new NumericWheelAdapter(activity, 1, 12));
		// Calendar.MONTH is zero-based, so it serves directly as the index into the wheel of 1 to
		// 12.
		monthWheel.setCurrentItem(calendar.get(Calendar.MONTH));
		// This runs after the month is preset and before the day, so the day index is clamped
		// against this month's length.
		updateDays();
		dayWheel.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);
		hourWheel.setViewAdapter(new NumericWheelAdapter(activity, 0, 23));
		hourWheel.setCurrentItem(calendar.get(Calendar.HOUR_OF_DAY));
		minuteWheel.setViewAdapter(new NumericWheelAdapter(activity, 0, 59));
		minuteWheel.setCurrentItem(calendar.get(Calendar.MINUTE));
		OnWheelChangedListener listener = new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				updateDays();
			}
		};
		yearWheel.addChangingListener(listener);
		monthWheel.addChangingListener(listener);

		view.findViewById(R.id.wheel_3_cancel_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		view.findViewById(R.id.wheel_3_confirm_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				String date = String.format("%d-%02d-%02d %02d:%02d", curYear + yearWheel.getCurrentItem(),
						monthWheel.getCurrentItem() + 1, dayWheel.getCurrentItem() + 1, hourWheel.getCurrentItem(),
						minuteWheel.getCurrentItem());
				textView.setText(date);
				// A which of 1 goes to the to-complete screen; any other value goes to the
				// to-distribute screen, both through their static in field.
				if (which == 1) {
					OrderWaitCompleteActivity.in.initUpdateOrder(date);
				} else {
					OrderWaitDistributeActivity.in.initUpdateOrder(date);
				}
			}
		});
		popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
	}

	/** 根据所选年月更新天数 */
	private void updateDays() {
		Calendar calendar = Calendar.getInstance();
		// The month index is zero-based as Calendar expects, and day 1 keeps a leftover 31st from
		// rolling February into March before getActualMaximum.
		calendar.set(curYear + yearWheel.getCurrentItem(), monthWheel.getCurrentItem(), 1);
		// Replacing the adapter clamps the day index: 31 chosen before switching to a 30-day month
		// becomes 30.
		dayWheel.setViewAdapter(new NumericWheelAdapter(activity, 1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
	}
}
