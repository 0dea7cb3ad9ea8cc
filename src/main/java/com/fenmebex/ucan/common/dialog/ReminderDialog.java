/*
 * Builds a full-width popup with a title and one button per content string, sized from the
 * supplied display metrics. Only the five-argument constructor stores the lists and metrics that
 * initPopupView needs. The caller must show the returned PopupWindow itself.
 */
package com.fenmebex.ucan.common.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenmebex.ucan.R;

import java.util.List;

public class ReminderDialog extends LinearLayout {

	private View rootView;
	private String mTitle;
	private List<String> mStrContent;
	private List<OnClickListener> mOnClickListner;
	private PopupWindow popupWindow;
	private DisplayMetrics metrics;


	public String getmTitle() {
		return mTitle;
	}

	public void setmTitle(String mTitle) {
		this.mTitle = mTitle;
	}

	public List<String> getmStrContent() {
		return mStrContent;
	}

	public void setmStrContent(List<String> mStrContent) {
		this.mStrContent = mStrContent;
	}

	public List<OnClickListener> getmOnClickListner() {
		return mOnClickListner;
	}

	public void setmOnClickListner(List<OnClickListener> mOnClickListner) {
		this.mOnClickListner = mOnClickListner;
	}

	public ReminderDialog(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ReminderDialog(Context context) {
		super(context);
	}

	public ReminderDialog(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ReminderDialog(Context context,String mTitle,List<String> mStrContent,List<OnClickListener> mOnClickListner,DisplayMetrics metrics) {
		super(context);

		this.mTitle = mTitle;
		this.mStrContent = mStrContent;
		this.mOnClickListner = mOnClickListner;
		this.metrics = metrics;
	}

	public PopupWindow initPopupView(Context context) {

		rootView = inflate(context, R.layout.reminder_dialog, null);
		TextView tv_reminder_dialog = (TextView) rootView.findViewById(R.id.tv_reminder_dialog);
		LinearLayout show_ll_button = (LinearLayout) rootView.findViewById(R.id.show_ll_button);

		tv_reminder_dialog.setText(mTitle);
		LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		// The left margin centers a block 1/1.14 of the screen wide. For a 1080 px width the block
		// is 947 px, and the margin is (1080 - 947) / 2 = 66; the top margin on a 1920 px height
		// is 96.
		layoutParams1.setMargins((metrics.widthPixels - (int) (metrics.widthPixels / 1.14)) / 2, metrics.heightPixels / 20, 0, 0);
		tv_reminder_dialog.setLayoutParams(layoutParams1);

		// mOnClickListner must hold at least as many entries as mStrContent, since button i gets
		// listener i.
		for (int i = 0; i < mStrContent.size(); i++) {
			Button btnContent = new Button(context);
			btnContent.setText(mStrContent.get(i));
			btnContent.setOnClickListener(mOnClickListner.get(i));
			btnContent.setTextColor(context.getResources().getColor(R.color.henxianyanse));

			// On a 1080 by 1920 px screen, each button is 947 by 128 px with a 96 px top margin.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) (metrics.widthPixels / 1.14),
					(int) (metrics.heightPixels / 14.95));
			layoutParams.setMargins(0, metrics.heightPixels / 20, 0, 0);

			btnContent.setLayoutParams(layoutParams);
			btnContent.setBackgroundResource(R.drawable.btn_selt_photo);

			show_ll_button.addView(btnContent);
		}

		// The window is built once per instance and reused on later calls.
		if (popupWindow == null) {
			popupWindow = new PopupWindow(rootView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		}
		// Dismisses a window that is still open, so the caller's next show starts fresh.
		if (popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
		popupWindow.setFocusable(true);
		return popupWindow;
	}
}
