/*
 * A vertical LinearLayout that rebuilds three item views on each change: the one before, the
 * current one and the one after. A touch release becomes a new index through setCurrentItem.
 * setCurrentItem clamps the index and notifies the listeners only when it changes. It does nothing
 * before an adapter is set.
 */
package com.fenmebex.ucan.util.dateview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A picker wheel: shows the item before, the current item and the item after. Dragging moves by
 * whole items; a tap above or below the middle moves one item.
 */
public class WheelView extends LinearLayout {

	private AbstractWheelTextAdapter adapter;
	private int currentItem;
	private float downY;
	private final int touchSlop;
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setViewAdapter(AbstractWheelTextAdapter adapter) {
		this.adapter = adapter;
		// Clamps the kept index to the new count without notifying listeners; with zero items it
		// becomes 0.
		currentItem = Math.max(0, Math.min(currentItem, adapter.getItemsCount() - 1));
		showItems();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		setCurrentItem(index, false);
	}

	/** An index out of range is brought into it. */
	public void setCurrentItem(int index, boolean animated) {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		index = Math.max(0, Math.min(index, adapter.getItemsCount() - 1));
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			showItems();
			// Iterates over a copy, so a listener may add listeners while being notified.
			for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
				listener.onChanged(this, old, index);
			}
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	private void showItems() {
		removeAllViews();
		for (int i = currentItem - 1; i <= currentItem + 1; i++) {
			// Slots before the first or after the last item still get a view, built from item 0
			// with alpha 0, so the current item stays in the middle row.
			View item = i >= 0 && i < adapter.getItemsCount() ? adapter.getItem(i, null, this) : adapter.getItem(0, null, this);
			item.setAlpha(i == currentItem ? 1f : i >= 0 && i < adapter.getItemsCount() ? 0.4f : 0f);
			addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			return true;
		case MotionEvent.ACTION_UP:
			float dy = event.getY() - downY;
			// The view is treated as three equal rows; the minimum of 1 avoids dividing by zero
			// before layout.
			int itemHeight = Math.max(1, getHeight() / 3);
			if (Math.abs(dy) > touchSlop) {
				// Dragging down moves to earlier items: a drag of 2.4 rows rounds to 2 and goes
				// back two items.
				setCurrentItem(currentItem - Math.round(dy / itemHeight));
			} else if (event.getY() < itemHeight) {
				setCurrentItem(currentItem - 1);
			} else if (event.getY() > 2 * itemHeight) {
				setCurrentItem(currentItem + 1);
			}
			return true;
		}
		return super.onTouchEvent(event);
	}
}
