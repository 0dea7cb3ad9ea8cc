package com.fenmebex.ucan.common.component.swipe;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.fenmebex.ucan.R;

/**
 * A row whose surface (the last child) slides aside to reveal the bottom view (the first child).
 * drag_edge picks the side the bottom view sits on: right (1, the default) or left (0). show_mode lay_down (0) keeps
 * the bottom view still; pull_out (1) moves it in with the surface.
 */
public class SwipeLayout extends FrameLayout {

	private int dragEdge;
	private int showMode;
	private final int touchSlop;
	private float downX;
	private float startOffset;
	private boolean dragging;
	private boolean open;

	public SwipeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SwipeLayout);
		dragEdge = array.getInt(R.styleable.SwipeLayout_drag_edge, 1);
		showMode = array.getInt(R.styleable.SwipeLayout_show_mode, 0);
		array.recycle();
	}

	private View getSurfaceView() {
		return getChildAt(getChildCount() - 1);
	}

	private View getBottomView() {
		return getChildAt(0);
	}

	/** How far the surface moves to open: the bottom view's width, to the left for the right edge. */
	private float openOffset() {
		return dragEdge == 1 ? -getBottomView().getWidth() : getBottomView().getWidth();
	}

	private void setOffset(float offset) {
		float max = openOffset();
		offset = max < 0 ? Math.max(max, Math.min(0, offset)) : Math.min(max, Math.max(0, offset));
		getSurfaceView().setTranslationX(offset);
		if (showMode == 1) {
			getBottomView().setTranslationX(offset - max);
		}
	}

	public boolean isOpen() {
		return open;
	}

	public void open() {
		open = true;
		setOffset(openOffset());
	}

	public void close() {
		open = false;
		setOffset(0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			startOffset = getSurfaceView().getTranslationX();
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			dragging = Math.abs(ev.getX() - downX) > touchSlop;
			break;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			startOffset = getSurfaceView().getTranslationX();
			return true;
		case MotionEvent.ACTION_MOVE:
			setOffset(startOffset + ev.getX() - downX);
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (Math.abs(getSurfaceView().getTranslationX()) > Math.abs(openOffset()) / 2) {
				open();
			} else {
				close();
			}
			dragging = false;
			return true;
		}
		return super.onTouchEvent(ev);
	}
}
