package com.fenmebex.ucan.common.dialog;

import android.content.Context;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;

import com.fenmebex.ucan.R;

/**
 * 日期和时间选择框（view_datetime：日期与时间选择器）
 */
public class DateTimePickerDialog extends Dialog {

	public DateTimePickerDialog(Context context) {
		super(context, R.style.dialog);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_datetime);
	}
}
