/*
 * Draws a ring made of a filled disc, a full background circle and a round-capped progress arc
 * that starts at 12 o'clock and runs clockwise against a fixed total of 400. The raw progress
 * number is centred, with a constant "400Kcal" label beneath it. Sizes and colours come from the
 * TasksCompletedView XML attributes in the constructor, and onDraw recomputes the centre from the
 * view size on each pass. setProgress is the only way to change what is shown.
 */
package com.xm.landavio.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.xm.landavio.R;

public class FSCompletedView extends View {

	private int mYCenter;
	private int mXCenter;
	private Paint mCirclePaint;
	private Paint mRingPaint;
	private Paint mRingPaintBg;
	private Paint mTextPaint;
	private Paint mTextPaintBottom;

	private float mRadius;
	private float mRingRadius;
	private float mStrokeWidth;

	private int mCircleColor;
	private int mRingColor;
	private int mRingBgColor;

	// 字的长宽
	private float mTxtHeight;
	private float mTxtWidth;

	private float mTxtHeightBottom;
	private float mTxtWidthBottom;

	// 当前的进度
	private int mProgress;
	// 总进度
	private int mTotalProgress = 400;

	public FSCompletedView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttrs(context, attrs);
		initVariable();
	}

	private void initAttrs(Context context, AttributeSet attrs) {
		TypedArray typedArray = context.getTheme().obtainStyledAttributes(
				attrs, R.styleable.TasksCompletedView, 0, 0);

		mRadius = typedArray.getDimension(
				R.styleable.TasksCompletedView_radius, 80);
		mStrokeWidth = typedArray.getDimension(
				R.styleable.TasksCompletedView_strokeWidth, 10);
		mCircleColor = typedArray.getColor(
				R.styleable.TasksCompletedView_circleColor, 0xFFFFFFFF);
		mRingColor = typedArray.getColor(
				R.styleable.TasksCompletedView_ringColor, 0xFFFFFFFF);
		mRingBgColor = typedArray.getColor(
				R.styleable.TasksCompletedView_ringBgColor,0xFFFFFFFF);
		typedArray.recycle();
		// Centring the stroke on this radius makes its inner edge touch the disc: radius 80 and
		// stroke 10 give 85, covering 80 to 90.
		mRingRadius = mRadius + mStrokeWidth / 2;
	}

	private void initVariable() {
		mCirclePaint = new Paint();
		mCirclePaint.setAntiAlias(true);
		mCirclePaint.setColor(mCircleColor);
		mCirclePaint.setStyle(Paint.Style.FILL);

		mRingPaintBg = new Paint();
		mRingPaintBg.setAntiAlias(true);
		mRingPaintBg.setColor(mRingBgColor);
		mRingPaintBg.setStyle(Paint.Style.STROKE);
		mRingPaintBg.setStrokeWidth(mStrokeWidth);

		mRingPaint = new Paint();
		mRingPaint.setAntiAlias(true);
		mRingPaint.setStrokeCap(Paint.Cap.ROUND);
		mRingPaint.setColor(mRingColor);
		mRingPaint.setStyle(Paint.Style.STROKE);
		mRingPaint.setStrokeWidth(mStrokeWidth);

		mTextPaint = new Paint();
		mTextPaintBottom = new Paint();

		mTextPaint.setAntiAlias(true);
		mTextPaint.setStyle(Paint.Style.FILL);
		mTextPaint.setColor(Color.BLACK);
		// The digits are three quarters of the radius and the label a quarter of it, which gives
		// 60 and 20 for radius 80.
		mTextPaint.setTextSize(mRadius * 3 / 4);
		mTextPaint.setTypeface(Typeface.createFromAsset(
				getContext().getAssets(), "f_test.OTF"));

		mTextPaintBottom.setAntiAlias(true);
		mTextPaintBottom.setStyle(Paint.Style.FILL);
		mTextPaintBottom.setColor(Color.GRAY);
		mTextPaintBottom.setTextSize(mRadius / 4);

		Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
		mTxtHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);

		Paint.FontMetrics fontMetricsBottom = mTextPaint.getFontMetrics();
		mTxtHeightBottom = (int) Math.ceil(fontMetricsBottom.descent
				- fontMetricsBottom.ascent);
	}

	@Override
	protected void onDraw(Canvas canvas) {

		// Because the centre is taken from the current size on each draw, the drawing follows
		// layout changes.
		mXCenter = getWidth() / 2;
		mYCenter = getHeight() / 2;

		// 画实心圆
		canvas.drawCircle(mXCenter, mYCenter, mRadius, mCirclePaint);

		RectF rectFBg = new RectF();
		rectFBg.left = mXCenter - mRingRadius;
		rectFBg.top = mYCenter - mRingRadius;
		rectFBg.right = mXCenter - mRingRadius + 2 * mRingRadius;
		rectFBg.bottom = mYCenter - mRingRadius + 2 * mRingRadius;
		canvas.drawArc(rectFBg, 0, 360, false, mRingPaintBg);

		// Negative progress leaves only the disc and the empty ring.
		if (mProgress >= 0) {
			RectF rectF = new RectF();
			rectF.left = mXCenter - mRingRadius;
			rectF.top = mYCenter - mRingRadius;
			rectF.right = mXCenter - mRingRadius + 2 * mRingRadius;
			rectF.bottom = mYCenter - mRingRadius + 2 * mRingRadius;

			// -90 puts the start at the top, so progress 100 of 400 sweeps 90 degrees. Android
			// draws a sweep of 360 or more as a complete oval, so values past 400 show a full
			// ring.
			canvas.drawArc(rectF, -90,
					(float) mProgress / mTotalProgress * (float) 360, false,
					mRingPaint);

			String text = mProgress + "";
			// This label is a constant and does not depend on mTotalProgress.
			String textBottom = 400 + "Kcal";

			mTxtWidth = mTextPaint.measureText(text, 0, text.length());
			mTxtWidthBottom = mTextPaintBottom.measureText(textBottom, 0,
					textBottom.length());
			// Text is centred by subtracting half its measured width; the digits' baseline sits a
			// fifth of the text height below the centre.
			canvas.drawText(text, mXCenter - mTxtWidth / 2, mYCenter
					+ mTxtHeight / 5, mTextPaint);
			canvas.drawText(textBottom, mXCenter - mTxtWidthBottom / 2,
					mYCenter + mTxtHeightBottom * 0.6f, mTextPaintBottom);
		}
	}

	/**
	 * Stores the value unchecked and posts an invalidate, which may be done from any thread.
	 */
	public void setProgress(int progress) {
		mProgress = progress;
		postInvalidate();
	}

}
