/*
 * Clips the image to a rectangle whose corners are rounded by an eighth of the shorter side, 15
 * pixels in a 160 by 120 view.
 */
package com.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A picture with rounded corners.
 */
public class RoundImageView extends ImageView {
	private Path path = new Path();

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float radius = Math.min(getWidth(), getHeight()) / 8f;
		path.reset();
		path.addRoundRect(0, 0, getWidth(), getHeight(), radius, radius, Path.Direction.CW);
		// The clip must be set before super.onDraw so the image is drawn inside it.
		canvas.clipPath(path);
		super.onDraw(canvas);
	}
}
