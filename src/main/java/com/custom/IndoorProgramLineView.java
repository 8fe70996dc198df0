/*
 * Draws an axis line for an indoor program chart and, for the speed type, a title string.
 * setProgramData stores the series, time, maximum, type and context, then redraws. onDraw reads
 * only the type, the context and the measured height, so type and context must be set before the
 * first draw.
 */
package com.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.landavio.R;

/**
 * 显示器室内课程模式的折线图 
 *
 */
public class IndoorProgramLineView extends View {
	
	//即时显示的数据类型(speed:速度,incline:坡度)
	public static String DATA_LINE_TYPE_SPEED = "speed";
	public static String DATA_LINE_TYPE_INCLINE = "incline";
	
	private Context mContext;
	//坐标画笔
	private Paint yValuePaint;
	private Paint xValuePaint;
	//线画笔
	private Paint linePaint;
	//数据画笔
	private Paint dataPaint;
	private float[] datas;
	// 最大数(y轴最大值)
	private int maxData;
	// 课程总时间(x轴最大值)
	private int time;
	private String type;
	private int height = 0;

	public IndoorProgramLineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Stores the size from the height spec, which onDraw uses for the axis length.
		this.height = MeasureSpec.getSize(heightMeasureSpec);
	}
	
	private void initPaint(){
		yValuePaint = new Paint();
		xValuePaint = new Paint();
		linePaint = new Paint();
		linePaint.setColor(Color.BLACK);
		dataPaint = new Paint();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Only the speed type draws a title, at (10, 10) with text size 40; other types just set
		// the colour.
		if (type.equals(DATA_LINE_TYPE_SPEED)) {
			yValuePaint.setColor(Color.parseColor("#5CAFFD"));
			yValuePaint.setTextSize(40);
			canvas.drawText(mContext.getResources().getString(R.string.indoor_map_speed), 10, 10, yValuePaint);
		}else{
			yValuePaint.setColor(Color.parseColor("#00C397"));
		}
		//绘制轴线
		canvas.drawLine(50, 45, 50, height-45, linePaint);
	}
	
	public void setProgramData(float[] datas,int time,int maxData,String type,Context context){
		this.datas = datas;
		this.time = time;
		this.maxData = maxData;
		this.type = type;
		this.mContext = context;
		invalidate();
	}

	public void setProgramDataing(){
		
	}
}
