/*
 * Draws a ride-history chart with speed, cadence and altitude curves, each on its own y scale,
 * over a dashed grid whose x axis is distance. initOutdoorData parses a bracketed point string
 * into averages per 50 distance units and stores the series with their max and min values. onDraw
 * then calls frame, which draws the border, grid and labels, derives the rounded axis ends from
 * those max and min fields, and only after that calls outdoorCure to plot the curves. A pre-draw
 * listener sets the size and margins. A two-finger pinch changes MultipleX, the horizontal scale
 * applied to every curve x coordinate.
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
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class HistoryItemOutdoorDraw extends View implements View.OnTouchListener {
	Canvas canvas;
	/**
	 * Per-bucket averages set by initOutdoorData; the three arrays are filled together, so they
	 * share one length with one entry per closed bucket.
	 */
	float[] OutdoorSpeed;
	float[] OutdoorAltitude;
	float[] OutdoorCadence;
	/**
	 * Drawn as a horizontal line on the speed scale; the value comes from the caller and is not
	 * computed from OutdoorSpeed.
	 */
	float averageSpeed;
	float OutdoorDistance;
	float width;
	float height;
	float marginRight;
	float marginLeft;
	float marginBottom;
	float marginTop;
	Paint ReticularPaint;
	String leftTopText;
	String midTopText;
	String rightTopText;
	String leftbottomText;
	Paint leftTopTextPaint;
	Paint midTopTextPaint;
	Paint rightTopTextPaint;
	Paint leftbottomTextPaint;
	Paint averageSpeedPaint;
	Paint framePaint;//边框
	Paint altitudeShader;
	/**
	 * Extremes of the bucketed series. The maxima start at 0 and initOutdoorData only raises them,
	 * so a maximum stays at 0 when every sample is negative.
	 */
	float maxSpeed=0;
	float maxAltitude=0;
	float minAltitude=0;
	float maxCadence=0;
	float minCadence=0;
	float maxDistance=0;
	
	/**
	 * Rounded axis ends recomputed by frame on every draw; outdoorCure divides by them, so frame
	 * must set them before calling it.
	 */
	int maxspeedLine;
	int maxaltitudeLine;
	int minaltitudeLine;
	int maxcadenceLine;
	int mincadenceLine;
	private Paint bottomTextPaint;
	/**
	 * Paints are built here and again at the start of each frame; the view listens to its own
	 * touches to handle pinch zoom.
	 */
	public HistoryItemOutdoorDraw(Context context, AttributeSet attrs) {
		super(context, attrs);
		initData();
		initMeasured();
		this.setFocusable(true);  
        this.setFocusableInTouchMode(true);  
        this.setOnTouchListener(this); 
	}
	protected void onDraw(Canvas canvas) {
        // 画布
        this.canvas=canvas;
        // frame and outdoorCure draw through the canvas field, so it must be assigned before this
        // call.
        frame();
        super.onDraw(canvas);
	}
	public void setLeftTopText(String leftTopText){ 
		this.leftTopText = leftTopText;
	}
	public void setLeftbottomText(String leftbottomText){ 
		this.leftbottomText = leftbottomText;
	}
	public void setRightTopText(String rightTopText){ 
		this.rightTopText = rightTopText;
	}
	public void setMidTopText(String midTopText){ 
		this.midTopText = midTopText;
	}
	public void initMeasured(){
		//确定绘图区域
		ViewTreeObserver vto = getViewTreeObserver();   
		vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener(){  
			
			// Lets only the first pre-draw pass be cancelled.
			boolean resh = false;
			@Override  
			public boolean onPreDraw() {   
				height = getMeasuredHeight();
				width = getMeasuredWidth();
				// Margins are 3% of the width on each side and 10% of the height at top and
				// bottom; a 1000x400 view gives side margins of 30 and top and bottom margins of
				// 40.
				marginLeft = width * (float)0.03;
				marginRight = marginLeft;
				marginTop = height*(float)0.1;
				marginBottom = height*(float)0.1;
                // The first pass returns false, which skips that frame, and requests a redraw, so
                // the first real draw uses the sizes just read; later passes draw normally.
                if(!resh){
                	resh=true;
    				invalidate();
    				return false;
                }else{
                	return true;
                }
			}  
		});
	}
	public void initData(){
		
		//整体框架 
		framePaint = new Paint();
		framePaint.setAntiAlias(true);// 设置画笔的锯齿效果
		framePaint.setColor(Color.parseColor("#C1C1C1"));
		
		//网格
		ReticularPaint = new Paint();
		ReticularPaint.setStyle(Paint.Style.STROKE);
		ReticularPaint.setAntiAlias(true);// 设置画笔的锯齿效果
		ReticularPaint.setColor(Color.parseColor("#D5D5D5"));
		
		//文字
		leftTopTextPaint = new Paint();
		leftTopTextPaint.setAntiAlias(true);// 设置画笔的锯齿效果
		leftTopTextPaint.setColor(Color.parseColor("#0490CC"));
		
		rightTopTextPaint = new Paint();
		rightTopTextPaint.setAntiAlias(true);// 设置画笔的锯齿效果
		rightTopTextPaint.setColor(Color.parseColor("#e0C6C6C6"));
		
		leftbottomTextPaint = new Paint();
		leftbottomTextPaint.setAntiAlias(true);// 设置画笔的锯齿效果
		leftbottomTextPaint.setColor(Color.parseColor("#e0929292"));
		
		midTopTextPaint = new Paint();
		midTopTextPaint.setAntiAlias(true);// 设置画笔的锯齿效果
		midTopTextPaint.setColor(Color.parseColor("#4CB848"));
		
		averageSpeedPaint = new Paint();
		averageSpeedPaint.setStrokeWidth(3);
		averageSpeedPaint.setAntiAlias(true);// 设置画笔的锯齿效果
		averageSpeedPaint.setColor(Color.parseColor("#e0FECF8E"));
		
		bottomTextPaint = new Paint();
		bottomTextPaint.setAntiAlias(true);// 设置画笔的锯齿效果
		bottomTextPaint.setTextSize(15);
		bottomTextPaint.setColor(Color.BLACK);
			
	}
	public void frame(){
		// Recreating every paint undoes the stroke, fill and shader changes outdoorCure made to
		// the text paints in the previous draw, so the labels draw as plain text again.
		initData();
		
		canvas.drawLine(marginLeft, marginTop, width-marginRight , marginTop, framePaint);
		canvas.drawLine(marginLeft, height-marginBottom, width- marginRight, height-marginBottom, framePaint);
		canvas.drawLine(marginLeft, marginTop, marginLeft , height-marginBottom, framePaint);
		canvas.drawLine(width- marginRight, marginTop, width-marginRight , height-marginBottom, framePaint);
		
		Path p = new Path();
		DashPathEffect e = new DashPathEffect(new float[]{3,3,3,3}, 3);
		ReticularPaint.setPathEffect(e);
		// Seven dashed lines at i/8 of the plot height split it into eight rows; the border
		// supplies the top and bottom edges.
		for (int i = 1; i < 8; i++) {
			p.moveTo(marginLeft , (height - marginTop - marginBottom) / (float) 1 / (float) 8 * i + marginTop);
			p.lineTo(width - marginRight , (height - marginTop - marginBottom) / (float) 1 / (float) 8 * i + marginTop);
			canvas.drawPath(p, ReticularPaint);
			p.reset();
		}
		
		//y轴左边显示速度文本
		leftTopTextPaint.setTextSize(marginTop*0.45f);
		if (leftTopText != null) {
			canvas.drawText(leftTopText, marginLeft+marginLeft*0.08f,marginTop-marginTop*0.2f, leftTopTextPaint);
		}
		//左下方文本
		if (leftbottomText != null) {
			leftbottomTextPaint.setTextSize(marginTop*0.45f);
			canvas.drawText(leftbottomText, marginLeft+marginLeft*0.08f,height-marginTop+marginTop*0.5f, leftbottomTextPaint);
		}
		//y轴右边显示高度文本
		if (rightTopText != null) {
			rightTopTextPaint.setTextSize(marginTop*0.45f);
			canvas.drawText(rightTopText, width - width*0.03f*4.8f-marginLeft,marginTop-marginTop*0.2f, rightTopTextPaint);
		}
		//y轴中间显示踏频文本
		if (midTopText != null) {
			midTopTextPaint.setTextSize(marginTop*0.45f);
			canvas.drawText(midTopText, width/2-width*0.06f,marginTop-marginTop*0.2f, midTopTextPaint);
		}
		//规范Y轴速度文本（maxspeedLine为Y轴显示最大刻度）
		maxspeedLine = ((int)((int)maxSpeed+0.9)/8)*8+8;
		for (int i = 7; i >=0; i--) {
			// Writes i/8 of the axis top at the grid line i rows above the bottom; a top of 24
			// gives 21, 18, ... 0, and the top border gets no label.
			canvas.drawText("" + maxspeedLine/8*i, marginLeft + width*0.01f,(height - marginTop - marginBottom) / 8 * (8 - i) + marginTop, leftTopTextPaint);
		}
		//规范Y轴踏频文本（maxcadenceLine为Y轴显示最大刻度，mincadenceLine为Y轴显示最小刻度）
		mincadenceLine = (int)(Math.floor(minCadence/5) * 5);
		maxcadenceLine = (int)(Math.max(1, Math.ceil((maxCadence - mincadenceLine)/40))*40) + mincadenceLine;
		for (int i = 7; i >=0; i--) {
			// Integer math: (60 + 40/8*7 + 4)/5*5 = 99/5*5 = 95, so each label snaps to a multiple
			// of 5.
			int cadence = (mincadenceLine + (maxcadenceLine - mincadenceLine)/8*i+4)/5*5;
			canvas.drawText("" + cadence, width/2 - marginLeft*0.08f,(height - marginTop - marginBottom) / 8 * (8 - i) + marginTop, midTopTextPaint);
		}
		//规范Y轴高度文本（maxaltitudeLine为Y轴显示最大刻度,minaltitudeLine为Y轴显示最小刻度）
		minaltitudeLine = (int)(Math.floor(minAltitude/10) * 10);
		maxaltitudeLine = (int)(Math.max(1, Math.ceil((maxAltitude - minaltitudeLine)/40))*40) + minaltitudeLine;
		for (int i = 0; i < 8; i++) {
			String altitude=""+(minaltitudeLine + (maxaltitudeLine - minaltitudeLine)/8*i);
			// Moving x left by 1% of the width per character roughly right-aligns labels of
			// different lengths near the right border.
			canvas.drawText(altitude, width-width*0.03f-altitude.length()*width*0.01f-marginLeft,(height - marginTop - marginBottom) / 8 * (8 - i) + marginTop, rightTopTextPaint);
		}
		if (OutdoorSpeed!=null) {
			outdoorCure();	
			// Six equal distance steps: a distance of 10 gives 1.666..., shown as 1.67, 3.33 and
			// so on after HALF_UP rounding to two decimals. Line positions are multiplied by
			// MultipleX so they stay under the zoomed curves.
			float MaxDistance2=OutdoorDistance/6;
			for (int i = 1; i < 7; i++) {
				p.moveTo(marginLeft+(width-marginLeft-marginRight)*MultipleX/1/6*i,marginTop);
				p.lineTo(marginLeft+(width-marginLeft-marginRight)*MultipleX/1/6*i,height-marginTop );
				canvas.drawPath(p, ReticularPaint);
				BigDecimal b=new BigDecimal(MaxDistance2*i);
				float f1=b.setScale(2,BigDecimal.ROUND_HALF_UP).floatValue(); 
				canvas.drawText(""+f1,marginLeft-(width*0.02f)+(width-marginLeft-marginRight)*MultipleX/1/6*i,height-marginTop+marginTop*0.5f, bottomTextPaint);
				p.reset();
			}
		}
			
	}
	/**
	 * Maps a value v on an axis from lo to hi to y = bottom edge - plotHeight/(hi-lo)*(v-lo), with
	 * lo = 0 for speed. Sample i of n maps to x = marginLeft + plotWidth/(n-1)*i*MultipleX.
	 */
	public void outdoorCure(){
		//平均速度线
		averageSpeedPaint.setStyle(Paint.Style.STROKE);
		canvas.drawLine(marginLeft, height-marginBottom - (height - marginTop - marginBottom) / (float)maxspeedLine * averageSpeed ,  (width-marginRight)*MultipleX, height-marginBottom - (height - marginTop - marginBottom) / (float)maxspeedLine * averageSpeed, averageSpeedPaint);
		
		//平均速度下方颜色
		Path p = new Path();
		p.moveTo(marginLeft, height - marginBottom);
		// The +1 moves the fill's top edge one pixel below the average line.
		p.lineTo(marginLeft, height-marginBottom - (height - marginTop - marginBottom) / (float)maxspeedLine * averageSpeed+(float)1);
		p.lineTo((width-marginRight)*MultipleX, height-marginBottom - (height - marginTop - marginBottom) / (float)maxspeedLine * averageSpeed+(float)1);
		p.lineTo((width-marginRight)*MultipleX, height - marginBottom);
		p.close();
		LinearGradient Shader1 = new LinearGradient(((float)0), ((float)0), ((float)0), (float)0, Color.parseColor("#e0FFF7EA"), Color.parseColor("#e0FFFBF5"), Shader.TileMode.CLAMP);
		averageSpeedPaint.setShader(Shader1);
		averageSpeedPaint.setStyle(Paint.Style.FILL);
		canvas.drawPath(p, averageSpeedPaint);
		
		//高度曲线
		Path altitudePath = new Path();
		altitudePath.moveTo(marginLeft, height - marginBottom - (height - marginTop - marginBottom) / (maxaltitudeLine - minaltitudeLine) * (OutdoorAltitude[0] - minaltitudeLine));
		for (int i = 1; i < OutdoorAltitude.length; i++) {
			altitudePath.lineTo((width-marginLeft-marginRight)/(OutdoorAltitude.length-1)*i*MultipleX+marginLeft, height - marginBottom - (height - marginTop - marginBottom) / (maxaltitudeLine - minaltitudeLine) * (OutdoorAltitude[i] - minaltitudeLine));
		}
		// The label paints are reused as curve strokes, so each curve matches its axis label
		// colour; initData in frame resets them before the next draw.
		rightTopTextPaint.setStrokeWidth(3);
		rightTopTextPaint.setStyle(Paint.Style.STROKE);
		canvas.drawPath(altitudePath, rightTopTextPaint);
		
		//高度下方颜色
		Path p5 = new Path();
		// The fill starts and ends on the minAltitude baseline, so it covers the area between the
		// curve and the lowest sample rather than the axis bottom.
		p5.moveTo(marginLeft, height - marginBottom - (height - marginTop - marginBottom) / (maxaltitudeLine - minaltitudeLine) * (minAltitude - minaltitudeLine));
		for (int i = 0; i < OutdoorAltitude.length; i++) {
			p5.lineTo((width-marginLeft-marginRight)/(OutdoorAltitude.length-1)*i*MultipleX+marginLeft, height - marginBottom - (height - marginTop - marginBottom) / (maxaltitudeLine - minaltitudeLine) * (OutdoorAltitude[i] - minaltitudeLine));
		}
		p5.lineTo((width-marginLeft-marginRight)*MultipleX+marginLeft, height - marginBottom - (height - marginTop - marginBottom) / (maxaltitudeLine - minaltitudeLine) * (minAltitude - minaltitudeLine));
		LinearGradient Shader2 = new LinearGradient(((float)0), ((float)0), ((float)0), (float)0, Color.parseColor("#e0EFEFEF"), Color.parseColor("#e0F5F5F5"), Shader.TileMode.CLAMP);
		rightTopTextPaint.setShader(Shader2);
		rightTopTextPaint.setStyle(Paint.Style.FILL);
		canvas.drawPath(p5, rightTopTextPaint);
		
		//速度曲线
		Path p1 = new Path();
		p1.moveTo((width-marginLeft-marginRight)/(OutdoorSpeed.length-1)*0.0f+marginLeft,  height - marginBottom - (height - marginTop - marginBottom) / (float)maxspeedLine*OutdoorSpeed[0]);
		for (int i =0; i < OutdoorSpeed.length; i++) {
				p1.lineTo((width-marginLeft-marginRight)/(OutdoorSpeed.length-1)*i*MultipleX + marginLeft,  height - marginBottom - (height - marginTop - marginBottom) / (float)maxspeedLine*OutdoorSpeed[i]);
		}
		leftTopTextPaint.setStrokeWidth(3);
		leftTopTextPaint.setStyle(Paint.Style.STROKE);
		canvas.drawPath(p1, leftTopTextPaint);
		
		//踏频曲线
		Path path = new Path();
		path.moveTo((width-marginLeft-marginRight)/(OutdoorCadence.length-1)*0.0f+marginLeft,  height - marginBottom - (height - marginTop - marginBottom) / (maxcadenceLine - mincadenceLine) * (OutdoorCadence[0] - mincadenceLine));
		for (int i = 0; i < OutdoorAltitude.length; i++) {
			path.lineTo((width-marginLeft-marginRight)/(OutdoorCadence.length-1)*i*MultipleX+marginLeft,  height - marginBottom - (height - marginTop - marginBottom) / (maxcadenceLine - mincadenceLine) * (OutdoorCadence[i] - mincadenceLine));
		}
		midTopTextPaint.setStrokeWidth(3);
		midTopTextPaint.setStyle(Paint.Style.STROKE);
		canvas.drawPath(path, midTopTextPaint);
	}
	/**
	 * Each record needs at least 8 comma fields: speed, altitude and cadence at 0 to 2, and a
	 * distance at 7 that is compared against the distance where the last bucket closed.
	 */
	public void initOutdoorData(float outdoorDistance, String graphflesh,float Speed){  
		averageSpeed=Speed;
    	OutdoorDistance=outdoorDistance;
    	// Splitting on "]," and then stripping "[" and "]]" leaves one plain comma list per
    	// record.
    	String points[] = graphflesh.split("\\],");
    	// With fewer than two records the stored series are kept; averageSpeed and OutdoorDistance
    	// are already updated.
    	if (points.length < 2) {
			return;
		}
    	float count=0.0f,speedSum=0.0f,altitudeSum=0.0f,cadenceSum=0,lastDistance=0;
    	List<Float> speedlist = new ArrayList<Float>();
    	List<Float> Altitudelist = new ArrayList<Float>();
    	List<Float> cadencelist = new ArrayList<Float>();
    	for (int i = 0; i < points.length; i++) {
			points[i]=points[i].replaceAll("\\[", "");
			points[i]=points[i].replaceAll("\\]\\]", ""); 
			String[] arr = points[i].split(",");
			count++;
			speedSum+=Float.valueOf(arr[0]);   //速度
			altitudeSum+=Float.valueOf(arr[1]);  //高度
			cadenceSum+=Float.valueOf(arr[2]);   //踏频
			// 每隔50个单位距离取一次平均值
			if (Float.valueOf(arr[7])-lastDistance>=50) {
				lastDistance=Float.valueOf(arr[7]);
				speedlist.add(speedSum/count);
				Altitudelist.add(altitudeSum/count);
				cadencelist.add(cadenceSum/count);
				speedSum=0;altitudeSum=0;cadenceSum=0;count=0;
			}
			
		}
    	if (speedlist.isEmpty()) {
			return;
		}
    	OutdoorSpeed=new float[speedlist.size()];
    	OutdoorAltitude=new float[Altitudelist.size()];
    	OutdoorCadence=new float[cadencelist.size()];
    	for (int i = 0; i < OutdoorSpeed.length; i++) {
    		OutdoorSpeed[i]=speedlist.get(i);
    		OutdoorAltitude[i]=Altitudelist.get(i);
    		OutdoorCadence[i]=cadencelist.get(i);
		}
    	// The max and min scan runs after Filtering.quadratic, so the axis ranges follow the array
    	// values as they stand after that call.
    	Filtering filtering = new Filtering();
    	filtering.quadratic(OutdoorSpeed, OutdoorSpeed.length);  //速度平滑
    	filtering.quadratic(OutdoorAltitude, OutdoorAltitude.length);  //高度平滑
    	filtering.quadratic(OutdoorCadence, OutdoorCadence.length);  //踏频平滑
    	for (int i = 0; i < OutdoorSpeed.length; i++) {
    		if (OutdoorSpeed[i]>maxSpeed) {
    			maxSpeed=OutdoorSpeed[i];
			}
    		if (OutdoorAltitude[i]>maxAltitude) {
    			maxAltitude=OutdoorAltitude[i];
			}
    		if (OutdoorCadence[i]>maxCadence) {
    			maxCadence=OutdoorCadence[i];
			}
		}
    	// The minima start from the maxima and fall to the smallest sample.
    	minAltitude = maxAltitude;
    	minCadence = maxCadence;
    	for (int i = 0; i < OutdoorSpeed.length; i++) {
    		if (OutdoorAltitude[i] < minAltitude) {
    			minAltitude = OutdoorAltitude[i];
			}
    		if (OutdoorCadence[i] < minCadence) {
    			minCadence = OutdoorCadence[i];
			}
		}
	}
	/**
	 * Horizontal scale for the curves and distance lines, changed by pinching; at 1 they span the
	 * plot width.
	 */
	float MultipleX=1;
	/**
	 * Finger distance at the last zoom step; it starts at 0, so the first two-finger move counts
	 * as spreading.
	 */
	float oldLineDistance;
	float newLineDistance;
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_MOVE && event.getPointerCount()==2) { 
			// 计算两个触点间的距离  
			float lineDistance = (float) Math.sqrt(Math.pow(event.getX(1) - event.getX(0), 2) + Math.pow(event.getY(1) - event.getY(0), 2)); 
			if (lineDistance > oldLineDistance) {
				// Spreading raises MultipleX by 0.012 only while it is below 1 (for a positive
				// plot width), so it tops out just above 1.
				if (width-marginLeft-marginRight>(width-marginLeft-marginRight)*MultipleX) {
					MultipleX+=0.012f;
				}
				oldLineDistance=lineDistance; 
			}else if(lineDistance < oldLineDistance){
				// Pinching lowers it while the scaled width exceeds half the view: a width of 1000
				// gives a plot of 940, so it stops near 500/940 ≈ 0.53.
				if ((float)width/2<(width-marginLeft-marginRight)*MultipleX) {
					MultipleX-=0.012f;
				}
				
				oldLineDistance=lineDistance;
			}
		}
		// Every event is consumed and triggers a redraw, whether or not the scale changed.
		invalidate();
		return true;
	}
	
}
