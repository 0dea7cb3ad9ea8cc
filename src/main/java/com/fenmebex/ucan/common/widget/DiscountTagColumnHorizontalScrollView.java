package com.fenmebex.ucan.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * The horizontal strip that holds the order status tabs.
 */
public class DiscountTagColumnHorizontalScrollView extends HorizontalScrollView {

	public DiscountTagColumnHorizontalScrollView(Context context) {
		super(context);
	}

	public DiscountTagColumnHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
