/*
 * Plots a recorded indoor workout as a chart. initIndoorData parses a bracketed text record into
 * speed, incline and cadence arrays, smooths them with Filtering.linear and stores their extremes;
 * each onDraw stores the canvas and calls frame, which draws the border, dashed grid, titles and
 * three label columns (speed left, cadence centre, incline right), then calls indoorCure for the
 * average-speed box and curves when speed data exists. A pre-draw listener registered at
 * construction derives the margins from the measured size, and every drawing coordinate depends on
 * it having run.
 */
package com.dravitro.indoor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import com.landavio.lib.utils.SetupUtil;
import com.utils.BaseApplication;

import java.util.ArrayList;
import java.util.List;

public class HistoryItemIndoorDraw extends View{
	// --------------画笔-------------------
		Paint framePaint;// 画边框的笔
		Paint ReticularPaint;// 画网格的笔

		// ---------------记录宽高的-----------
		float width; // View宽度
		float height; // view高度
		/**
		 * Multiplies each curve x offset; at 1.0 the last point lands exactly on the right frame
		 * edge.
		 */
		float MultipleX = 1.0F; // X轴的最大放大率
		/**
		 * Set at the start of each onDraw; frame and indoorCure draw only through it, so they must
		 * not be called outside onDraw.
		 */
		Canvas canvas;
		/* view的边距 */
		float marginLeft;// 左边距
		float marginRight;// 右边距
		float marginTop;// 上边距
		float marginBottom;// 下边距
		
		//---------------平均速度--------------
		float averageSpeed;
		Paint averageSpeedPaint;

		List<Float> indoorSpeedList;
		List<Float> indoorInclineList;
		List<Float> indoorDistanceList;
		/**
		 * Smoothed speeds, one per plotted point; indoorInclines always has the same length, while
		 * indoorCadence may be shorter or empty.
		 */
		float[] indoorSpeeds;
		float maxSpeed = 0f;
		float[] indoorInclines;
		float[] indoorDistances;
		float maxIncline = 0f;
		float minIncline = 0f;
		float[] indoorCadence;
		float maxCadence = 0f;
		float minCadence = 0f;

		/**
		 * Speed value at the top grid line; frame recomputes it on every draw from maxSpeed, and
		 * indoorCure scales speeds by it.
		 */
		int maxSpeedLine = 21;
		int maxInclineLine = 14;
		
		float oldLineDistance;
		float newLineDistance;

		String leftbottomText;

		/* 文字 */
		String leftTopText;
		String rightTopText;
		String midTopText;
		Paint leftTopTextPaint;// 画左上文字的Paint
		Paint rightTopTextPaint;// 画右上文字的Paint
		Paint midTopTextPaint;// 画中间顶上文字的Paint
		/**
		 * Cadence axis bottom and top, computed in frame and read by indoorCure in the same draw;
		 * their difference is a positive multiple of 40.
		 */
		int mincadenceLine;
		int maxcadenceLine;
	
	public HistoryItemIndoorDraw(Context context, AttributeSet attrs) {
		super(context, attrs);
		initData();
		initMeasured();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Must be stored before frame runs, because frame and indoorCure take the canvas from this
		// field.
		this.canvas = canvas;
		frame();
		super.onDraw(canvas);
	}

	public void setLeftbottomText(String leftbottomText) {
		this.leftTopText = leftbottomText;
	}

	public void setMidTopText(String midTopText) {
		this.midTopText = midTopText;
	}

	public void setRightTopText(String rightTopText) {
		this.rightTopText = rightTopText;
	}

	private ViewTreeObserver.OnPreDrawListener preDrawListener;

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Removing before adding keeps the listener registered only once, whether or not a detach
		// removed it earlier.
		if (preDrawListener != null) {
			getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
			getViewTreeObserver().addOnPreDrawListener(preDrawListener);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		if (preDrawListener != null) {
			// Unregisters so the observer stops calling into a detached view; onAttachedToWindow
			// adds it again.
			getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
		}
		super.onDetachedFromWindow();
	}

