/*
 * Draws a thin rounded track inset 20 px from each side, with a fill over it whose length is the
 * fraction passed to setProgress.
 */
package com.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class SportTargetProgress extends View {
	private float mProgress;
	
	private int bgColor = 0xff6e727e;
	private int paceColorBlue = 0xffffffff;
	private Paint paint;
	
	public SportTargetProgress(Context context, AttributeSet attrs) {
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
		
		paint.setColor(bgColor);
		
		RectF oval2 = new RectF(20, 0, width-20, width/80);
		
		paint.setColor(bgColor);
		
		float r = width/38f;
		canvas.drawRoundRect(oval2, r, r, paint);
		
		paint.setColor(paceColorBlue);
		// The fill spans the inner width, width minus 40, scaled by mProgress without clamping: on
		// a 1080 px canvas, 0.5 ends at x 540 on a 13 px high track.
		RectF oval1 = new RectF(20, 0, 20 + (width-40)*mProgress, width/80);
		canvas.drawRoundRect(oval1, r, r, paint);
		
	}
	
	public void setProgress(float f) {
		// A value of 1 covers the whole track.
		this.mProgress = f;
		invalidate();
	}
}
