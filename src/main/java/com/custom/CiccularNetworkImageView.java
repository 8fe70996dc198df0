/*
 * Draws the network-loaded image clipped to the largest circle centred in the view, then a stroke
 * ring over it whose colour and width callers can change.
 */
package com.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.android.volley.toolbox.NetworkImageView;

/**
 * A round picture loaded from its URL.
 */
public class CiccularNetworkImageView extends NetworkImageView {
	private Path path = new Path();
	private Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CiccularNetworkImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		border.setStyle(Paint.Style.STROKE);
		border.setColor(Color.WHITE);
	}

	public void setBorderOutsideColor(int color) {
		border.setColor(color);
		invalidate();
	}

	public void setBorderWith(int width) {
		border.setStrokeWidth(width);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		path.reset();
		path.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
		// The clip is set before super.onDraw so the image itself is drawn only inside the circle.
		canvas.clipPath(path);
		super.onDraw(canvas);
		// The ring's radius is pulled in by half the stroke width so the whole stroke stays inside
		// the clip: in a 100 by 80 view with width 4 the ring is drawn at radius 38, covering 36
		// to 40.
		canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f - border.getStrokeWidth() / 2, border);
	}
}
