/*
 * Draws a horizontal rounded pace bar. A track spans eleven twelfths of the canvas width, and a
 * fill over it has a length set by the fraction from setProgress. The fill uses paceColorBlue
 * below the full mark and paceColorRed once the bar is full.
 */
package com.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class SportPaceProgress extends View {
	private float mProgress;

	private int bgColor = 0xff252331;
	private int paceColorBlue = 0xff4877ad;
	private int paceColorRed = 0xffa33327;
	private Paint paint;

	public SportPaceProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setFlags(Paint.ANTI_ALIAS_FLAG);
		paint.setStrokeJoin(Paint.Join.ROUND); // 圆角
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		int width = canvas.getWidth();
		int height = canvas.getHeight();

		// For a 1080 px wide canvas the track spans x 0 to 990 and y 4 to 132, with corner radius
		// 24 from width / 45.
		RectF oval2 = new RectF(0, 4, width * 11 / 12, width / 9 + 12);
		paint.setColor(bgColor);
		float r = width / 45f;
		canvas.drawRoundRect(oval2, r, r, paint);

		// Reaching or passing full switches the colour and clamps the stored fraction, so the fill
		// never grows past the track.
		if (mProgress >= 1) {
			paint.setColor(paceColorRed);
			mProgress = 1;
		} else {
			paint.setColor(paceColorBlue);
		}

		RectF oval1 = new RectF(0, 4, width * 11 / 12 * mProgress, width / 9 + 12);
		canvas.drawRoundRect(oval1, r, r, paint);
	}

	public void setProgress(int progress) {
		// 600 maps to a full bar: 300 gives 0.5, and 600 or more turns the bar red on the next
		// draw.
		this.mProgress = progress / 600f;
		invalidate();
	}
}
