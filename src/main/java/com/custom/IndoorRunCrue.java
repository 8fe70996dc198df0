/*
 * A custom Android view that plots three series sampled together (speed, incline and step rate) as
 * gradient-filled areas over a dashed grid. Each series has its own value labels, and a time axis
 * along the bottom is labelled every two columns. Callers feed samples through addCrueData, which
 * turns each one into screen coordinates using sizes a pre-draw listener refreshes from the
 * measured size. onDraw draws the frame and grid first, then the curves. Each curve point is
 * shifted by the pan offset Movex and then multiplied by the zoom factor MultipleX. Both are
 * changed by touch handling and by the auto-scroll step at the end of drawCure.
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

import com.landavio.R;
import com.landavio.lib.utils.Utility;

import java.util.ArrayList;
import java.util.List;

public class IndoorRunCrue extends View implements View.OnTouchListener {
	//跑步画折线---画布
	Canvas canvas; 
	///////////////////笔--------------------------------------------
	Paint SpeedTextPaint,InclineTextPaint,StepRateTextPaint,
	timePaint,framePaint,SpeedNumberTextPaint,InclineNumberTextPaint,ReticularPaintSpeedText,
	ReticularPaintInclineText,CirclePaintSpeed,CirclePaintincline,CirclePaintSteps,
	StepsNumberTextPaint,MinuteTextPaint,ReticularPaint,
	CruePaintSpeedShare,CruePaintinclineShare,CruePaintStepsShare,CirclePaintSpeedWhite,CirclePaintStepsWhite,CirclePaintinclineWhite;
	int StrokeWidth=2;
	///////////////////-----------------------------------------------////////////////////////////////////
	int height,width;
	//框的高度
	///////////////////------------------------------------------------////////////////////////////////////
	float medianframeHeight=0;
	/**
	 * Bands of the layout: medianframeHeight is the top title band and buttonframeHeight the
	 * bottom time band, each 10% of the height; midframeHeight is the plot area between them.
	 */
	float midframeHeight=0;
	float buttonframeHeight=0;
	//边线距离
	///////////////////------------------------------------------------////////////////////////////////////
	float marginLiftframe=0;
	float marginRightframe=0;
	float widthframe;
	//时间的边线距离
	float timeMargin=0;
	/**
	 * lineNumber is the vertical scale in value units, the multiple of 8 strictly above maxSpeed
	 * through integer division; for example a maxSpeed of 16 gives ((16+8)/8)*8 = 24.
	 */
	int maxSpeed=Utility.MAX_SPEED/10;
	int lineNumber=((maxSpeed+8)/8)*8;
	/**
	 * Parallel lists for speed, incline and step samples; addCrueData appends to all three at
	 * once, so index i refers to the same sample in each.
	 */
	List<Point> point1=new ArrayList<Point>();
	List<Point> point2=new ArrayList<Point>();
	List<Point> point3=new ArrayList<Point>();
	//手指x坐标
	float DOWNX;
	/**
	 * Horizontal pan offset in unscaled x units, added to x before the zoom factor is applied; 0
	 * shows the first sample at the left edge and negative values scroll left.
	 */
	float Movex;
	//跑步移动比例
	float MultipleX=1;
	int drawTime=1000;
	double nLenStart=0;
	float newLineDistance;
	float oldLineDistance;
	/**
	 * Number of two-column shifts the auto-scroll has taken; the scroll offset is -(two column
	 * widths) * LowCost.
	 */
	int LowCost=0;
	int timeNumber;
	/**
	 * Last two-column block count that triggered an auto-scroll, so each new block shifts at most
	 * once.
	 */
	int markTimeNumber;
	/**
	 * isTouch blocks auto-scroll while a finger is down; TowPoint marks that a pinch happened in
	 * this gesture, so one-finger panning is ignored until ACTION_UP.
	 */
	boolean isTouch=false;
	boolean TowPoint=false;
	/**
	 * This constructor does not register the touch listener, so pan and zoom do nothing here.
	 */
	public IndoorRunCrue(Context context) {
		super(context);
		initPaint();
		initMeasured();
		setFocusable(true);
		setFocusableInTouchMode(true);
	}

	/**
	 * The only constructor that calls setOnTouchListener, so this is the one where panning and
	 * pinch-zoom respond.
	 */
	public IndoorRunCrue(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
		initMeasured();
		setOnTouchListener(this);
		setFocusable(true);
		setFocusableInTouchMode(true);
	}
	public IndoorRunCrue(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initPaint();
		initMeasured();
		setFocusable(true);
		setFocusableInTouchMode(true);
		if (getParent()!=null) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
	}

	/**
	 * The frame and grid are drawn before the curves so the filled areas sit on top of the grid;
	 * curves need at least two samples.
	 */
	protected void onDraw(Canvas Mycanvas) {
		super.onDraw(Mycanvas);
		canvas=Mycanvas;
		frame();
		if (point1.size()>1) {
			drawCure();
		}
	}
	/**
	 * The listener stays registered and runs before every draw, so band sizes and text sizes
	 * follow any change in measured size.
	 */
	public	void  initMeasured(){  
		ViewTreeObserver vto = getViewTreeObserver() ;  
		vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				height=getMeasuredHeight() ; 
				width=getMeasuredWidth(); 
				medianframeHeight=height*0.1f;
				buttonframeHeight=height*0.1f;
				//下方边框--值+（medianframeHeight）
				midframeHeight=height-medianframeHeight-buttonframeHeight;
				/** 左边距的边缘线距离和右边的边缘距离 */
				marginLiftframe=0;
				marginRightframe=0;
				widthframe=width-marginLiftframe-marginRightframe;
				// Width of two of the 12 grid columns, which is the spacing between time labels;
				// for a width of 1200 it is 200.
				timeMargin=(marginLiftframe+widthframe/12*2);
				//控制大小
				SpeedTextPaint.setTextSize(height*0.04f);
				InclineTextPaint.setTextSize(height*0.04f);
				StepRateTextPaint.setTextSize(height*0.04f);
				timePaint.setTextSize(height*0.038f);
				SpeedNumberTextPaint.setTextSize(height*0.038f);
				StepsNumberTextPaint.setTextSize(height*0.038f);
				InclineNumberTextPaint.setTextSize(height*0.038f);
				MinuteTextPaint.setTextSize(height*0.038f);
				// Seeds a zero sample once the view has a size, because addCrueData drops samples
				// while height is still 0.
				if (point1.size()<1) {
					addCrueData(0,0,0);
					postInvalidate();
					invalidate();
				}
				// Returning true lets the pending draw go ahead.
				return true ; 
			} 
		}) ;  
	} 
	/**
	 * Colours are paired by series: blue for speed, orange for incline and green for steps; the
	 * same colour is used for the title, the scale numbers and the marker rings.
	 */
	public void initPaint(){
		ReticularPaintSpeedText=new Paint();
		ReticularPaintSpeedText.setAntiAlias(true);
		ReticularPaintSpeedText.setColor(Color.BLUE);

		ReticularPaintInclineText=new Paint();
		ReticularPaintInclineText.setAntiAlias(true);
		ReticularPaintInclineText.setColor(Color.WHITE);

		SpeedTextPaint=new Paint();
		SpeedTextPaint.setTextSize(18);
		SpeedTextPaint.setStrokeWidth(3);
		SpeedTextPaint.setAntiAlias(true);
		SpeedTextPaint.setColor(Color.parseColor("#0683F4"));

		CruePaintSpeedShare=new Paint();
		CruePaintSpeedShare.setAntiAlias(true);

		CruePaintStepsShare=new Paint();
		CruePaintStepsShare.setAntiAlias(true);

		CruePaintinclineShare=new Paint();
		CruePaintinclineShare.setAntiAlias(true);

		CirclePaintSpeedWhite=new Paint();
		CirclePaintSpeedWhite .setAntiAlias(true);
		CirclePaintSpeedWhite .setColor(Color.WHITE);

		CirclePaintSpeed=new Paint();
		CirclePaintSpeed.setStyle(Paint.Style.STROKE);
		CirclePaintSpeed.setStrokeWidth(3);
		CirclePaintSpeed.setAntiAlias(true);
		CirclePaintSpeed.setColor(Color.parseColor("#0683F4"));

		CirclePaintStepsWhite=new Paint();
		CirclePaintStepsWhite.setAntiAlias(true);
		CirclePaintStepsWhite.setColor(Color.WHITE);
		
		CirclePaintSteps=new Paint();
		CirclePaintSteps.setStyle(Paint.Style.STROKE);
		CirclePaintSteps.setStrokeWidth(3);
		CirclePaintSteps.setAntiAlias(true);
		CirclePaintSteps.setColor(Color.parseColor("#1DB003"));

		CirclePaintinclineWhite=new Paint();
		CirclePaintinclineWhite.setAntiAlias(true);
		CirclePaintinclineWhite.setColor(Color.WHITE);
		
		CirclePaintincline=new Paint();
		CirclePaintincline .setStyle(Paint.Style.STROKE);
		CirclePaintincline.setStrokeWidth(3);
		CirclePaintincline.setAntiAlias(true);
		CirclePaintincline.setColor(Color.parseColor("#EA9444"));
		
		//时间；点
		timePaint=new Paint();
		timePaint.setStrokeWidth(5);
		timePaint.setAntiAlias(true);
		timePaint.setColor(Color.BLACK);
		timePaint.setTextSize(15);
		//框的线
		framePaint=new Paint();
		framePaint.setAntiAlias(true);
		framePaint.setColor(Color.parseColor("#C1C1C1"));

		SpeedNumberTextPaint=new Paint();
		SpeedNumberTextPaint.setTextSize(15);
		SpeedNumberTextPaint.setColor(Color.parseColor("#0683F4"));
		SpeedNumberTextPaint.setAntiAlias(true);

		StepsNumberTextPaint=new Paint();
		StepsNumberTextPaint.setTextSize(15);
		StepsNumberTextPaint.setColor(Color.parseColor("#1DB003"));
		StepsNumberTextPaint.setAntiAlias(true);
	
		InclineTextPaint=new Paint();
		InclineTextPaint.setColor(Color.parseColor("#EA9444"));
		InclineTextPaint.setTextSize(18);
		InclineTextPaint.setAntiAlias(true);
		InclineTextPaint.setStrokeWidth(3);
	
		InclineNumberTextPaint=new Paint();
		InclineNumberTextPaint.setColor(Color.parseColor("#EA9444"));
		InclineNumberTextPaint.setTextSize(15);
		InclineNumberTextPaint.setAntiAlias(true);

		StepRateTextPaint=new Paint();
		StepRateTextPaint.setTextSize(18);
		StepRateTextPaint.setColor(Color.parseColor("#148403"));
		StepRateTextPaint.setAntiAlias(true);
	
		MinuteTextPaint=new Paint();
		MinuteTextPaint.setTextSize(15);
		MinuteTextPaint.setColor(Color.GRAY);
		MinuteTextPaint.setAntiAlias(true);
		//网格虚线
		ReticularPaint=new Paint();
		ReticularPaint.setStyle(Paint.Style.STROKE);
		ReticularPaint.setAntiAlias(true);
		ReticularPaint.setColor(Color.GRAY);
		ReticularPaint.setColor(Color.parseColor("#D5D5D5"));
	}
	/**
	 * Needs point1, point2 and point3 to be non-empty and of equal length. The stroke style set
	 * here is reset to FILL by frame on the next draw, since the same paints are used for title
	 * text.
	 */
	public void drawCure(){
		//画内部的线
		InclineTextPaint.setStyle(Paint.Style.STROKE);
		SpeedTextPaint.setStyle(Paint.Style.STROKE);
		StepRateTextPaint.setStyle(Paint.Style.STROKE);
	
		Path path=new Path();
		// Each fill path starts on the plot's bottom edge (height minus the bottom band equals top
		// band plus plot) under the first sample, so closing it gives an area down to the
		// baseline.
		path.moveTo(((point1.get(0).x+Movex))*MultipleX,height-buttonframeHeight);
		// The gradient runs from the y of the newest sample to the plot bottom, so the fill colour
		// stretches with the latest value.
		LinearGradient linearGradient = new LinearGradient(0, point1.get(point1.size()-1).y, 
				0, midframeHeight+medianframeHeight, Color.parseColor("#e070B7FC"), Color.parseColor("#e0B7DBFE"), 
				Shader.TileMode.CLAMP);    
		CruePaintSpeedShare.setShader(linearGradient); 

		Path path2=new Path();
		path2.moveTo(((point2.get(0).x+Movex))*MultipleX,height-buttonframeHeight);
		LinearGradient linearGradient2 = new LinearGradient(0, point2.get(point2.size()-1).y, 
				0, midframeHeight+medianframeHeight, Color.parseColor("#e0EFAF73"), Color.parseColor("#e0F3C498"), 
				Shader.TileMode.CLAMP);    
		CruePaintinclineShare.setShader(linearGradient2);
	
		Path path3=new Path();
		// Step values are shown as y/10 + midframeHeight; with a top band of 100 and a plot of
		// 800, a stored y of 900 is drawn at 890.
		path3.moveTo(((point3.get(0).x+Movex))*MultipleX,(height-buttonframeHeight)/10+midframeHeight);
		LinearGradient linearGradient3 = new LinearGradient(0, point3.get(point3.size()-1).y/10+midframeHeight, 
				0, (midframeHeight+medianframeHeight)/10+midframeHeight,Color.parseColor("#e0D0FEC8"), Color.parseColor("#6E9DFD8C"), 
				Shader.TileMode.CLAMP);    
		CruePaintStepsShare.setShader(linearGradient3);
		
		for (int i = 1;i<point1.size();i++) {
			path.lineTo((point1.get(i).x+Movex)*MultipleX, point1.get(i).y);
			path2.lineTo((point2.get(i).x+Movex)*MultipleX, point2.get(i).y);
			path3.lineTo((point3.get(i).x+Movex)*MultipleX, point3.get(i).y/10+midframeHeight);
		}
		// Drawn before the path is closed, so only the incline curve gets an outline line; speed
		// and steps show only their fill.
		canvas.drawPath(path2, InclineTextPaint);
			// Dropping to the baseline under the last sample and closing turns each open line into
			// a fillable area.
			path.lineTo(((point1.get(point1.size()-1).x+Movex))*MultipleX,height-buttonframeHeight);
			path.close();
			path2.lineTo(((point2.get(point2.size()-1).x+Movex))*MultipleX,height-buttonframeHeight);
			path2.close();
			path3.lineTo(((point3.get(point3.size()-1).x+Movex))*MultipleX,(height-buttonframeHeight)/10+midframeHeight);
			path3.close();
			canvas.drawPath(path, CruePaintSpeedShare);
			canvas.drawPath(path2, CruePaintinclineShare);
			canvas.drawPath(path3, CruePaintStepsShare);
		// point1 and point3 are read with the same index as point2, which relies on the three
		// lists keeping equal length.
		for (int i = 0; i < point2.size(); i++) {
			// A marker every 60 samples, which is every grid column given the x step of
			// width/12/60 per sample; a white disc of radius 8 sits under a coloured ring of
			// radius 5.
			if (i%60==0) {
				canvas.drawCircle(((point2.get(i).x +Movex))*MultipleX,point2.get(i).y, 8, CirclePaintinclineWhite);
				canvas.drawCircle(((point2.get(i).x +Movex))*MultipleX,point2.get(i).y, 5, CirclePaintincline);
				canvas.drawCircle(((point1.get(i).x +Movex))*MultipleX,point1.get(i).y, 8, CirclePaintSpeedWhite);
				canvas.drawCircle(((point1.get(i).x +Movex))*MultipleX,point1.get(i).y, 5, CirclePaintSpeed);
				canvas.drawCircle(((point3.get(i).x +Movex))*MultipleX, point3.get(i).y/10+midframeHeight, 8, CirclePaintStepsWhite);
				canvas.drawCircle(((point3.get(i).x +Movex))*MultipleX, point3.get(i).y/10+midframeHeight, 5, CirclePaintSteps);
			}
		}
		// Counts the two-column blocks covered so far; a last x of 7.5 column widths gives 7, then
		// 3.
		timeNumber=(int) (point1.get(point1.size()-1).x/(widthframe/12));
		timeNumber=timeNumber/2;
		// Until six blocks are filled, a fixed set of six labels from 00:00 to 00:10 is drawn;
		// after that there is one label per block.
		if (timeNumber<6) {
			for (int i = 0; i < 6; i++) {
				String ti=secToTime(i*60*2);
			canvas.drawText(ti, ((timeMargin*i+Movex)*MultipleX)*1,midframeHeight+medianframeHeight+medianframeHeight*0.6f, timePaint);
		}
			}else{
				for (int i = 0; i <= timeNumber; i++) {
				String ti=secToTime(i*60*2);
				canvas.drawText(ti, ((timeMargin*i+Movex)*MultipleX)*1,midframeHeight+medianframeHeight+medianframeHeight*0.6f, timePaint);
			}
				// Auto-scroll runs once per new block, only when the newest sample at the current
				// zoom is past the right edge and no finger is down; it then moves the view left
				// by one more two-column step.
				if (markTimeNumber!=timeNumber) {
					if (point1.get(point1.size()-1).x*MultipleX>marginLiftframe+widthframe) {
						markTimeNumber=timeNumber;
						LowCost++;
					if ((point1.get(point1.size()-1).x+Movex)*MultipleX>=marginLiftframe+widthframe&&!isTouch) {
						Movex=-(widthframe/12*2)*LowCost;
					}
				}
		}
	}

}
	/**
	 * Samples are dropped while height is 0. Each one moves one sixtieth of a column to the right.
	 * Its y is medianframeHeight + midframeHeight / lineNumber * (lineNumber - value), so 0 sits
	 * on the plot bottom and lineNumber on the top; with a top band of 100, a plot of 800, a
	 * lineNumber of 24 and a speed of 6 this gives 100 + 800/24*18 = 700.
	 */
	public void addCrueData(float speed,float incline,float step){
		if (height>0) {
		Point point=new Point();
		//原点为左上方
			point.set(marginLiftframe+(width/12f/60)*point1.size(), medianframeHeight
					+midframeHeight/lineNumber*(lineNumber-(float)speed));
			point1.add(point);

		Point pointIncline=new Point();
		pointIncline.set(marginLiftframe+(width/12f/60*point2.size()), medianframeHeight
				+midframeHeight/lineNumber*(lineNumber-(float)incline));
		point2.add(pointIncline);
	
	// Steps use the same mapping as speed and incline here; drawCure divides the result by 10 when
	// drawing.
	Point pointStep=new Point();
	pointStep.set(marginLiftframe+(width/12f/60*point3.size()),medianframeHeight
			+midframeHeight/lineNumber*(lineNumber-(float)step));
	point3.add(pointStep);
		}

	};

	/**
	 * Switches the shared title paints back to FILL, because drawCure leaves them in STROKE.
	 */
	public void frame(){
		//画外部框--左右方框---------------------------
		InclineTextPaint.setStyle(Paint.Style.FILL);
		InclineTextPaint.setStrokeWidth(3);
		SpeedTextPaint.setStyle(Paint.Style.FILL);
		SpeedTextPaint.setStrokeWidth(3);
		StepRateTextPaint.setStyle(Paint.Style.FILL);
		StepRateTextPaint.setStrokeWidth(3);
		canvas.drawText(getContext().getString(R.string.speed),marginLiftframe+(width-marginLiftframe-marginRightframe)/3 *0
				+SpeedTextPaint.getTextSize(), medianframeHeight/2+medianframeHeight/6 , SpeedTextPaint);
		canvas.drawText(getContext().getString(R.string.step_rate),marginLiftframe+(width-marginLiftframe-marginRightframe)/2 *1
				-SpeedTextPaint.getTextSize()*2+medianframeHeight*0.9f, medianframeHeight/2+medianframeHeight/6, StepRateTextPaint);
		canvas.drawText(getContext().getString(R.string.incline),marginLiftframe+(width-marginLiftframe-marginRightframe)/3 *3
				-SpeedTextPaint.getTextSize()*3, medianframeHeight/2+medianframeHeight/6 , InclineTextPaint);
	
		//上横线
		canvas.drawLine(marginLiftframe, medianframeHeight, width-marginLiftframe, medianframeHeight, framePaint);
		//下横线
		canvas.drawLine(marginLiftframe, midframeHeight+medianframeHeight, width-marginLiftframe, midframeHeight+medianframeHeight,framePaint);
		//左边竖线
		canvas.drawLine(marginLiftframe+1, medianframeHeight,marginLiftframe+1, midframeHeight+medianframeHeight, framePaint);
		//右边竖线
		canvas.drawLine(width-marginLiftframe-1, medianframeHeight, width-marginLiftframe-1, midframeHeight+medianframeHeight,framePaint);
	
		//画网格虚线和刻度
		Path path1=new Path();
		DashPathEffect pathEffect=new DashPathEffect(new float[]{3,3,3,3},3);
		ReticularPaint.setPathEffect(pathEffect);
		// Steps through even values from 2 to lineNumber; for a lineNumber of 24 that gives 12
		// rows, with the last row (value 0) labelled but left without a dashed line because the
		// bottom border already sits there.
		for (int i = 2; i < lineNumber+2; i=i+2) {
			if (i!=lineNumber) {
				path1.moveTo(marginRightframe, (float)(midframeHeight/1)/lineNumber*(float)i+medianframeHeight);
				path1.lineTo(width-marginLiftframe, (float)(midframeHeight/1)/lineNumber*(float)i+medianframeHeight);
			}
			// Each row has three labels. The speed value on the left is printed as a float, so it
			// reads like "22.0". The step value is ten times the row value, placed at mid-width.
			// The incline value is on the right, and each label is raised a quarter row above its
			// line.
			canvas.drawText(""+
					((float)lineNumber-(float)(i/1)), marginRightframe+5f+(midframeHeight/1)/(float)lineNumber/5
					, (float)(midframeHeight/1)/(float)lineNumber*(float)i+medianframeHeight-(float)(midframeHeight/1)/lineNumber/4, SpeedNumberTextPaint);
			canvas.drawText(""+(lineNumber-i)*10, width/2+(midframeHeight/1)/(float)lineNumber/5
					, (float)(midframeHeight/1)/(float)lineNumber*(float)i+medianframeHeight-(float)(midframeHeight/1)/lineNumber/4, StepsNumberTextPaint);
			// Two-digit incline labels start further left (4.5% of the width instead of 3.5%) so
			// they stay inside the right edge.
			if (lineNumber-i>=10) {
				canvas.drawText(""+(lineNumber-i),marginLiftframe+widthframe-widthframe*0.045f
						, (float)(midframeHeight/1)/(float)lineNumber*(float)i+medianframeHeight-(float)(midframeHeight/1)/lineNumber/4, InclineNumberTextPaint);
			}else{
				canvas.drawText(""+(lineNumber-i),marginLiftframe+widthframe-widthframe*0.035f
						, (float)(midframeHeight/1)/(float)lineNumber*(float)i+medianframeHeight-(float)(midframeHeight/1)/lineNumber/4, InclineNumberTextPaint);
			}
			canvas.drawPath(path1, ReticularPaint);
			path1.reset();
		}

		// Eleven interior vertical lines split the plot into 12 columns, each one minute on the
		// time axis.
		for (int i = 1; i < 12 ;i++) {
			path1.moveTo(marginLiftframe+widthframe/12*i, medianframeHeight);
			path1.lineTo(marginLiftframe+widthframe/12*i, medianframeHeight+midframeHeight);
			canvas.drawPath(path1, ReticularPaint);
		}
		canvas.drawText(getContext().getString(R.string.minute),marginLiftframe+widthframe-widthframe/12/1.2f
				, medianframeHeight+midframeHeight+medianframeHeight*0.6f, MinuteTextPaint);
	
	}
	/**
	 * Always consumes the event and asks the parent not to intercept it, so an enclosing scroll
	 * container does not take the drag.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) { 
		if (event.getAction() == MotionEvent.ACTION_DOWN){ 
			// Stores the touch point relative to the current offset, so a later move sets Movex =
			// x - DOWNX and keeps dragging from the same position.
			DOWNX=(event.getX()-Movex);
			getParent().requestDisallowInterceptTouchEvent(true);// 通知父控件不要拦截子控件的触摸事件
			isTouch=true;
		}else if (event.getAction() == MotionEvent.ACTION_UP){
			getParent().requestDisallowInterceptTouchEvent(true);
			isTouch=false;
			TowPoint=false;
			if (point1.size()>1) {
				// On release, the view snaps back to the start if all data fits within the frame
				// or it was dragged right past 0. If it was dragged so far left that the newest
				// sample sits inside the right edge, it snaps back to the auto-scroll offset.
				if (point1.get(point1.size()-1).x*MultipleX<=marginLiftframe+widthframe||Movex>=0) {
					Movex=0;
				}else{
					if ((point1.get(point1.size()-1).x+Movex)*MultipleX<=marginLiftframe+widthframe) {
						Movex=-(widthframe/12*2)*LowCost;
					}
				}
				invalidate();
			}
		}else if (event.getAction() == MotionEvent.ACTION_MOVE){ 
			getParent().requestDisallowInterceptTouchEvent(true);
			// The finger distance is compared with the previous one, and the zoom moves by 0.01 on
			// each move event; the checks limit MultipleX to about 0.5–3 and change nothing while
			// timeMargin is still 0.
			if (event.getPointerCount()==2) {
				TowPoint=true;
				float lineDistance =(float)Math.sqrt(Math.pow(event.getX(1) - event.getX(0), 2) + Math.pow(event.getY(1) - event.getY(0), 2));
				if (lineDistance >oldLineDistance){
					if (timeMargin*3>timeMargin*MultipleX) {
						MultipleX=MultipleX+0.01f;
					}
				    oldLineDistance=lineDistance;
				}else if (lineDistance<oldLineDistance) {
					if (timeMargin*0.5f<timeMargin*MultipleX) {
						MultipleX=MultipleX-0.01f;
					}
					oldLineDistance=lineDistance;
				}
				invalidate();	
			}else if(!TowPoint){
				Movex=(event.getX()-DOWNX);
				invalidate();
			}
		}
		return true; 
	} 
	/**
	 * Turns seconds into hours and minutes as "HH:MM" and drops any seconds; 240 gives "00:04",
	 * 3720 gives "01:02", zero or negative gives "00:00", and more than 99 hours gives the fixed
	 * cap string.
	 */
	public static String secToTime(int time) {
		String timeStr = null;
		int hour = 0;
		int minute = 0;
		if (time <= 0)
			return "00:00";
		else {
			minute = time / 60;
			hour=minute/60;
			if (hour>99) {
				return "99:59:59";
			}
			minute = minute % 60;
			timeStr = unitFormat(hour)+ ":" + unitFormat(minute)
		;
		}
		return timeStr;
	}
	/**
	 * Pads 0–9 with a leading zero; negative numbers and those of 10 or more are returned as they
	 * are.
	 */
	public static String unitFormat(int i) {
		String retStr = null;
		if (i >= 0 && i < 10)
			retStr = "0" + Integer.toString(i);
		else
			retStr = "" + i;
		return retStr;
	}
}
