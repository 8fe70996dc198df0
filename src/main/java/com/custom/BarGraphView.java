/*
 * Draws an animated bar chart. It first draws a baseline, four horizontal grid lines, y labels
 * down the left side and x labels along the bottom, then draws one stretched bitmap per value,
 * with heights scaled against 10000. drawBarGraph replaces the values and both label lists and
 * redraws. start(flag) runs a two-second HistogramAnimation whose frames overwrite the values with
 * the fixed progress array and invalidate. initdata is called only by the attribute constructor
 * and seeds seven labels and seven values of 2500.
 */
package com.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.landavio.R;

import java.util.ArrayList;

/**
 * 直方图
 */
public class BarGraphView extends View {
	// Y轴步长
	private ArrayList<String> ySteps;
	// X轴下标
	private ArrayList<String> xWeeks;
	private Bitmap bitmap;
	private Paint xLinePaint;
	private Paint hLinePaint;
	private Paint titlePaint;
	private Paint paint;
	private HistogramAnimation ani;
	private ArrayList<Integer> aniProgress;
	private int[] text;
	/**
	 * The animation reads progress[i] for every index of aniProgress, so this array must be at
	 * least as long as the data list, which means at most eight bars.
	 */
	private int progress[] = { 2000, 5000, 6000, 8000, 500, 6000, 9000, 5000 };
	/**
	 * Only the value 2 makes bars grow over the animation; any other value sets them straight to
	 * their final heights.
	 */
	private int flag;
	/**
	 * A value label is drawn above bar i only when text[i] equals this.
	 */
	private final int TRUE = 1;

