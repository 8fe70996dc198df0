/*
 * Draws one outdoor workout as a chart: a framed grid of eight horizontal bands, speed labels on
 * the left, cadence labels in the middle and altitude labels on the right. Once samples are loaded
 * it also draws the speed, altitude and cadence lines and six distance ticks along the bottom.
 * initOutdoorData parses a bracketed record string into averaged, smoothed arrays and records
 * their extremes. frame, run from onDraw, turns those extremes into rounded axis bounds and calls
 * outdoorCure to plot. A pre-draw listener records the measured size and margins, and the header
 * strings are drawn only when their setters gave non-null text.
 */
package com.dravitro.indoor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import com.landavio.lib.utils.SetupUtil;
import com.utils.Arith;
import com.utils.BaseApplication;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class HistoryItemOutdoorDraw extends View {

	 /**
	  * Filled by initOutdoorData with one entry per mileage bucket, all three the same length;
	  * while OutdoorSpeed is null or empty, frame skips the plotting step.
	  */
	 float[] OutdoorSpeed;
	 float[] OutdoorAltitude;
	 float[] OutdoorCadence;
	 /**
	  * Replaced on every onDraw so frame and outdoorCure draw on the current canvas.
	  */
	 Canvas canvas;
	 Paint framePaint;
	 Paint leftTopTextPaint;
	 Paint rightTopTextPaint;
	 Paint midTopTextPaint;
	 Paint ReticularPaint;
	 Paint altitudeShader;
	 Paint averageSpeedPaint;
	 Paint leftbottomTextPaint;
	 Paint bottomTextPaint;
	
	 /**
	  * Written by the pre-draw listener; all stay zero until the first layout pass.
	  */
	 float width;
	 float height;
	 float marginLeft;
	 float marginRight;
	 float marginTop;
	 float marginBottom;
	 /**
	  * Set by initOutdoorData; the maxima are compared against the stored values, so they only
	  * grow across calls.
	  */
	 float maxSpeed=0f;
	 float maxAltitude=0f;
	 float minAltitude=0f;
	 float maxCadence=0f;
	 float minCadence=0f;
	 float averageSpeed;
	 String rightTopText;
	 String leftTopText;
	 String leftbottomText;
	 String midTopText;
	
	 int maxspeedLine;// 最大的速度数量
	 int maxaltitudeLine;// 最大的高度数量
	 int minaltitudeLine;// 最小的高度数量
	 /**
	  * Cadence axis bounds, recomputed by frame on each draw.
	  */
	 int maxcadenceLine;
	 int mincadenceLine;
	 /**
	  * Total distance; frame splits it into six equal parts for the bottom labels.
	  */
	 float OutdoorDistance;
	 float newLineDistance;
	 float oldLineDistance;
	 /**
	  * Multiplies every plotted x coordinate; at 1 the curves span exactly the grid width.
	  */
	 float MultipleX = 1;
	 float maxDistance=0f;
	/**
	 * Paints exist before the layout listener is attached, but sizes stay zero until the first
	 * pre-draw.
	 */
	public HistoryItemOutdoorDraw(Context context, AttributeSet attrs) {
		super(context, attrs);
		initData();
		
		initMeasured();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		this.canvas = canvas;
		frame();// 做函数调用
		super.onDraw(canvas);
	}

	public void setLeftTopText(String leftTopTextex) {
		leftTopText = leftTopTextex;
	}
	
	public void setLeftbottomText(String leftbottomTextex) {
		leftbottomText = leftbottomTextex;
	}

	public void setRightTopText(String owner) {
		rightTopText = owner;
	}
	public void setMidTopText(String cal) {
		midTopText = cal;
	}
	
	
	/**
	 * Side margins are 3% of the width and top and bottom margins 10% of the height; a 600x400
	 * view gives 18 and 40. The flag lives in the listener, so only its first call cancels a draw,
	 * and later calls recompute the same values.
	 */
	public void initMeasured() {
		ViewTreeObserver vto = this.getViewTreeObserver();
		vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			boolean refreshed = false;

			@Override
			public boolean onPreDraw() {
				height = HistoryItemOutdoorDraw.this.getMeasuredHeight();
				width = HistoryItemOutdoorDraw.this.getMeasuredWidth();
				marginLeft = width * 0.03f;
				marginRight = marginLeft;
				marginTop = height * 0.1f;
				marginBottom = height * 0.1f;
				// Skip the first draw once the size is known and redraw with the margins
				if (!refreshed) {
					refreshed = true;
					HistoryItemOutdoorDraw.this.invalidate();
					return false;
				}

				return true;
			}
		});
	}

	/**
	 * Builds new Paint objects; frame calls this on each draw, so text sizes and stroke styles set
	 * during the previous draw are discarded.
	 */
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
		leftTopTextPaint.setColor(Color.parseColor("#0490CC"));
		
		rightTopTextPaint = new Paint();
		rightTopTextPaint.setAntiAlias(true);
		rightTopTextPaint.setColor(Color.parseColor("#e0FF8442"));
		
		leftbottomTextPaint = new Paint();
		leftbottomTextPaint.setAntiAlias(true);
		leftbottomTextPaint.setColor(Color.parseColor("#e0ffffff"));
		
		midTopTextPaint = new Paint();
		midTopTextPaint.setAntiAlias(true);
		midTopTextPaint.setColor(Color.parseColor("#4CB848"));
		averageSpeedPaint = new Paint();
		averageSpeedPaint.setStrokeWidth(3f);
		averageSpeedPaint.setAntiAlias(true);
		averageSpeedPaint.setColor(Color.parseColor("#e0FECF8E"));
		
		bottomTextPaint = new Paint();
		bottomTextPaint.setAntiAlias(true);
		bottomTextPaint.setTextSize(18f);
		bottomTextPaint.setColor(Color.WHITE);
	}

	/**
	 * Draws border, grid, headers and axis labels on each pass, then the curves only when speed
	 * data exists. With no data the extremes are zero, giving a speed axis of 0 to 8, altitude 0
	 * to 40 and cadence 0 to 0.
	 */
	public void frame() {
		initData();
		canvas.drawLine(marginLeft, marginTop, width - marginRight, marginTop,
				framePaint);
		canvas.drawLine(marginLeft, height - marginBottom, width - marginRight,
				height - marginBottom, framePaint);
		canvas.drawLine(marginLeft, marginTop, marginLeft, height
				- marginBottom, framePaint);
		canvas.drawLine(width - marginRight, marginTop, width - marginRight,
				height - marginBottom, framePaint);

		// Three on, three off, phase 3; shared by the horizontal grid and the vertical distance
		// lines.
		DashPathEffect effects = new DashPathEffect(new float[] { 3f, 3f, 3f,
				3f }, 3);
		ReticularPaint.setPathEffect(effects);

		// Seven inner lines cut the plot height into eight equal bands, and the label rows below
		// sit on the same positions.
		for (int i = 1; i < 8; i++) {
			canvas.drawLine(marginLeft, marginTop + i / 1f
					* (height - marginTop - marginBottom) / 8, width
					- marginRight, marginTop + i / 1f
					* (height - marginTop - marginBottom) / 8, ReticularPaint);
		}

		// Text sizes follow the top margin, so labels scale with the view height.
		leftTopTextPaint.setTextSize(marginTop * 0.3f);
		if (leftTopText != null) {
			canvas.drawText(leftTopText, marginLeft + marginLeft * 0.08f,
					marginTop - marginTop * 0.2f, leftTopTextPaint);// 制作文件文字坐标
		}
		if (leftbottomText != null) {
			leftbottomTextPaint.setTextSize(marginTop * 0.3f);
			canvas.drawText(leftbottomText, marginLeft + marginLeft * 0.08f,
					height - marginTop + marginTop * 0.5f, leftbottomTextPaint);// 制作文件文字坐标
		}

		if (rightTopText != null) {
			rightTopTextPaint.setTextSize(marginTop * 0.3f);
			// Anchored 14.4% of the width plus the left margin in from the right edge.
			canvas.drawText(rightTopText, width - width * 0.03f * 4.8f - marginLeft,
					marginTop - marginTop * 0.2f, rightTopTextPaint);// 制作文件文字坐标
		}
		if (midTopText != null) {
			midTopTextPaint.setTextSize(marginTop * 0.3f);
			canvas.drawText(midTopText, width / 2 - width * 0.06f,
					marginTop - marginTop * 0.2f, midTopTextPaint);// 制作文件文字坐标
		}
		float speedUnit = 1f;
		if (new SetupUtil(BaseApplication.getInstance()).isEnglishUnit()) {
			// For imperial units the metric labels are divided by 1.6093 and shown to one
			// decimal.
			speedUnit = 1.6093f;
			// maxSpeed is truncated and then rounded down to a multiple of 8 before adding 8; for
			// 13.7 this gives 13, then 8, then 16, so each band is 2.
			maxspeedLine = (int) ((int) maxSpeed + 0.9) / 8 * 8 + 8;
		} else {
			maxspeedLine = (int) ((int) maxSpeed + 0.9) / 8 * 8 + 8;
		}
		
		// Rows run from the top (i=7) to the baseline (i=0) using integer steps; in imperial mode,
		// band 7 at 16 is 14/1.6093, shown as 8.7.
		for (int i = 7; i >= 0; i--) {
			canvas.drawText(speedUnit == 1f ? "" + maxspeedLine / 8 * i : "" + Math.round(maxspeedLine / 8 * i / speedUnit * 10) / 10f, marginLeft + width
					* 0.01f, (height - marginTop - marginBottom)/8*(8-i)
					+ marginTop, leftTopTextPaint);// 制作文件文字坐标
		}
		// The cadence axis starts at the minimum floored to a multiple of 5 and spans a multiple
		// of 40, so each band step is a multiple of 5; min 72 and max 168 give 70 and 70+3*40=190.
		mincadenceLine = (int) (Math.floor(minCadence / 5f) * 5);
		maxcadenceLine = (int) (Math
				.ceil((maxCadence-mincadenceLine) / 40f) * 40) + mincadenceLine;
		int ces=0;
		for (int i = 7; i >= 0; i--) {
			ces=mincadenceLine + (maxcadenceLine - mincadenceLine) / 8 * i;
			// Rounds up to a multiple of 5, which leaves these values as they are because both
			// ends and the step already are.
			canvas.drawText(""+(ces+4)/5*5, width / 2 - marginLeft
					* 0.08f, (height - marginTop - marginBottom)/8*(8-i)
					+ marginTop, midTopTextPaint);// 制作文件文字坐标
		}
		if (new SetupUtil(BaseApplication.getInstance()).isEnglishUnit()) {
			// Bounds are worked out in metric, floored to 10 with a span of at least one 40 step,
			// and only then are both ends scaled by 3.2808 for the labels.
			minaltitudeLine = (int) (Math.floor(minAltitude / 10f) * 10);
			maxaltitudeLine = (int) ((int) (minaltitudeLine + (int) (Math.max(1, Math
					.ceil((maxAltitude - minaltitudeLine) / 40f)) * 40))*3.2808);
			minaltitudeLine = (int) (minaltitudeLine * 3.2808);
		} else {
			minaltitudeLine = (int) (Math.floor(minAltitude / 10f) * 10);
			maxaltitudeLine = (int) (minaltitudeLine + (int) (Math.max(1, Math
					.ceil((maxAltitude - minaltitudeLine) / 40f)) * 40));
		}
		
		int alt=0;
		// Eight labels from the baseline (i=0) upward, stepping by the span over eight; a 120 to
		// 200 axis labels 120, 130, up to 190.
		for (int i = 0; i < 8; i++) {
			// Each label is rounded to a whole number.
			alt=(int) Arith.div(minaltitudeLine + Arith.div(maxaltitudeLine -

					minaltitudeLine, 8,1) * i, 1.0, 0);
			// Moves left by 1% of the width per character, so longer labels stay inside the right
			// border.
			canvas.drawText("" + alt, width - width * 0.03f-(alt+"").length()*width*0.01f- marginLeft,
					(height - marginTop - marginBottom)/8*(8-i) + marginTop,
					rightTopTextPaint);// 制作文件文字坐标
		}
		// Bounds are recomputed in metric here, so the curves use data units even after imperial
		// labels have been drawn.
		if (OutdoorSpeed != null && OutdoorSpeed.length > 0) {
			maxspeedLine = (int) ((int) maxSpeed + 0.9) / 8 * 8 + 8;// 最大一条轴线的数量
			minaltitudeLine = (int) (Math.floor(minAltitude / 10f) * 10);
			maxaltitudeLine = (int) (minaltitudeLine + (int) (Math.max(1, Math
					.ceil((maxAltitude - minaltitudeLine) / 40f)) * 40));
			outdoorCure();
			// Vertical lines fall at each sixth of the width, the sixth on the right border, each
			// labelled with that fraction of OutdoorDistance rounded half-up to two decimals; 12.5
			// gives 2.08, 4.17, up to 12.5.
			float outdoorSize=OutdoorDistance / 6.0f;
			for (int i = 1; i < 7; i++) {
				canvas.drawLine(
								marginLeft
										+ i
										* (width - marginLeft - marginRight)
										* MultipleX
										/ 1 / 6,
								marginTop,
								marginLeft
										+ i
										* (width - marginLeft - marginRight)
										* MultipleX
										/ 1 / 6,
								height - marginTop, ReticularPaint);
				float strings = new BigDecimal(outdoorSize * i).setScale(2,   BigDecimal.ROUND_HALF_UP).floatValue();
				canvas.drawText(
						strings + "",marginLeft - width * 0.03f
						+ i
								* (width - marginLeft - marginRight)
								* MultipleX
								/ 1 / 6, height - marginTop + marginTop * 0.5f, bottomTextPaint);
			}
		}

	}

	/**
	 * Uses the bounds frame has just set; sample i sits at i/(n-1) of the plot width, so the first
	 * and last samples fall on the left and right grid edges.
	 */
	public void outdoorCure() {
		averageSpeedPaint.setStyle(Paint.Style.STROKE);
		Path averagespeedCurve=new Path();
		averagespeedCurve.moveTo(marginLeft,	height - marginBottom);
		// Height is averageSpeed on the speed scale, measured up from the baseline and lowered by
		// one pixel.
		averagespeedCurve.lineTo(marginLeft,	height - marginBottom- (height - marginTop - marginBottom)/ (maxspeedLine )*averageSpeed+1);
		averagespeedCurve.lineTo((width - marginRight)*MultipleX,	height - marginBottom- (height - marginTop - marginBottom)/ (maxspeedLine )*averageSpeed+1);
		averagespeedCurve.lineTo((width - marginRight)*MultipleX,	height - marginBottom);
		averagespeedCurve.close();
		
		Path outdoorAltitude = new Path();

		outdoorAltitude.moveTo(
				marginLeft,
				height
						- marginBottom
						- (height - marginTop - marginBottom)
						/ (maxaltitudeLine - minaltitudeLine)
						* (OutdoorAltitude[0] - minaltitudeLine));// 设置起点
		// The altitude curve reuses the right label paint, so it shares that color; initData
		// resets its style on the next draw.
		rightTopTextPaint.setStrokeWidth(3);
		rightTopTextPaint.setStyle(Paint.Style.STROKE);
		// Each segment joins two neighbouring samples; y is the baseline minus the sample's share
		// of the altitude span, so 160 on a 120 to 200 axis with a 320 px plot sits 160 px up.
		for (int i = 1; i < OutdoorAltitude.length; i++) {
			canvas.drawLine(
					(width - marginLeft - marginRight)
							/ (OutdoorAltitude.length - 1) * (i - 1) * MultipleX
							+ marginLeft,
					height - marginBottom - (height - marginTop - marginBottom)
							/ (maxaltitudeLine - minaltitudeLine)
							* (OutdoorAltitude[i - 1] - minaltitudeLine),
					(width - marginLeft - marginRight)
							/ (OutdoorAltitude.length - 1) * i * MultipleX
							+ marginLeft,
					height - marginBottom - (height - marginTop - marginBottom)
							/ (maxaltitudeLine - minaltitudeLine)
							* (OutdoorAltitude[i] - minaltitudeLine),
					rightTopTextPaint);
		}

		// 绘制速度曲线路径

		Path outdoorSpeed = new Path();
		outdoorSpeed.moveTo(((width - marginLeft - marginRight)
				/ (OutdoorSpeed.length - 1) * 0 + marginLeft), height
				- marginBottom - (height - marginTop - marginBottom)
				/ maxspeedLine * OutdoorSpeed[0]);// 设置起点
		// Speed uses the left label paint on a zero-based scale, rising plotHeight/maxspeedLine
		// pixels per unit.
		leftTopTextPaint.setStrokeWidth(3);
		leftTopTextPaint.setStyle(Paint.Style.STROKE);
		for (int i = 0; i < OutdoorSpeed.length; i++) {
			if (i > 0) {
				canvas.drawLine(
						(width - marginLeft - marginRight)
								/ (OutdoorSpeed.length - 1) * (i - 1)
								* MultipleX + marginLeft,
						height - marginBottom - (height - marginTop - marginBottom)
								/ maxspeedLine * OutdoorSpeed[i - 1],

						(width - marginLeft - marginRight)
								/ (OutdoorSpeed.length - 1) * i * MultipleX
								+ marginLeft,
						height - marginBottom - (height - marginTop - marginBottom)
								/ maxspeedLine * OutdoorSpeed[i],
						leftTopTextPaint);
			}

		}

		Path outdoorCadence = new Path();
		outdoorCadence
				.moveTo((width - marginLeft - marginRight)
						/ (OutdoorCadence.length - 1) * 0 + marginLeft,
						height
								- marginBottom
								- (height - marginTop - marginBottom)
								/ (maxcadenceLine - mincadenceLine)
								* (OutdoorCadence[0] - mincadenceLine));// 设置起点
		// Cadence uses the middle label paint and is offset by mincadenceLine, as altitude is by
		// minaltitudeLine.
		midTopTextPaint.setStrokeWidth(3);
		midTopTextPaint.setStyle(Paint.Style.STROKE);
		// Bounded by the altitude length, which initOutdoorData makes equal to the cadence length.
		for (int i = 0; i < OutdoorAltitude.length; i++) {
			if (i > 0) {
				canvas.drawLine(
						(width - marginLeft - marginRight)
								/ (OutdoorCadence.length - 1) * (i - 1)
								* MultipleX + marginLeft,
						height - marginBottom - (height - marginTop - marginBottom)
								/ (maxcadenceLine - mincadenceLine)
								* (OutdoorCadence[i-1] - mincadenceLine),
						(width - marginLeft - marginRight)
								/ (OutdoorCadence.length - 1) * i * MultipleX
								+ marginLeft,
						height - marginBottom - (height - marginTop - marginBottom)
								/ (maxcadenceLine - mincadenceLine)
								* (OutdoorCadence[i] - mincadenceLine),
						midTopTextPaint);
			}
		}

	}
	
	/**
	 * Each bracketed record needs at least eight comma-separated numbers: speed, altitude and
	 * cadence at 0 to 2 and a running mileage at 7. With fewer than two records, only averageSpeed
	 * and OutdoorDistance change.
	 */
	public void initOutdoorData(float Distance, String position,
			float averagespeed) {
		averageSpeed=averagespeed;
		OutdoorDistance = Distance;
		String[] spl = position.split("\\],");// 将这个完整的数据分割为数组
		if (spl.length < 2) {
			return;
		}
		List<Float> outdoorSpeed = new ArrayList<Float>();
		List<Float> outdoorAltitude = new ArrayList<Float>();
		List<Float> outdoorCadence = new ArrayList<Float>();
		float averageSpeed = 0;
		float averageAltitude = 0;
		float averageCadence = 0;
		float mileage = 0;
		float count = 0;
		for (int j = 0; j < spl.length; j++) {
			// Removing each "[" and the closing "]]" leaves bare numbers, since split has already
			// taken the "]," between records.
			spl[j] = spl[j].replaceAll("\\[", "");
			spl[j] = spl[j].replaceAll("\\]\\]", "");

			String[] spils = spl[j].split(",");// 拆分结果

			count++;
			averageSpeed += Float.valueOf(spils[0]);
			averageAltitude += Float.valueOf(spils[1]);
			averageCadence += Float.valueOf(spils[2]);
				
			// Average the samples over every 50 units of mileage
			if ((Float.valueOf(spils[7])-mileage) >= 50.0f) {
				
				// A bucket closes on the first record at least 50 past the last close; mileages 0,
				// 20, 55, 90, 110 close at 55 with three records and at 110 with two, and records
				// after the final close are dropped.
				mileage = Float.valueOf(spils[7]);
				outdoorSpeed.add(averageSpeed/count);
				outdoorAltitude.add(averageAltitude/count);
				outdoorCadence.add(averageCadence/count);
					averageSpeed=0;
					averageAltitude=0;
					averageCadence=0;
					count=0;
				
			}

		}
		OutdoorSpeed = new float[outdoorSpeed.size()];//剩余速度对应里程的数组
		OutdoorAltitude = new float[outdoorAltitude.size()];//剩余海拔对应里程的数组
		OutdoorCadence = new float[outdoorCadence.size()];//剩余步频对应里程的数组
		for(int i=0;i<OutdoorSpeed.length;i++){
			OutdoorSpeed[i]=outdoorSpeed.get(i);
			OutdoorAltitude[i]=outdoorAltitude.get(i);
			OutdoorCadence[i]=outdoorCadence.get(i);
		}
		// Extremes below are taken after smoothing, so the axis bounds fit the smoothed curves.
		Filtering m_Filter = new Filtering();
		m_Filter.quadratic(OutdoorSpeed, OutdoorSpeed.length);//速度平滑处理
		m_Filter.quadratic(OutdoorAltitude, OutdoorAltitude.length);//海拔平滑处理
		m_Filter.quadratic(OutdoorCadence, OutdoorCadence.length);//频率平滑处理
		// Maxima start from the stored fields, which begin at 0, so all-negative altitudes still
		// leave maxAltitude at 0.
		for (int i = 0; i < OutdoorSpeed.length; i++) {
			
			if (OutdoorSpeed[i] > maxSpeed) {
				maxSpeed = OutdoorSpeed[i];
			}
			if (OutdoorAltitude[i] > maxAltitude) {
				maxAltitude = OutdoorAltitude[i];
			}
			if (OutdoorCadence[i] > maxCadence) {
				maxCadence = OutdoorCadence[i];
			}
		}
		// Minima start at the maxima and then fall to the smallest smoothed sample.
		minAltitude=maxAltitude;
		minCadence=maxCadence;
		for(int i=0;i<OutdoorSpeed.length;i++){
		if (OutdoorAltitude[i] < minAltitude) {
			minAltitude = OutdoorAltitude[i];
		}
		if (OutdoorCadence[i] < minCadence) {
			minCadence = OutdoorCadence[i];
		}
		
		}
	}
}
