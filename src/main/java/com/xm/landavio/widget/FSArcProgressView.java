/*
 * Draws a gauge made of a filled disc, a 230-degree background arc and a gradient progress arc
 * over it, with the value as a decimal number in the centre and a unit label below. The
 * constructor reads size and colours from the TasksCompletedView XML attributes and builds the
 * paints once. onDraw recomputes the centre from the current size on every pass. Callers push
 * values through setProgress or setBicycleSpeed, and each of these posts a redraw; setIsMile and
 * setTotalProgress only change state that the next draw picks up.
 */
package com.xm.landavio.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.xm.landavio.R;

public class FSArcProgressView extends View {

	private Context mContext;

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
	private int mTotalProgress = 100;

	public String title = "";
	/**
	 * setBicycleSpeed sets this and nothing clears it, so every later setProgress value is also
	 * shown divided by 100 instead of 10.
	 */
	private boolean isBicycle = false;

	public FSArcProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttrs(context, attrs);
		initVariable();
		// setIsMile looks up its strings through mContext, so it depends on this assignment;
		// initVariable uses getContext() instead.
		mContext = context;
		title = context.getString(R.string.km_hour);
	}

	/**
	 * Changes only the label string and posts no invalidate, so the new unit appears on the next
	 * redraw, for example after setProgress.
	 */
	public void setIsMile(boolean isMile) {
		if (isMile) {
			title = mContext.getString(R.string.ml_hour);
		} else {
			title = mContext.getString(R.string.km_hour);
		}
	}

	public void setTotalProgress(int totalProgress) {
		mTotalProgress = totalProgress;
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
		// The stroke is centred on this radius, so its inner edge meets the disc: radius 80 and
		// stroke 10 give 85, which paints from 80 to 90.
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
		mRingPaintBg.setStrokeCap(Paint.Cap.ROUND);
		mRingPaintBg.setStyle(Paint.Style.STROKE);
		mRingPaintBg.setStrokeWidth(mStrokeWidth);

		mRingPaint = new Paint();
		mRingPaint.setAntiAlias(true);
		mRingPaint.setStrokeCap(Paint.Cap.ROUND);
		mRingPaint.setStyle(Paint.Style.STROKE);
		mRingPaint.setStrokeWidth(mStrokeWidth);

		// mXCenter and mYCenter are still 0 here, so the gradient is centred on the origin; onDraw
		// translates its local matrix to the view centre on each pass.
		int[] colors = { Color.parseColor("#ff0000"),
				Color.parseColor("#e97e5a"), Color.parseColor("#FFEB3B") };
		SweepGradient sweepGradient = new SweepGradient(mXCenter, mYCenter,
				colors, new float[] { 0f, 0.22f, 0.38f });
		mRingPaint.setShader(sweepGradient);

		mTextPaint = new Paint();
		mTextPaintBottom = new Paint();

		mTextPaint.setAntiAlias(true);
		mTextPaint.setStyle(Paint.Style.FILL);
		mTextPaint.setColor(Color.WHITE);
		mTextPaint.setTextSize(mRadius * 3 / 4);
		mTextPaint.setTypeface(Typeface.createFromAsset(
				getContext().getAssets(), "f_test.OTF"));

		mTextPaintBottom.setAntiAlias(true);
		mTextPaintBottom.setStyle(Paint.Style.FILL);
		mTextPaintBottom.setColor(Color.WHITE);
		mTextPaintBottom.setTextSize(mRadius / 4);

		Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
		mTxtHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);

		Paint.FontMetrics fontMetricsBottom = mTextPaint.getFontMetrics();
		mTxtHeightBottom = (int) Math.ceil(fontMetricsBottom.descent
				- fontMetricsBottom.ascent);
	}

	@Override
	protected void onDraw(Canvas canvas) {

		mXCenter = getWidth() / 2;
		mYCenter = getHeight() / 2;
		Matrix shaderMatrix = new Matrix();
		shaderMatrix.setTranslate(mXCenter, mYCenter);
		mRingPaint.getShader().setLocalMatrix(shaderMatrix);

		// 画实心圆
		canvas.drawCircle(mXCenter, mYCenter, mRadius, mCirclePaint);

		RectF rectFBg = new RectF();
		rectFBg.left = mXCenter - mRingRadius;
		rectFBg.top = mYCenter - mRingRadius;
		rectFBg.right = mXCenter - mRingRadius + 2 * mRingRadius;
		rectFBg.bottom = mYCenter - mRingRadius + 2 * mRingRadius;
		mRingPaint.setStrokeCap(Paint.Cap.ROUND);
		// A start of -205 degrees plus a 230-degree sweep ends at +25, so the track is symmetric
		// about -90 (straight up) and leaves a 130-degree gap at the bottom.
		canvas.drawArc(rectFBg, -155f-50, (float) 230, false, mRingPaintBg);

		// Negative progress draws only the disc and the track, with no arc and no text.
		if (mProgress >= 0) {
			RectF rectF = new RectF();
			rectF.left = mXCenter - mRingRadius;
			rectF.top = mYCenter - mRingRadius;
			rectF.right = mXCenter - mRingRadius + 2 * mRingRadius;
			rectF.bottom = mYCenter - mRingRadius + 2 * mRingRadius;

			// Values above the total are clamped to the full 230 degrees; otherwise progress 50 of
			// 100 sweeps 115 degrees and ends straight up.
			if (mProgress > mTotalProgress) {
				canvas.drawArc(rectF, -155f-50, (float) mTotalProgress/mTotalProgress * 230,
						false, mRingPaint);
			} else {
				canvas.drawArc(rectF, -155f-50, (float) mProgress/mTotalProgress * 230,
					false, mRingPaint);
			}
			String text;
			// The value is read as fixed point: 253 shows as "25.3", or as "2.53" in bicycle mode.
			if (isBicycle) {
				text = 1.0f * mProgress / 100 + "";
			} else {
				text = 1.0f * mProgress / 10 + "";
			}
			
			String textBottom = title;

			mTxtWidth = mTextPaint.measureText(text, 0, text.length());
			mTxtWidthBottom = mTextPaintBottom.measureText(textBottom, 0,
					textBottom.length());
			// Both strings are centred by subtracting half their measured width; the digits'
			// baseline sits a fifth of the text height below the centre.
			canvas.drawText(text, mXCenter - mTxtWidth / 2, mYCenter
					+ mTxtHeight / 5, mTextPaint);
			canvas.drawText(textBottom, mXCenter - mTxtWidthBottom / 2,
					mYCenter + mTxtHeightBottom * 0.6f, mTextPaintBottom);
		}
	}
	public void setBicycleSpeed(int speed){
		isBicycle = true;
		setProgress(speed);
	}
	/**
	 * Stores the raw value unchecked and uses postInvalidate, which Android allows from any
	 * thread.
	 */
	public void setProgress(int progress) {
		mProgress = progress;
		postInvalidate();
	}
}
