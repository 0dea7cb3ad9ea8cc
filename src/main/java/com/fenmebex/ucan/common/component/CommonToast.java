/*
 * Builds toasts from the common_toast layout, from either a literal string or a string resource.
 * Neither factory shows the toast, so the caller must call show() on the result. The string
 * version sits 300 px below center, and the resource version sits at the bottom, offset 17 by 80.
 */
package com.fenmebex.ucan.common.component;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.fenmebex.ucan.R;

public class CommonToast extends Toast{

	public CommonToast(Context context) {
		super(context);
	}
	
	public static CommonToast showToast(Context context,String content,int duration){
		CommonToast commonToast = new CommonToast(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.common_toast, null);
		TextView commonTv = (TextView) view.findViewById(R.id.common_toast_tv);
		commonTv.setText(content);
		int xOffset = 0;
		int yOffset = 300;
		commonToast.setGravity(Gravity.CENTER, xOffset, yOffset);
		commonToast.setDuration(Toast.LENGTH_LONG);
		commonToast.setView(view);
		// This later call replaces the LENGTH_LONG set above, so the caller's duration is the one
		// used.
		commonToast.setDuration(duration);
		return commonToast;
	}
	
	public static CommonToast showToast(Context context,int resId,int duration){
		CommonToast commonToast = new CommonToast(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.common_toast, null);
		TextView commonTv = (TextView) view.findViewById(R.id.common_toast_tv);
		// Resolves resId through the context's resources, which throws if the id is not a string
		// resource.
		String content = context.getResources().getString(resId);
		commonTv.setText(content);
		int xOffset = 17;
		int yOffset = 80;
		commonToast.setGravity(Gravity.BOTTOM, xOffset, yOffset);
		commonToast.setDuration(Toast.LENGTH_LONG);
		commonToast.setView(view);
		commonToast.setDuration(duration);
		return commonToast;
	}
	
	@Override
	public void show() {
		super.show();
	}

	@Override
	public void cancel() {
		super.cancel();
	}

	
}
