package com.fenmebex.ucan.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.fenmebex.ucan.R;

/**
 * An ImageView drawn with rounded corners (attr corner_radius).
 */
public class CornerImageview extends ImageView {

	private float cornerRadius;
	private final Path path = new Path();
	private final RectF rect = new RectF();

	public CornerImageview(Context context) {
		super(context);
	}

	public CornerImageview(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.view);
		cornerRadius = array.getDimension(R.styleable.view_corner_radius, 0);
		array.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		path.reset();
		rect.set(0, 0, getWidth(), getHeight());
		path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
		canvas.clipPath(path);
		super.onDraw(canvas);
	}
}
