/*
 * Draws a chart of an indoor session: speed, incline and cadence curves plotted across the
 * distance, with a framed grid, axis scales and corner captions. initIndoorData parses a bracketed
 * text series into float arrays, averages long series down, and records the maxima and minima that
 * each draw turns into axis ranges. It must run before a draw for any curves to appear; without it
 * only the frame, captions and default scales are drawn. Each onDraw goes through frame, which
 * rebuilds the paints, draws the grid and scales, and calls indoorCure when speed data exists. A
 * pre-draw listener supplies the size and margins, and a two-finger gesture changes the horizontal
 * scale MultipleX and redraws.
 */
package com.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The view is its own touch listener, so all pinch handling lives in onTouch.
 */
public class HistoryItemIndoorDraw extends View implements View.OnTouchListener {
	String leftTopText;
	String leftbottomText;
	String midTopText;
	String rightTopText;//右上虚线
	/**
	 * Holds one value per parsed or averaged record and is drawn against the left scale,
	 * maxSpeedLine.
	 */
	float[] indoorSpeeds;//室内速度///速度
	/**
	 * Drawn against the right scale, maxInclineLine, and only when maxIncline is positive.
	 */
	float[] indoorInclines;//坡度  ///海拔
	/**
	 * Stays empty when the records have five fields or fewer. In that case maxCadence stays 0 and
	 * no cadence curve is drawn.
	 */
	float[] indoorCadence;
	/**
	 * The bottom axis splits this value into six equal steps for its labels.
	 */
	float indoorDistances;//总的路程

	List<Float> indoorSpeedList;
	List<Float> indoorInclineList;
	List<Float> indoorDistanceList;

	/**
	 * Filled in from the measured size by the pre-draw listener and stays 0 until that listener
	 * runs.
	 */
	float height;
	float width;
	float marginRight;//市场右间距
	float marginLeft;//市场左间距
	float marginTop;
	float marginBottom;


	Paint framePaint;
	Paint ReticularPaint;
	Paint leftTopTextPaint;//左上实线
	Paint rightTopTextPaint;//右上虚线
	Paint leftbottomTextPaint;//左下虚线
	Paint midTopTextPaint;
	Paint averageSpeedPaint;
	private Paint bottomTextPaint;
	float maxSpeed = 0;//最大速度
	float maxIncline = 0;//最大坡度
	float minIncline = 0;//最小坡度
	float maxCadence = 0;//最大心率
	float minCadence = 0;

	/**
	 * frame sets this to a multiple of 8 on every draw, so each of the eight label steps is a
	 * whole number.
	 */
	int maxSpeedLine = 21;//速度刻度最大数值
	int maxInclineLine = 14;//坡度刻度最大数值
	int mincadenceLine;//心率刻度最小数值
	int maxcadenceLine;//心率刻度最大数值	
	float averageSpeed;
	Canvas canvas;
	/**
	 * Multiplies the x positions of the curves, the average band and the vertical grid lines.
	 * onTouch keeps it at 1 or below, and the shrink step stops once the scaled plot is no wider
	 * than half the view.
	 */
	float MultipleX = 1f;///放大的倍数

	public HistoryItemIndoorDraw(Context context, AttributeSet attrs) {
		super(context, attrs);
		initData();
		initMeasured();
		// 使该View可以响应触摸事件
		setFocusable(true);
		setFocusableInTouchMode(true);
		setOnTouchListener(this);
	}

	protected void onDraw(Canvas canvas) {
		this.canvas = canvas;
		frame();

		super.onDraw(canvas);
	}

	public void setLeftTopText(String leftTopText) {
		this.leftTopText = leftTopText;
	}

	public void setLeftbottomText(String leftbottomText) {
		this.leftbottomText = leftbottomText;
	}

	public void setMidTopText(String midTopText) {
		this.midTopText = midTopText;
	}

	public void setRightTopText(String rightTopText) {
		this.rightTopText = rightTopText;
	}