	public BarGraphView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initdata();
		init();

	}

	public BarGraphView(Context context) {
		super(context);
		init();
	}

	private void initdata() {
		ySteps = new ArrayList<String>();
		ySteps.add("10'00\"");
		ySteps.add("7'30\"");
		ySteps.add("5'00\"");
		ySteps.add("2'30\"");
		ySteps.add("0'00\"");

		xWeeks = new ArrayList<String>();
		xWeeks.add("1KM");
		xWeeks.add("2KM");
		xWeeks.add("3KM");
		xWeeks.add("4KM");
		xWeeks.add("5KM");
		xWeeks.add("6KM");
		xWeeks.add("7KM");

		text = new int[] { 0, 0, 0, 0, 0, 0, 0 };
		aniProgress = new ArrayList<Integer>();

		aniProgress.add(2500);
		aniProgress.add(2500);
		aniProgress.add(2500);
		aniProgress.add(2500);
		aniProgress.add(2500);
		aniProgress.add(2500);
		aniProgress.add(2500);

	}

	private void init() {
		ani = new HistogramAnimation();
		ani.setDuration(2000);
		xLinePaint = new Paint();
		hLinePaint = new Paint();
		titlePaint = new Paint();
		paint = new Paint();
		xLinePaint.setColor(Color.WHITE);
		hLinePaint.setColor(Color.WHITE);
		titlePaint.setColor(Color.WHITE);

		bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.tongji_column);
	}

	public void start(int flag) {
		this.flag = flag;
		startAnimation(ani);
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// 控件宽度
		int viewWidth = this.getWidth();

		// Reserves the bottom 50dp for the x labels; viewHeigh is the y of the chart floor.
		int viewHeigh = this.getHeight() - dp2px(50);
		// 画x轴上的横线
		canvas.drawLine(dp2px(30), viewHeigh + dp2px(3), viewWidth - dp2px(30),
				viewHeigh + dp2px(3), xLinePaint);

		// 图表可用高度
		int chartHeigh = viewHeigh - dp2px(5);
		// 刻度间距
		int partHeigh = chartHeigh / 4;
		hLinePaint.setTextAlign(Paint.Align.CENTER);// 文字居中的画法
		// 画横线
		for (int i = 0; i < 4; i++) {
			canvas.drawLine(dp2px(30), dp2px(10) + i * partHeigh, viewWidth
					- dp2px(30), dp2px(10) + i * partHeigh, hLinePaint);
		}

		titlePaint.setTextAlign(Paint.Align.RIGHT);// 文字右对齐
		titlePaint.setTextSize(sp2px(10));// 设置描述文字大小
		titlePaint.setAntiAlias(true);
		titlePaint.setStyle(Paint.Style.FILL);
		// 画纵轴文字
		for (int i = 0; i < ySteps.size(); i++) {
			canvas.drawText(ySteps.get(i), dp2px(25), dp2px(13) + i * partHeigh,
					titlePaint);
		}
		// 这里-30为了微调
		int partWidth = (viewWidth - dp2px(30)) / (xWeeks.size() + 1);
		// 画x轴上的文字
		for (int i = 0; i < xWeeks.size(); i++) {
			canvas.drawText(xWeeks.get(i), dp2px(25) + (i + 1) * partWidth, dp2px(20) + viewHeigh,
					titlePaint);
		}

		if (aniProgress != null && aniProgress.size() > 0) {
			for (int i = 0; i < aniProgress.size(); i++) {

				int barHeightValue = aniProgress.get(i); // 速度值

				paint.setAntiAlias(true);
				paint.setStyle(Paint.Style.FILL);
				paint.setTextSize(sp2px(15));// 设置描述文字大小
				paint.setColor(Color.parseColor("#FF9D00"));

				// 柱顶相对图表顶部的偏移
				int barTop = (int) (chartHeigh - barHeightValue / 10000.0
						* chartHeigh);

				// 直方图所占的矩形
				Rect rect = new Rect();
				rect.left = partWidth * (i + 1);
				rect.right = partWidth * (i + 1) + dp2px(30);
				rect.top = barTop + dp2px(10);
				rect.bottom = viewHeigh + dp2px(3);

				// 画直方图
				canvas.drawBitmap(bitmap, null, rect, paint);
				
				//画文字速度
				if (text[i] == TRUE) {

					// The +15dp and -15dp cancel, so the label starts at the bar's left edge, 5dp
					// below its top.
					canvas.drawText("" + barHeightValue, partWidth
							* (i + 1) + dp2px(15) - dp2px(15), barTop + dp2px(5), paint);

				}

			}
		}

	}

	private int dp2px(int dp) {
		// Adding 0.5 before truncating rounds to the nearest pixel.
		return (int) (getContext().getResources().getDisplayMetrics().density
				* dp + 0.5f);
	}

	private int sp2px(int sp) {
		return (int) (getContext().getResources().getDisplayMetrics().scaledDensity
				* sp + 0.5f);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);

	}

	/**
	 * 接收数据的参数
	 */
	public void drawBarGraph(ArrayList<Integer> data, ArrayList<String> xWeeks,
			ArrayList<String> ySteps) {

		text = new int[data.size()];
		for (int i = 0; i < data.size(); i++) {
			text[i] = 0;
		}

		// Keeps the caller's list itself, so the animation's set calls write into that list.
		aniProgress = data;
		this.xWeeks = xWeeks;
		this.ySteps = ySteps;

		invalidate(); // 重新进行画图
	}

	/** 柱状图动画 */
	private class HistogramAnimation extends Animation {

		@Override
		protected void applyTransformation(float interpolatedTime,
				Transformation t) {
			super.applyTransformation(interpolatedTime, t);

			// On the final frame interpolatedTime reaches 1, so the else branch always leaves
			// every bar at its full progress value.
			if (interpolatedTime < 1 && flag == 2) {
				for (int i = 0; i < aniProgress.size(); i++) {
					aniProgress.set(i, (int) (progress[i] * interpolatedTime));
				}
			} else {
				for (int i = 0; i < aniProgress.size(); i++) {
					aniProgress.set(i, progress[i]);
				}
			}

			invalidate(); // 重新进行画图

		}
	}

}
