/*
 * Draws a bar chart of integer values: an L-shaped axis, two y labels (top and middle) counted in
 * thousands, and one bar per value. setChartData copies the values and their maximum and then
 * invalidates, so onDraw repaints from that state. onMeasure records the height from which every
 * vertical position is derived. The x labels depend on how many values there are: 12 values get
 * numbers 1 to 12, 7 get weekday names, and any other count gets sparse day numbers with dots
 * between them.
 */
package com.me.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.landavio.R;
import com.utils.Arith;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据柱状图
 */
public class HistogramChart extends View{
	
	private Paint linePaint;
	private Paint xValuesPaint;
	private Paint dataPaint, dataZeroPaint;
	
	/**
	 * Values from the last setChartData call, in order; onDraw lays out one bar per entry.
	 */
	private List<Integer> xValues = new ArrayList<Integer>();
	/**
	 * Largest value in xValues, used to pick the y scale. It stays 0 for empty or all non-positive
	 * data, which falls into the minimum 2000 scale.
	 */
	private int maxData = 0;
	/**
	 * X position of the y axis in pixels; bar positions are measured from here.
	 */
	private int yAxisMargin = 64;
	/**
	 * Used as an offset for the y labels, not as the paint's text size, which is set to 24
	 * separately.
	 */
	public int textSize = 28;
	/**
	 * Weekday label resources indexed by bar position, so in a 7-value chart the first value is
	 * labelled Monday.
	 */
	private int[] xValuesString={R.string.Monday,R.string.Tuesday,R.string.Wednesday,R.string.Thursday,R.string.Friday,R.string.Saturday,R.string.Sunday};
	/**
	 * Zero until the first onMeasure.
	 */
	private int height = 0;
	private Context context;
	
	
	public HistogramChart(Context context, AttributeSet attrs) {
		super(context, attrs);
		// onDraw uses this context only to look up the weekday strings.
		this.context = context.getApplicationContext();
		initPaint();
	}
	
	/**
	 * Throws on a null list. Negative values are stored but never raise maxData.
	 */
	public void setChartData(List<Integer> data){
		xValues.clear();
		maxData = 0;
		for ( int i = 0; i < data.size(); i++) {
			xValues.add(data.get(i));
			if( data.get(i) > maxData){
				maxData = data.get(i);
			}
		}
		invalidate(); //重置绘图
	}
	
