/*
 * Draws a grey full ring and, over it, an arc whose sweep is progress percent of a full turn, with
 * both sizes taken from the view's shorter side.
 */
package com.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top with the share of the target reached (0 to 100; more is
 * shown full).
 */
public class CircleProgressBar1 extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	private int progress;

	public CircleProgressBar1(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStyle(Paint.Style.STROKE);
	}

	public void setProgress(int progress) {
		// Clamped to 0 to 100, so 150 draws a full ring and a negative value draws none.
		this.progress = Math.max(0, Math.min(100, progress));
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// For a 200 by 200 view: stroke 20, radius 80, so the ring spans 70 to 90 from the centre
		// and leaves 10 pixels of margin.
		float stroke = Math.min(getWidth(), getHeight()) / 10f;
		float radius = Math.min(getWidth(), getHeight()) / 2f - stroke;
		oval.set(getWidth() / 2f - radius, getHeight() / 2f - radius, getWidth() / 2f + radius, getHeight() / 2f + radius);
		paint.setStrokeWidth(stroke);
		paint.setColor(Color.LTGRAY);
		canvas.drawArc(oval, 0, 360, false, paint);
		paint.setColor(Color.rgb(0xfa, 0x48, 0x22));
		// Start angle -90 is the top; 25 percent sweeps 90 degrees clockwise to the right side.
		canvas.drawArc(oval, -90, progress * 360 / 100f, false, paint);
	}
}
