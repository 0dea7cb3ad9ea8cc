package com.fenmebex.ucan.common.component.swipe.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.fenmebex.ucan.common.component.swipe.interfaces.SwipeAdapterInterface;

/**
 * A list adapter of SwipeLayout rows: generateView makes a new row, fillValues fills every row
 * shown, new or reused.
 */
public abstract class BaseSwipeAdapter extends BaseAdapter implements SwipeAdapterInterface {

	public abstract View generateView(int position, ViewGroup parent);

	public abstract void fillValues(int position, View convertView);

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = generateView(position, parent);
		}
		fillValues(position, convertView);
		return convertView;
	}
}