	public void initMeasured() {
		ViewTreeObserver vto = getViewTreeObserver();
		// The margins are recomputed on every pre-draw. Only the first pass cancels its draw,
		// returning false after invalidate, so the first frame uses the measured size and not
		// zeros.
		vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			boolean resh = false;;

			public boolean onPreDraw() {
				height = getMeasuredHeight();
				width = getMeasuredWidth();

				marginLeft = width * 0.03f;
				marginRight = marginLeft;
				marginTop = height * 0.1f;
				marginBottom = height * 0.1f;

				if (!resh) {
					resh = true;
					invalidate();
					return false;
				} else
					return true;
			}
		});
	}

	public void initData() {
		//轮廓
		framePaint = new Paint();
		framePaint.setAntiAlias(true);
		framePaint.setColor(Color.parseColor("#C1C1C1"));
		//网格
		ReticularPaint = new Paint();
		ReticularPaint.setStyle(Paint.Style.STROKE);
		ReticularPaint.setAntiAlias(true);
		ReticularPaint.setColor(Color.parseColor("#D5D5D5"));
		//左上
		leftTopTextPaint = new Paint();
		leftTopTextPaint.setAntiAlias(true);
		leftTopTextPaint.setStrokeWidth(3);
		leftTopTextPaint.setColor(Color.parseColor("#e00490CC"));
		//右上
		rightTopTextPaint = new Paint();
		rightTopTextPaint.setAntiAlias(true);
		rightTopTextPaint.setStrokeWidth(3);
		rightTopTextPaint.setColor(Color.parseColor("#e0C6C6C6"));
		//左下
		leftbottomTextPaint = new Paint();
		leftbottomTextPaint.setAntiAlias(true);
		leftbottomTextPaint.setColor(Color.parseColor("#e0929292"));
		//中上
		midTopTextPaint = new Paint();
		midTopTextPaint.setAntiAlias(true);
		midTopTextPaint.setColor(Color.parseColor("#e04CB848"));
		//平均速度
		averageSpeedPaint = new Paint();
		averageSpeedPaint.setStrokeWidth(3);
		averageSpeedPaint.setAntiAlias(true);
		averageSpeedPaint.setColor(Color.parseColor("#e0FECF8E"));
		//底部字体
		bottomTextPaint = new Paint();
		bottomTextPaint.setAntiAlias(true);
		bottomTextPaint.setTextSize(15);
		bottomTextPaint.setColor(Color.BLACK);

	}

	public void frame() {
		// Recreates every paint on each draw. This discards the FILL styles and shaders that
		// indoorCure set during the previous draw, so text and strokes start from the settings in
		// initData.
		initData();

		//画边框  4条线
		canvas.drawLine(marginLeft, marginTop, width - marginRight, marginTop, framePaint);
		canvas.drawLine(marginLeft, height - marginBottom, width - marginRight, height - marginBottom, framePaint);

		canvas.drawLine(marginLeft, marginTop, marginLeft, height - marginBottom, framePaint);
		canvas.drawLine(width - marginRight, marginTop, width - marginRight, height - marginBottom, framePaint);

		Path temPath = new Path();
		// 设置PathEffect
		DashPathEffect dashPathEffect = new DashPathEffect(new float[]{3, 3, 3, 3}, 3);
		ReticularPaint.setPathEffect(dashPathEffect);

		// Draws seven dashed lines at i/8 of the plot height. For example, with height 400 the
		// margins are 40 each, so the plot is 320 tall and the lines sit at y = 80, 120 … 320.
		for (int i = 1; i < 8; i++) {//画虚线  7条线
			temPath.moveTo(marginLeft, (height - marginTop - marginBottom) / 1f / 8f * (i) + marginTop);
			temPath.lineTo(width - marginRight, (height - marginTop - marginBottom) / 1f / 8f * (i) + marginTop);
			canvas.drawPath(temPath, ReticularPaint);
			temPath.reset();
		}

		float textwidth = 0;
		if (leftTopText != null) {//左上角文本

			leftTopTextPaint.setTextSize(marginTop * 0.45f);
			textwidth = marginLeft + marginLeft * 0.08f;
			canvas.drawText(leftTopText, textwidth, marginTop - marginTop * 0.2f, leftTopTextPaint);
		}
		if (leftbottomText != null) {//左下角文本

			leftbottomTextPaint.setTextSize(marginTop * 0.45f);
			textwidth = marginLeft + marginLeft * 0.08f;
			canvas.drawText(leftbottomText, textwidth, height - marginTop + marginTop * 0.5f,
					leftbottomTextPaint);
		}
		if (rightTopText != null) {//右上角文本

			rightTopTextPaint.setTextSize(marginTop * 0.45f);
			textwidth = width - width * 0.03f * 4.8f - marginLeft;
			canvas.drawText(rightTopText, textwidth, marginTop - marginTop * 0.2f, rightTopTextPaint);
		}
		if (midTopText != null) {//中上角文本
			// maxCadence is never negative after initIndoorData, so this caption is drawn whenever
			// midTopText is set.
			if (maxCadence >= 0) {
				midTopTextPaint.setTextSize(marginTop * 0.45f);
				textwidth = width / 2 - width * 0.06f;
				canvas.drawText(midTopText, textwidth, marginTop - marginTop * 0.2f, midTopTextPaint);
			}
		}
		//画左上刻度

		maxSpeedLine = (int) Math.ceil(maxSpeed / 8f) * 8 + 8;

		for (int i = 0; i < 8; i++) {
			// Uses integer division, which stays exact because maxSpeedLine is a multiple of 8.
			String w = "" + maxSpeedLine / 8 * i;
			canvas.drawText(w, marginLeft + width * 0.01f, (height - marginTop - marginBottom) / 8
					* (8 - i) + marginTop, leftTopTextPaint);
		}

		if (maxCadence > 0) {
			mincadenceLine = (int) (Math.floor(minCadence / 5f) * 5);
			// Cadence span is rounded up to a positive multiple of 40, so each eighth is a multiple of 5.
			// For example, min 62 and max 143 give 60 and ceil(83/40)*40+60=180.
			maxcadenceLine = (int) (Math.max(1, Math.ceil((maxCadence - mincadenceLine) / 40f)) * 40) + mincadenceLine;
			//画中上刻度
			for (int i = 7; i >= 0; i--) {
				// Adding 4 before the integer /5*5 rounds each label up to a multiple of 5. With
				// 60 and 180 the step is 15, so i=3 gives (60+45+4)/5*5 = 105.
				String w = "" + (mincadenceLine + (maxcadenceLine 
						- mincadenceLine) / 8 * i + 4) / 5 * 5;
				canvas.drawText(w, width / 2 - marginLeft * 0.08f, (height - marginTop - 
						marginBottom) / 8 * (8 - i) + marginTop, midTopTextPaint);
			}

		} else {
			// With no cadence data, the middle axis shows placeholder labels 0 to 7.
			for (int i = 7; i >= 0; i--) {
				String w = "" + i;
				canvas.drawText(w, width / 2 - marginLeft * 0.08f, (height - marginTop - marginBottom) / 8 * (8 - i)
						+ marginTop, midTopTextPaint);
			}
		}
		//画右上刻度
		if (maxIncline > 0f)//最小显示0刻度
		{
			// Both branches compute the same result. When maxIncline is 0 this gives 8, so the
			// labels run 0 to 7.
			maxInclineLine = (int) Math.ceil(maxIncline / 8f) * 8 + 8;

			for (int i = 0; i < 8; i++) {
				String w = "" + maxInclineLine / 8 * i;
				canvas.drawText(w, width - width * 0.03f - w.length() * width * 0.01f - marginLeft,//向左多空一点
						(height - marginTop - marginBottom) / 8 * (8 - i)
						+ marginTop, rightTopTextPaint);
			}
		} else {
			maxInclineLine = (int) Math.ceil(maxIncline / 8f) * 8 + 8;

			for (int i = 0; i < 8; i++) {
				String w = "" + maxInclineLine / 8 * i;
				canvas.drawText(w, width - width * 0.03f - w.length() * width * 0.01f
						- marginLeft, (height - marginTop - marginBottom) / 8 * (8 - i)
						+ marginTop, rightTopTextPaint);
			}
		}
		//画底部刻度

		if (indoorSpeeds != null && indoorSpeeds.length > 0) {
			indoorCure();
			// For example, totalKm 3 gives per 0.5, and the labels read 0.5, 1.0 … 3.0 after
			// rounding half up to two decimals.
			float per = indoorDistances / 6f;
			for (int i = 1; i < 7; i++) {
				// The vertical gridlines are stretched by MultipleX so they move with the curves
				// while zooming.
				temPath.moveTo(marginLeft + (width - marginLeft - marginRight) * 
						MultipleX / 1f / 6f * i, marginTop);
				temPath.lineTo(marginLeft + (width - marginLeft 
						- marginRight) * MultipleX / 1f / 6f * i, height - marginTop);
				canvas.drawPath(temPath, ReticularPaint);
				BigDecimal bigDecimal = new BigDecimal(per * i)
				.setScale(2, BigDecimal.ROUND_HALF_UP);
				float flot = bigDecimal.floatValue();
				canvas.drawText(flot + "",
						marginLeft - width * 0.02f + (width - 
								marginLeft - marginRight) * MultipleX / 1f / 6f * i,
								height - marginTop + marginTop * 0.5f, bottomTextPaint);
				temPath.reset();
			}
		}

	}

	public void indoorCure() {//室内模式下图
		//平均速度
		averageSpeedPaint.setStyle(Paint.Style.STROKE);
		// Maps a value v to y = height - marginBottom - plotHeight / maxSpeedLine * v. With a plot
		// 320 tall, bottom at 360 and maxSpeedLine 24, a speed of 12 lands at y = 200. The same
		// mapping is used for every speed point.
		canvas.drawLine(marginLeft, height - marginBottom - (height - marginTop - 
				marginBottom) / maxSpeedLine * averageSpeed, marginLeft + (width - marginLeft - marginRight)*MultipleX,
				height - marginBottom - (height - marginTop - marginBottom)
				/ maxSpeedLine * averageSpeed, averageSpeedPaint);

		// Fills the band between the bottom of the plot and the average-speed line. The +1 keeps
		// the fill just below the stroke drawn above.
		Path path = new Path();
		path.moveTo(marginLeft,height - marginBottom);
		path.lineTo(marginLeft,height - marginBottom -(height -marginTop- marginBottom)
				/maxSpeedLine * averageSpeed+1);
		path.lineTo(marginLeft + (width - marginLeft - marginRight)*MultipleX,height - marginBottom - (height - marginTop -
				marginBottom)/  maxSpeedLine * averageSpeed+1);
		path.lineTo(marginLeft + (width - marginLeft - marginRight)*MultipleX,height - marginBottom);

		path.close();

		LinearGradient linearGradient = new LinearGradient(0 ,
				0 ,  0 , 0, Color.parseColor("#e0FFF7EA")
				,Color.parseColor("#e0FFFBF5"), Shader.TileMode.CLAMP);
		averageSpeedPaint.setShader(linearGradient);
		averageSpeedPaint.setStyle(Paint.Style.FILL);//设置样式为只填充

		canvas.drawPath(path, averageSpeedPaint);

		//速度  实线
		Path temPath = new Path();
		temPath.moveTo(marginLeft, height - marginBottom - (height - marginTop - marginBottom) 
				/ maxSpeedLine * indoorSpeeds[0]);
		for (int i = 0; i < indoorSpeeds.length; i++) {
			// Spreads the n samples evenly so the last one lands at the right edge of the scaled
			// plot, using x = marginLeft + plotWidth/(n-1)*i*MultipleX.
			temPath.lineTo(marginLeft + (width - marginLeft - marginRight) /
					(indoorSpeeds.length - 1) * i  * MultipleX, height - 
					marginBottom - (height - marginTop - marginBottom) / 
					maxSpeedLine * indoorSpeeds[i]);
		}
		// The paint still holds the speed text style from frame. It is switched to STROKE here so
		// the path draws as a line and is not filled.
		leftTopTextPaint.setStyle(Paint.Style.STROKE);//设置样式
		canvas.drawPath(temPath, leftTopTextPaint);

		//坡度
		if (maxIncline > 0) {
			//坡度  实线
			Path temPath2 = new Path();
			temPath2.moveTo(marginLeft, height - marginBottom - (height -
					marginTop - marginBottom) / maxInclineLine 
					* indoorInclines[0]);
			for (int i = 0; i < indoorInclines.length; i++) {
				temPath2.lineTo(marginLeft + (width - marginLeft -
						marginRight) / (indoorInclines.length - 1) * i * MultipleX, 
						height - marginBottom - (height - marginTop -
								marginBottom) / maxInclineLine * indoorInclines[i]);
			}
			rightTopTextPaint.setStyle(Paint.Style.STROKE);//设置样式
			canvas.drawPath(temPath2, rightTopTextPaint);

			//海拔
			Path temPath3 = new Path();
			temPath3.moveTo(marginLeft, height - marginBottom - (height - marginTop - marginBottom) 
					/ maxInclineLine * minIncline);
			for (int i = 0; i < indoorInclines.length; i++) {
				temPath3.lineTo(marginLeft + (width - marginLeft -
						marginRight) / (indoorInclines.length - 1) * i * MultipleX, 
						height - marginBottom - (height - marginTop - 
								marginBottom) / maxInclineLine * indoorInclines[i]);
			}
			temPath3.lineTo(marginLeft + (width - marginLeft - 
					marginRight) * MultipleX,  height - marginBottom - 
					(height - marginTop - marginBottom) / maxInclineLine * minIncline);

			LinearGradient linearGradient2 = new LinearGradient(0 , 0 , 0 , 0,
					Color.parseColor("#e0EFEFEF"),
					Color.parseColor("#e0F5F5F5"),Shader.TileMode.CLAMP);
			rightTopTextPaint.setShader(linearGradient2);
			rightTopTextPaint.setStyle(Paint.Style.FILL);//设置样式为只填充
			canvas.drawPath(temPath3, rightTopTextPaint);
		}
		//心率
		if (maxCadence > 0) {
			Path temPath4 = new Path();
			// Cadence is scaled against the span maxcadenceLine - mincadenceLine, not against
			// zero. With 60 and 180, a cadence of 120 sits halfway up the plot.
			temPath4.moveTo(marginLeft + (width - marginLeft - marginRight) / (indoorCadence.length - 1)*
					0, height - marginBottom - (height - marginTop - marginBottom) 
					/ (maxcadenceLine - mincadenceLine) * (indoorCadence[0] - mincadenceLine));
			for (int i = 0; i < indoorCadence.length; i++) {
				temPath4.lineTo(marginLeft + (width - marginLeft - marginRight) / 
						(indoorCadence.length - 1) * i * MultipleX, 
						height - marginBottom - (height - marginTop - marginBottom) /
						(maxcadenceLine - mincadenceLine) * (indoorCadence[i] - mincadenceLine));
			}
			midTopTextPaint.setStrokeWidth(3f);
			midTopTextPaint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(temPath4, midTopTextPaint);
		}

	}

	public void initIndoorData(float totalKm, String cadenceCanvasXBytesArray,
			float averageSpeed) {
		// Logs the whole raw series string at info level on every call.
		Log.i("adsadsadsadsadsad", cadenceCanvasXBytesArray);
		this.averageSpeed = averageSpeed;
		this.indoorDistances = totalKm;
		// Expects records like "[[a,b,c,d,e,f],[…]]". Splitting on "]," and stripping "[" and "]]"
		// leaves the bare comma-separated fields of each record.
		String[] splitSpeedKms = cadenceCanvasXBytesArray.split("\\],");
		// With fewer than two records it returns early, keeping the arrays from any earlier call.
		// averageSpeed and indoorDistances are still updated before that return.
		if (splitSpeedKms.length < 2) {
			return;
		}
		List<Float> speeds = new ArrayList<Float>();
		List<Float> inclines = new ArrayList<Float>();
		List<Float> cadences = new ArrayList<Float>();
		float temTime = 0;
		float temSpeedAll = 0;
		float temInclineAll = 0;
		float temCadenceAll = 0;
		float temIndex = 0;
		for (int i = 0; i < splitSpeedKms.length; i++) {
			String splitSpeedKm = splitSpeedKms[i].replaceAll("\\[", "")//把头[去掉
					.replaceAll("\\]\\]", "");//把尾]]去掉
			String[] split2 = splitSpeedKm.split(",");
			// Records with more than five fields give speed, incline and cadence from fields 0 to
			// 2, and field 5 acts as a time. Shorter records give speed from field 0 divided by 10
			// and incline from field 1, with no cadence.
			if (split2.length > 5) {

				// Series longer than 50 records are averaged in place. A point is emitted each
				// time field 5 has advanced by 50 or more since the last emitted point. Records
				// after the last emitted point are dropped.
				if (splitSpeedKms.length > 50) {
					temIndex++;
					temSpeedAll += Float.valueOf(split2[0]);
					temInclineAll += Float.valueOf(split2[1]);
					temCadenceAll += Float.valueOf(split2[2]);

					// 每隔50个时间单位取一次平均值
					if (Float.valueOf(split2[5]) - temTime >= 50f) {
						temTime = Float.valueOf(split2[5]);

						speeds.add(temSpeedAll / temIndex);//速度
						inclines.add(temInclineAll / temIndex);//坡度角
						cadences.add(temCadenceAll / temIndex);//心率
						temIndex = 0;
						temSpeedAll = 0;
						temInclineAll = 0;
						temCadenceAll = 0;

					}

				} else {

					speeds.add(Float.valueOf(split2[0]));//速度
					inclines.add(Float.valueOf(split2[1]));//坡度角
					cadences.add(Float.valueOf(split2[2]));//心率	

				}
			} else {
				speeds.add(Float.valueOf(split2[0]) / 10);//速度~~~~~~~~
				inclines.add(Float.valueOf(split2[1]));//坡度角
			}
		}
		this.indoorSpeeds = new float[speeds.size()];
		this.indoorInclines = new float[inclines.size()];
		this.indoorCadence = new float[cadences.size()];
		// Speeds and inclines are always added together, so both lists have the same size and can
		// share this index.
		for (int i = 0; i < indoorSpeeds.length; i++) {
			this.indoorSpeeds[i] = speeds.get(i);
			this.indoorInclines[i] = inclines.get(i);
		}

		for (int i = 0; i < indoorCadence.length; i++) {
			this.indoorCadence[i] = cadences.get(i);
		}

		// Each array is passed to Filtering.linear with its length before the scans below. Any
		// change it makes to the arrays is therefore reflected in the maxima.
		Filtering filtering = new Filtering();
		filtering.linear(indoorSpeeds, indoorSpeeds.length);
		filtering.linear(indoorInclines, indoorInclines.length);
		filtering.linear(indoorCadence, indoorCadence.length);

		// Maxima are taken before negatives are clamped to zero. They are reset here, so each
		// call uses only its own data.
		maxSpeed = 0;
		maxIncline = 0;
		maxCadence = 0;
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

		// A maximum below 5 counts as no cadence data. That turns off both the cadence curve and
		// the real cadence scale.
		if (maxCadence < 5) {
			maxCadence = 0;
		}

		// The minimum search starts from the maximum and runs after negatives are clamped, so
		// minCadence is never negative.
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

	float oldLineDistance;
	float newLineDistance;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only two-finger moves change the zoom. Every event, including single taps, still
		// triggers a redraw and is consumed.
		if (event.getAction() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 2) {
			float motionX1 = event.getX(1);
			float motionX2 = event.getX(0);
			float motionY1 = event.getY(1);
			float motionY2 = event.getY(0);
			// Each move compares the finger distance with the previous one. A wider spread grows
			// MultipleX by 0.012 and a narrower one shrinks it by 0.012.
			float newLineDistance = (float) Math.sqrt(Math.pow(motionX1 - motionX2, 2) + 
					Math.pow(motionY1 - motionY2, 2));
			if (newLineDistance > oldLineDistance) {
				// This holds only while MultipleX is below 1 and the plot width is positive, so
				// spreading the fingers never stretches past the plot.
				if ((width - marginLeft - marginRight) > (width - 
						marginLeft - marginRight) * MultipleX) {
					MultipleX = MultipleX + 0.012f;

				}

				oldLineDistance = newLineDistance;
			} else if (newLineDistance < oldLineDistance) {
				// Stops shrinking once the scaled plot is no wider than half the view. With 3%
				// margins on each side, that is a MultipleX of about 0.53.
				if (width / 2f < (width - marginLeft - marginRight)
						* MultipleX) {
					MultipleX = MultipleX - 0.012f;

				}

				oldLineDistance = newLineDistance;
			}

		}
		invalidate();//重新刷新。
		return true;

	}
}
