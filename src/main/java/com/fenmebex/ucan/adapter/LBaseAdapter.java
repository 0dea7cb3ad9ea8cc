package com.fenmebex.ucan.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over a data source: subclasses make a row's holder and fill it.
 */
public abstract class LBaseAdapter<T, VH extends LBaseAdapter.BaseViewHolder> extends BaseAdapter {

	private Context context;
	private List<T> dataSource = new ArrayList<T>();

	public LBaseAdapter(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	/** 替换数据 */
	public void setDataSource(List<T> list) {
		setDataSource(list, true);
	}

	/** isRefresh 为 false 时追加到末尾 */
	public void setDataSource(List<T> list, boolean isRefresh) {
		if (isRefresh) {
			dataSource.clear();
		}
		if (list != null) {
			dataSource.addAll(list);
		}
	}

	@Override
	public int getCount() {
		return dataSource.size();
	}

	@Override
	public T getItem(int position) {
		return dataSource.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VH holder;
		if (convertView == null) {
			holder = createViewHolder(position, parent);
			convertView = holder.itemView;
			convertView.setTag(holder);
		} else {
			holder = (VH) convertView.getTag();
		}
		bindViewHolder(holder, position, getItem(position), context);
		return convertView;
	}

	protected abstract VH createViewHolder(int position, ViewGroup parent);

	protected abstract void bindViewHolder(VH holder, int position, T data, Context context);

	/**
	 * Holds a row's view and finds its children once.
	 */
	public static class BaseViewHolder {
		final View itemView;
		private final SparseArray<View> views = new SparseArray<View>();

		public BaseViewHolder(View itemView) {
			this.itemView = itemView;
		}

		public View getView(int id) {
			View view = views.get(id);
			if (view == null) {
				view = itemView.findViewById(id);
				views.put(id, view);
			}
			return view;
		}
	}
}
