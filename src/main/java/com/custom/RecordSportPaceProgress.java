/*
 * Draws a rounded pace bar: a grey background, then a fill whose width is distance / 600 of the
 * track, capped at full. The fill is green when progress is at or below minProgress, red at full,
 * and blue otherwise. The green branch also lowers minProgress to the current progress, so it
 * keeps the lowest value seen since setProgress last reset it.
 */
package com.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class RecordSportPaceProgress extends View {

	// 进度条背景颜色
	private int bgColor = 0xffeeeeee;
	// 进度条颜色
	private int paceColorBlue = 0xff5eafff;
	private int paceColorRed = 0xfffe5265;
	private int paceColorGreen = 0xff83ce6b;

	// 最少进度
    private float minProgress = Float.MAX_VALUE;
	// 当前进度
	private float mProgress;

	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public RecordSportPaceProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setAntiAlias(true);
		paint.setFlags(Paint.ANTI_ALIAS_FLAG);
		paint.setStrokeJoin(Paint.Join.ROUND);
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		// All geometry comes from the canvas width; with 1080 the track ends at 990, is 116 tall
		// from y=4 to 120, and has corner radii of 24.
		int measureWidth = canvas.getWidth();
		canvas.getHeight();
		
		float left = 0;
		float top = 4;
		float right = measureWidth*11/12;
		float bottom = measureWidth/9;
		float rx = measureWidth/45.0f;
		float ry = measureWidth/45.0f;
		// 画背景
		RectF oval2 = new RectF(left, top, right, bottom);
		paint.setColor(bgColor);
		canvas.drawRoundRect(oval2, rx, ry, paint);

		// At or below the minimum the bar turns green, and the minimum follows the current
		// progress.
		if (mProgress <= minProgress) {
        	minProgress = mProgress;
            paint.setColor(paceColorGreen);
            if (mProgress >= 1.0f) {
                mProgress = 1.0f;
            }
        } else if (mProgress >= 1.0f) {
        	paint.setColor(paceColorRed);
			mProgress = 1.0f;
        }else{
        	paint.setColor(paceColorBlue);
        }
		// The fill width is the track width times progress, so 0.5 gives 495 of 990.
		RectF oval = new RectF(left, top, right*mProgress, bottom);
		canvas.drawRoundRect(oval, rx, ry, paint);

	}

	/**
	 * 600 units fill the bar, so distance 300 gives 0.5; the second argument sets the green
	 * threshold on the same scale.
	 */
	public void setProgress(int distance, int avgPace_barMinProgress) {
		this.minProgress = avgPace_barMinProgress / 600.0f;
		this.mProgress = distance / 600.0f;
		invalidate();
	}
}
