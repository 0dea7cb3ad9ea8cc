/*
 * Base for wheel adapters: subclasses supply the item count and item text, and getItem makes a
 * centered black TextView, reusing cachedView only when it is a TextView.
 */
package com.fenmebex.ucan.util.dateview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A wheel adapter whose items are texts.
 */
public abstract class AbstractWheelTextAdapter {

	protected Context context;
	private int textSize = 18;

	protected AbstractWheelTextAdapter(Context context) {
		this.context = context;
	}

	public abstract int getItemsCount();

	protected abstract CharSequence getItemText(int index);

	public void setTextSize(int textSize) {
		this.textSize = textSize;
	}

	protected void configureTextView(TextView view) {
		view.setTextColor(Color.BLACK);
		view.setGravity(Gravity.CENTER);
		// TextView.setTextSize takes scaled pixels, so the default 18 means 18sp.
		view.setTextSize(textSize);
		view.setPadding(0, 8, 0, 8);
	}

	public View getItem(int index, View cachedView, ViewGroup parent) {
		// WheelView always passes null here, so each shown item gets a new TextView.
		TextView view = cachedView instanceof TextView ? (TextView) cachedView : new TextView(context);
		configureTextView(view);
		view.setText(getItemText(index));
		return view;
	}
}