	// 测量宽高并计算边距，首次测量后重绘
	public void initMeasured() {
		ViewTreeObserver vto = this.getViewTreeObserver();
		preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
			// False until the first pre-draw, which cancels that frame so the next one is drawn
			// with the fresh margins.
			boolean resh = false;

			@Override
			public boolean onPreDraw() {
				height = getMeasuredHeight();
				width = getMeasuredWidth();
				// A 1000 by 500 view gets left and right margins of 30 and top and bottom margins
				// of 50; these are recomputed on every pre-draw, so they follow size changes.
				marginLeft = width * 0.03f;
				marginRight = marginLeft;
				marginTop = height * 0.10f;
				marginBottom = height * 0.10f;
				if (!resh) {
					resh = true;
					invalidate();
					// Returning false cancels the pending draw; invalidate schedules another,
					// which proceeds because resh is now true.
					return false;
				}
				return true;
			}
		};
		vto.addOnPreDrawListener(preDrawListener);
	}

	public void initData() {
		framePaint = new Paint();
		framePaint.setAntiAlias(true);
		framePaint.setColor(Color.parseColor("#C1C1C1"));
		
		ReticularPaint = new Paint();
		ReticularPaint.setStyle(Paint.Style.STROKE);
		ReticularPaint.setAntiAlias(true);
		ReticularPaint.setColor(Color.parseColor("#D5D5D5"));

		leftTopTextPaint = new Paint();
		leftTopTextPaint.setAntiAlias(true);
		leftTopTextPaint.setStrokeWidth(3);
		leftTopTextPaint.setColor(Color.parseColor("#e00490CC"));

		rightTopTextPaint = new Paint();
		rightTopTextPaint.setAntiAlias(true);
		rightTopTextPaint.setStrokeWidth(3);
		rightTopTextPaint.setColor(Color.parseColor("#e0FF8442"));

		midTopTextPaint = new Paint();
		midTopTextPaint.setAntiAlias(true);
		midTopTextPaint.setColor(Color.parseColor("#e04CB848"));
		
		averageSpeedPaint = new Paint();
		averageSpeedPaint.setStrokeWidth(3);
		averageSpeedPaint.setAntiAlias(true);
		averageSpeedPaint.setColor(Color.parseColor("#e0FECF8E"));

	}

	public void frame() {
		// New Paint objects on each draw reset the styles, stroke widths and text sizes that the
		// previous frame and indoorCure left on them.
		initData();

		// -----------------------画框---------------------------------

		canvas.drawLine(marginLeft, marginTop, width - marginRight, marginTop, framePaint);
		canvas.drawLine(marginLeft, height - marginBottom, width - marginRight, height - marginBottom, framePaint);
		canvas.drawLine(marginLeft, marginTop, marginLeft, height - marginBottom, framePaint);
		canvas.drawLine(width - marginRight, marginTop, width - marginRight, height - marginBottom, framePaint);
		// 画虚线

		Path path = new Path();
		// Dashes and gaps of 3 pixels each.
		DashPathEffect effects1 = new DashPathEffect(new float[] { 3, 3, 3, 3 }, 3);
		ReticularPaint.setPathEffect(effects1);
		// Seven interior lines split the plot height into eight bands; with plot height 400 and
		// top margin 50 they fall at y = 100, 150 and so on up to 400.
		for (int i = 1; i < 8; i++) {
			canvas.drawLine(marginLeft, (height - marginTop - marginBottom) / 1 / 8 * i + marginTop, width - marginRight,
					(height - marginTop - marginBottom) / 1 / 8 * i + marginTop, ReticularPaint);
		}

		// ------------画文字--------------

		/* 画左上文字 */
		if (leftTopText != null) {
			// Title text is 30% of the top margin (15 px for a 50 px margin) and its baseline sits
			// at 80% of that margin.
			leftTopTextPaint.setTextSize(marginTop * 0.30F);
			canvas.drawText(leftTopText, marginLeft + marginLeft * 0.08f, marginTop - marginTop * 0.2F, leftTopTextPaint);
		}

		/* 画右上文字 */
		if (rightTopText != null) {
			rightTopTextPaint.setTextSize(marginTop * 0.30F);
			canvas.drawText(rightTopText, width - width * 0.03f * 4.8f - marginLeft, marginTop - marginTop * 0.2f, rightTopTextPaint);
		}

		/* 画中间顶上文字 */
		if (midTopText != null && maxCadence >= 0.0F) {
			midTopTextPaint.setTextSize(marginTop * 0.30F);
			canvas.drawText(midTopText, width / 2 - width * 0.06f, marginTop - marginTop * 0.2f, midTopTextPaint);
		}

		// 画网格下表格
		SetupUtil setuputil = new SetupUtil(BaseApplication.getInstance());
		if (setuputil.isEnglishUnit()) {
			// For maxSpeed 10.0: (int) 10.9 is 10, integer 10 / 8 * 8 + 8 gives 16, then 16 /
			// 1.6093 * 2 truncates to 19.
			maxSpeedLine = (int) (((int) ((int) maxSpeed + .9) / 8 * 8 + 8) / 1.6093 * 2);
		} else {
			// Rounds up to a multiple of 8 and adds 8 more: maxSpeed 10 gives 24, 16 gives 24, 0
			// gives 8.
			maxSpeedLine = ((int) Math.ceil((double) (maxSpeed / 8))) * 8 + 8;
		}

		for (int i = 0; i < 8; i++) {
			// Integer division: a top of 24 yields labels 0, 3 up to 21 from the bottom line
			// upward; the top line gets no label.
			String degrees = "" + maxSpeedLine / 8 * i;
			canvas.drawText(degrees, marginLeft + width * 0.01f, (height - marginTop - marginBottom) / 8 * (8 - i) + marginTop,
					leftTopTextPaint);
		}

		if (maxCadence > 0) {
			// minCadence 62 and maxCadence 130 give a floor of 60 and ceil(70 / 40) = 2, so a top
			// of 140 and a label step of 10.
			mincadenceLine = (int) (Math.floor(minCadence / 5) * 5);
			maxcadenceLine = mincadenceLine + (Math.max(1, (int) Math.ceil((maxCadence - mincadenceLine) / 40f)) * 40);

			for (int i = 7; i >= 0; i--) {
				String degrees = ""
						+ (mincadenceLine + ((maxcadenceLine - mincadenceLine) / 8 * i) + 4) / 5 * 5;
				canvas.drawText(degrees, width / 2 - marginLeft * 0.08f, (height - marginTop - marginBottom) / 8 * (8 - i) + marginTop,
						midTopTextPaint);
			}
		} else {
			// Without cadence data the centre column shows 0 to 7.
			for (int i = 7; i >= 0; i--) {
				String degrees = "" + i;
				canvas.drawText(degrees, width / 2 - marginLeft * 0.08f, (height - marginTop - marginBottom) / 8 * (8 - i) + marginTop,
						midTopTextPaint);
			}
		}

		// Both branches compute the same top: maxIncline 5 gives 16 and labels 0, 2 up to 14,
		// while no positive incline gives 8 and labels 0 to 7.
		if (maxIncline > 0) {
			// 画右边8个刻度
			maxInclineLine = ((int) Math.ceil((double) (maxIncline / 8))) * 8 + 8;
			for (int i = 0; i < 8; i++) {
				String degrees = "" + maxInclineLine / 8 * i;
				// Each character moves the label 1% of the width left, so longer numbers end near
				// the same right edge.
				canvas.drawText(degrees, width - width * 0.03f - degrees.length() * width * 0.01f - marginLeft,
						(height - marginTop - marginBottom) / 8 * (8 - i) + marginTop, rightTopTextPaint);
			}
		} else {
			maxInclineLine = ((int) Math.ceil((double) (maxIncline / 8))) * 8 + 8;
			for (int i = 0; i < 8; i++) {
				String degrees = "" + maxInclineLine / 8 * i;
				canvas.drawText(degrees, width - width * 0.03f - degrees.length() * width * 0.01f - marginLeft,
						(height - marginTop - marginBottom) / 8 * (8 - i) + marginTop, rightTopTextPaint);
			}
		}

		if (indoorSpeeds != null && indoorSpeeds.length > 0) {
			// The curves are scaled by this top, computed like the metric axis whatever the unit
			// setting.
			maxSpeedLine = ((int) Math.ceil((double) (maxSpeed / 8))) * 8 + 8;
			indoorCure();
		}
	}
	
	/**
	 * Maps a value v to y = bottom edge - plotHeight / axisTop * v and point i to x = marginLeft +
	 * plotWidth / (n - 1) * i; with plot height 400 and top 24, speed 12 sits 200 px above the
	 * bottom. Needs indoorSpeeds non-empty and the axis tops set by frame in the same draw.
	 */
	public void indoorCure() {
		averageSpeedPaint.setStyle(Paint.Style.STROKE);
		Path pathAverageSpeed = new Path();
		pathAverageSpeed.moveTo(marginLeft, height - marginBottom);
		// Outlines a box from the bottom edge up to the average speed, shifted one pixel down,
		// across the plot width.
		pathAverageSpeed.lineTo(marginLeft, height - marginBottom - (height - marginTop - marginBottom) / maxSpeedLine * averageSpeed + 1);
		pathAverageSpeed.lineTo((width - marginRight) * MultipleX, height - marginBottom - (height - marginTop - marginBottom) / maxSpeedLine * averageSpeed + 1);
		pathAverageSpeed.lineTo((width - marginRight) * MultipleX, height - marginBottom);
		pathAverageSpeed.close();
		canvas.drawPath(pathAverageSpeed, averageSpeedPaint);
		
		Path speedPath = new Path();
		speedPath.moveTo(marginLeft, height - marginBottom - (height - marginTop - marginBottom) / maxSpeedLine * indoorSpeeds[0]);
		leftTopTextPaint.setStyle(Paint.Style.STROKE);
		// Only passes with i > 0 draw, each from point i - 1 to point i, so n samples give n - 1
		// segments.
		for (int i = 0; i < indoorSpeeds.length; i++) {
			if (i > 0) {
				canvas.drawLine((width - marginLeft - marginRight) / (indoorSpeeds.length - 1) * (i - 1) * MultipleX + marginLeft,
						height - marginBottom - (height - marginTop - marginBottom) / maxSpeedLine * indoorSpeeds[i - 1],
						(width - marginLeft - marginRight) / (indoorSpeeds.length - 1) * i * MultipleX + marginLeft,
						height - marginBottom - (height - marginTop - marginBottom) / maxSpeedLine * indoorSpeeds[i],
						leftTopTextPaint);
			}
		}
		
		// indoorInclines is filled in the same loop as indoorSpeeds, so here it is non-empty and
		// the same length.
		if (maxIncline > 0) {
			Path inclinePath = new Path();
			inclinePath.moveTo(marginLeft,
					height - marginBottom - (height - marginTop - marginBottom) / maxInclineLine * indoorInclines[0]);
			rightTopTextPaint.setStyle(Paint.Style.STROKE);
			for (int i = 0; i < indoorInclines.length; i++) {
				if (i > 0) {
					canvas.drawLine((width - marginLeft - marginRight) / (indoorInclines.length - 1) * (i - 1) * MultipleX + marginLeft,
							height - marginBottom - (height - marginTop - marginBottom) / maxInclineLine * indoorInclines[i - 1],
							(width - marginLeft - marginRight) / (indoorInclines.length - 1) * i * MultipleX + marginLeft,
							height - marginBottom - (height - marginTop - marginBottom) / maxInclineLine * indoorInclines[i],
							rightTopTextPaint);
				}
			}
		}
		
		// maxCadence > 0 means some cadence value is at least 5, so the array is non-empty; values
		// are placed relative to mincadenceLine over the axis span.
		if (maxCadence > 0) {
			Path cadencePath = new Path();
			cadencePath.moveTo((width - marginLeft - marginRight) / (indoorCadence.length - 1) * 0 + marginLeft,
					height - marginBottom - (height - marginTop - marginBottom) / (maxcadenceLine - mincadenceLine)
					* ((indoorCadence[0] - mincadenceLine)));
			// initData sets no stroke width for this paint, so the cadence line width is set here,
			// after the centre labels were drawn.
			midTopTextPaint.setStrokeWidth(3);
			midTopTextPaint.setStyle(Paint.Style.STROKE);
			for (int i = 0; i < indoorCadence.length; i++) {
				if (i > 0) {
					canvas.drawLine((width - marginLeft - marginRight) / (indoorCadence.length - 1) * (i - 1) * MultipleX + marginLeft,
							height - marginBottom - (height - marginTop - marginBottom) / (maxcadenceLine - mincadenceLine)
									* ((indoorCadence[i - 1] - mincadenceLine)),
							(width - marginLeft - marginRight) / (indoorCadence.length - 1) * i * MultipleX + marginLeft,
							height - marginBottom - (height - marginTop - marginBottom) / (maxcadenceLine - mincadenceLine)
									* ((indoorCadence[i] - mincadenceLine)),
							midTopTextPaint);
				}
			}
		}
	}

	/**
	 * Input is read as bracketed comma lists joined by "],": "[[5,1,80,0,0,10],[6,2,82,0,0,20]]"
	 * splits into two pieces, and removing every "[" and the final "]]" leaves "5,1,80,0,0,10" and
	 * "6,2,82,0,0,20". In records with six or more fields, fields 0, 1, 2 and 5 are speed,
	 * incline, the value plotted as cadence, and distance; shorter records give only speed divided
	 * by 10 and incline. Unparseable numbers make Float.valueOf throw NumberFormatException.
	 */
	public void initIndoorData(String items, float averageSpeed) {
		Log.i("adsadsadsadsadsad", items);
		this.averageSpeed = averageSpeed;
		String[] itemsArray = items.split("\\],");
		// With fewer than two pieces only averageSpeed changes; the previous arrays and maxima are
		// kept.
		if (itemsArray.length < 2) {
			return;
		}
		List<Float> indoorSpeedList = new ArrayList<Float>();
		List<Float> indoorInclineList = new ArrayList<Float>();
		List<Float> indoorDistanceList = new ArrayList<Float>();
		int calcRate = 0;
		float totalSpeed = 0;
		float averageIncline = 0;
		float averageCadence = 0;
		float oldDistance = 0;
		for (int i = 0; i < itemsArray.length; i++) {
			itemsArray[i] = itemsArray[i].replaceAll("\\[", "").replaceAll("\\]\\]", "");
			String[] items1 = itemsArray[i].split(",");
			if (items1.length > 5) {
				// Over 50 records, samples are summed until the distance field has grown by at
				// least 50 since the last emitted point, then their mean becomes one point;
				// distances 10 to 50 in steps of 10 give one point averaging five records. Samples
				// after the last emitted point are dropped.
				if (itemsArray.length > 50) {
					// 数据较多时按每50距离取平均值
					calcRate++;
					totalSpeed = totalSpeed + Float.valueOf(items1[0]);
					averageIncline = averageIncline + Float.valueOf(items1[1]);
					averageCadence = averageCadence + Float.valueOf(items1[2]);
					if (Float.valueOf(items1[5]) - oldDistance >= 50) {
						oldDistance = Float.valueOf(items1[5]);
						indoorSpeedList.add(totalSpeed / calcRate);
						indoorInclineList.add(averageIncline / calcRate);
						indoorDistanceList.add(averageCadence / calcRate);
						calcRate = 0;
						totalSpeed = 0;
						averageIncline = 0;
						averageCadence = 0;
					}
				} else {
					indoorSpeedList.add(Float.valueOf(items1[0]));
					indoorInclineList.add(Float.valueOf(items1[1]));
					indoorDistanceList.add(Float.valueOf(items1[2]));
				}
			} else {
				// Short records add no cadence value, so indoorCadence can end up shorter than the
				// other two arrays.
				indoorSpeedList.add(Float.valueOf(items1[0]) / 10);
				indoorInclineList.add(Float.valueOf(items1[1]));
			}

		}
		indoorSpeeds = new float[indoorSpeedList.size()];
		indoorInclines = new float[indoorInclineList.size()];
		indoorCadence = new float[indoorDistanceList.size()];
		for (int i = 0; i < indoorSpeeds.length; i++) {
			indoorSpeeds[i] = indoorSpeedList.get(i);
			indoorInclines[i] = indoorInclineList.get(i);
		}
		for (int i = 0; i < indoorCadence.length; i++) {
			indoorCadence[i] = indoorDistanceList.get(i);
		}
		Filtering filter = new Filtering();
		// linear smooths in place and leaves arrays shorter than five points unchanged.
		filter.linear(indoorSpeeds, indoorSpeeds.length);
		filter.linear(indoorInclines, indoorInclines.length);
		filter.linear(indoorCadence, indoorCadence.length);
		// Maxima are taken after smoothing and before negatives are clamped. They start from zero
		// on each call.
		maxSpeed = 0f;
		maxIncline = 0f;
		maxCadence = 0f;
		for (int i = 0; i < indoorSpeeds.length; i++) {
			if (indoorSpeeds[i] > maxSpeed) {
				maxSpeed = indoorSpeeds[i];
			}
			if (indoorInclines[i] > maxIncline) {
				maxIncline = indoorInclines[i];
			}
			if (indoorSpeeds[i] < 0) {
				indoorSpeeds[i] = 0;
			}
			if (indoorInclines[i] < 0) {
				indoorInclines[i] = 0;
			}
		}
		for (int i = 0; i < indoorCadence.length; i++) {
			if (indoorCadence[i] > maxCadence) {
				maxCadence = indoorCadence[i];
			}
			if (indoorCadence[i] < 0) {
				indoorCadence[i] = 0;
			}
		}
		// Peaks under 5 count as no cadence: the curve is skipped and the centre column shows 0 to
		// 7.
		if (maxCadence < 5) {
			maxCadence = 0;
		}
		// The minimum starts from the peak and drops to the smallest clamped value, so it stays 0
		// when the peak was reset to 0.
		minCadence = maxCadence;
		for (int i = 0; i < indoorSpeeds.length; i++) {
			if (indoorInclines[i] < minIncline) {
				minIncline = indoorSpeeds[i];
			}
		}
		for (int i = 0; i < indoorCadence.length; i++) {
			if (indoorCadence[i] < minCadence) {
				minCadence = indoorCadence[i];
			}
		}
	}
}