	/**
	 * 测量时记录视图高度
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Uses the size from the height spec, not the measured height, as the chart height.
		height = MeasureSpec.getSize(heightMeasureSpec);
	}
	
	private void initPaint(){
		linePaint = new Paint();
		linePaint.setColor(Color.parseColor("#a1a1a1"));
		linePaint.setStrokeWidth(2);
		
		xValuesPaint = new Paint();
		xValuesPaint.setColor(Color.parseColor("#999999"));
		xValuesPaint.setTextSize(24);
		xValuesPaint.setTextAlign(Paint.Align.CENTER);
		
		dataPaint = new Paint();
		dataPaint.setColor(Color.parseColor("#5eb0fd"));
		
		dataZeroPaint = new Paint();
		dataZeroPaint.setColor(Color.parseColor("#d5f4e0"));
		
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		//绘制轴
		canvas.drawLine(yAxisMargin, 0, yAxisMargin, height - 80, linePaint);
		// The baseline sits 80 px above the bottom, leaving room for the x labels.
		canvas.drawLine(yAxisMargin, height - 80, canvas.getWidth() - 30, height - 80, linePaint);  
		
		// Bars share the space right of the y axis, less a 30 px right margin and a 10 px gap
		// before each bar and after the last. A 1080 px canvas with 7 values gives (1080 - 64 - 30
		// - 80) / 7 = 129. Nothing more is drawn while xValues is empty, since this divides by its size.
		if (xValues.isEmpty()) {
			return;
		}
		int width = (canvas.getWidth() - yAxisMargin-30 - 10*(xValues.size()+1))/xValues.size();
		// Full bar scale. A bar's top is the baseline less 20 less its share of this, so with
		// height 500 a value of 2000 on a 4000 scale has its top at 400 - 0.5 * 400 = 200.
		int temHeight = height - 100; 
		// The y scale is in thousands, rounded up to an even number of at least 2 so the midpoint
		// label is whole. maxData 3500 gives 4, already even, so the labels read 4 and 2 and the
		// scale is 4000. Anything up to 2000 uses labels 2 and 1 over a 2000 scale.
		int data = (maxData + 999)/1000;
		
		
		//y值
		xValuesPaint.setTextSize(24);
		if(data<2){
			data = 2;
			// The top label's baseline is at y = textSize. The middle label sits halfway between
			// that and the axis.
			canvas.drawText(data+"", yAxisMargin - textSize, textSize, xValuesPaint);
			canvas.drawText((data/2)+"", yAxisMargin - textSize, ((height - 80)+textSize)/2, xValuesPaint);
			// From here on, data is the scale in raw units, used as the divisor for every bar.
			data = data * 1000;
		}else if(data%2 != 0){
			data += 1;
			canvas.drawText(data+"", yAxisMargin - textSize, textSize, xValuesPaint);
			canvas.drawText((data/2)+"", yAxisMargin - textSize, ((height - 80)+textSize)/2, xValuesPaint);
			data = data * 1000;
		}else{
			canvas.drawText(data+"", yAxisMargin - textSize, textSize, xValuesPaint);
			canvas.drawText((data/2)+"", yAxisMargin - textSize, ((height - 80)+textSize)/2, xValuesPaint);
			data = data * 1000;
		}
		
		
		//x值
		if(xValues.size() == 12){
			// With 12 values, the text size is half the bar width.
			xValuesPaint.setTextSize(width/2);
			
			// Iterates from last to first. Bars don't overlap, so the order has no visible effect.
			for ( int i = xValues.size()-1; i >= 0 ; i--) {
				int d = xValues.get(i);
				// Each bar gets a 10 px gap before it. Bar 0 starts at 74, and bar 1 at 74 + 10 +
				// width.
				int left = yAxisMargin + 10 * (i+1) + width * i;
				// The label baseline scales with the bar width, so wider bars place their labels
				// higher.
				canvas.drawText((i+1)+"", left + width/2, height - width/3, xValuesPaint);  //x轴
				
				//数据柱
				if(xValues.get(i) == 0){
					// A zero value gets a fixed 19 px pale stub, from 20 px above the baseline to
					// 1 px above it.
					canvas.drawRect(new RectF(left, height - 80 - 20, left + width, height - 81), dataZeroPaint);
				}else{
					// The bar height comes from temHeight times Arith.div(d, data), added on top
					// of the 20 px stub.
					canvas.drawRect(new RectF(left, height - 80 - 20 - (int)(Arith.div(d, data) * temHeight), left + width, height - 81), dataPaint);
				}
			}
		
		}else if(xValues.size() == 7){   //周
			xValuesPaint.setTextSize(width/3);
			
			for ( int i = xValues.size()-1; i >= 0 ; i--) {
				int d = xValues.get(i);
				int left = yAxisMargin + 10 * (i+1) + width * i;
				// The resource is looked up on every draw, so labels follow the current locale.
				canvas.drawText(context.getResources().getString(xValuesString[i]), left + width/2, height - width/6, xValuesPaint);  //x轴
				
				//数据柱
				if(xValues.get(i) == 0){
					canvas.drawRect(new RectF(left, height - 80 - 20, left + width, height - 81), dataZeroPaint);
				}else{
					canvas.drawRect(new RectF(left, height - 80 - 20 - (int)(Arith.div(d, data) * temHeight), left + width, height - 81), dataPaint);
				}
			}
			
		}else{   //月
			// For any other count, the text size equals the full bar width.
			xValuesPaint.setTextSize(width);
			
			for ( int i = xValues.size()-1; i >= 0 ; i--) {
				int d = xValues.get(i);
				int left = yAxisMargin + 10 * (i+1) + width * i;
				// Day 1 and every fifth day get a number, and the rest get a dot, so 30 values
				// read 1, 5, 10, ... 30.
				if(i+1 >1){
					if((i+1)%5 == 0){
						canvas.drawText((i+1)+"", left + width/2, height - 80 + 2*width, xValuesPaint);  //x轴
					}else{
						canvas.drawText("·", left + width/2, height - 80 + 2*width, xValuesPaint);
					}
				}else{
					canvas.drawText((i+1)+"", left + width/2, height - 80 + 2*width, xValuesPaint);
				}
				//数据柱
				if(xValues.get(i) == 0){
					canvas.drawRect(new RectF(left, height - 80 - 20, left + width, height - 81), dataZeroPaint);
				}else{
					canvas.drawRect(new RectF(left, height - 80 - 20 - (int)(Arith.div(d, data) * temHeight), left + width, height - 81), dataPaint);
				}
			}
		
			
		}
	}
	
	

}
