/*
 * Clips the image to a rounded rectangle before the normal drawing. Type 1 uses roundRadius
 * converted from dp by the display density. Any other type uses half the shorter side, which turns
 * a square view into a circle.
 */
package com.ui.view.quan;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image cut to a shape: type 1 has rounded corners of the round radius (in dp), type 0 (the
 * start) is a circle.
 */
public class ZidingImagview extends AppCompatImageView {
	private int type;
	private int roundRadius;
	private final Path path = new Path();

	public ZidingImagview(Context context) {
		super(context);
	}

	public ZidingImagview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setType(int type) {
		this.type = type;
		invalidate();
	}

	public void setRoundRadius(int roundRadius) {
		this.roundRadius = roundRadius;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		RectF bounds = new RectF(0, 0, getWidth(), getHeight());
		float radius = type == 1 ? roundRadius * getResources().getDisplayMetrics().density
				: Math.min(getWidth(), getHeight()) / 2f;
		path.reset();
		path.addRoundRect(bounds, radius, radius, Path.Direction.CW);
		// save and restore keep the clip to this draw only, so the canvas is left as it was for
		// whatever draws after.
		canvas.save();
		canvas.clipPath(path);
		super.onDraw(canvas);
		canvas.restore();
	}
}
