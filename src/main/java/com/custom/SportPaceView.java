/*
 * Draws an animated bar chart: a baseline, four grid lines, a label under each bar, and one
 * stretched bitmap per bar whose height is its value out of 10000, with optional formatted pace
 * text at each bar top. drawBarGraph supplies values, labels and pace and copies the targets into
 * progress. start runs HistogramAnimation, which rewrites aniProgress from progress on each frame
 * and invalidates, and onDraw reads aniProgress. The list given to drawBarGraph is kept as
 * aniProgress, so the animation writes into the caller's list.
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
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.landavio.R;
import com.utils.DateTimeUtils;

import java.util.ArrayList;

public class SportPaceView extends View {
	/** Y轴步数数据 */
	private ArrayList<String> ySteps;

	/** X轴标签数据 */
	private ArrayList<String> xWeeks;
	private int[] text;

	/** 每一个生长的高度 */
	private ArrayList<Integer> aniProgress;

	private Paint xLinePaint;
	private Paint hLinePaint;
	private Paint titlePaint;
	private Paint paint;
	private HistogramAnimation ani;
	private int flag;
	private Bitmap bitmap;

	public SportPaceView(Context context) {
		super(context);
		init();
	}

	/**
	 * Only this constructor fills the default labels and bars; after the one-argument constructor,
	 * drawBarGraph must run before the first draw, since onDraw reads xWeeks directly.
	 */
	public SportPaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initdata();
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
		String km = getResources().getString(R.string.unit_f_km);
		xWeeks.add("1" + km);
		xWeeks.add("2" + km);
		xWeeks.add("3" + km);
		xWeeks.add("4" + km);
		xWeeks.add("5" + km);
		xWeeks.add("6" + km);
		xWeeks.add("7" + km);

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

	/**
	 * 初始化
	 */
	private void init() {
		ani = new HistogramAnimation();
		ani.setDuration(2000);
		xLinePaint = new Paint();
		hLinePaint = new Paint();
		titlePaint = new Paint();
		paint = new Paint();
		xLinePaint.setColor(Color.WHITE);
		hLinePaint.setColor(Color.parseColor("#666666"));
		titlePaint.setColor(Color.WHITE);

		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.tongji_column);
	}

	/**
	 * 播放动画
	 */
	public void start(int flag) {
		// A flag of 2 makes the bars grow from zero over the 2000 ms duration; any other value
		// shows the final heights at once.
		this.flag = flag;
		this.startAnimation(ani);
	}

	/**
	 * Animation targets. These default entries are replaced by the bars passed to drawBarGraph;
	 * until then aniProgress may hold at most 8 bars.
	 */
	private int[] progress = new int[] { 2000, 5000, 6000, 8000, 500, 6000, 9000, 5000 };
	private final int TRUE = 1;
	private ArrayList<Integer> pace;

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// 获取屏幕的宽度
		int windowsWidth = ((WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
		// 坐标轴原点
		int xPoint = dp2px(30);// 起始点X轴
		int yPoint = getHeight() - dp2px(50);// 起始点Y轴

		// X轴
		canvas.drawLine(xPoint, yPoint + dp2px(3), windowsWidth - dp2px(30), yPoint + dp2px(3), xLinePaint);

		// The space between the top margin and the baseline is split into four bands, one per grid
		// line.
		int yScale = (yPoint - dp2px(5)) / 4;
		hLinePaint.setTextAlign(Paint.Align.CENTER);
		for (int i = 0; i < 4; i++) {
			// 横线
			canvas.drawLine(dp2px(30), dp2px(10) + i * yScale, windowsWidth - dp2px(30), dp2px(10) + i * yScale, hLinePaint);
		}

		titlePaint.setTextAlign(Paint.Align.RIGHT);
		titlePaint.setTextSize(sp2px(10));
		titlePaint.setAntiAlias(true);
		titlePaint.setStyle(Paint.Style.FILL);
		// One extra slot keeps the last label and bar inside the width: with 7 labels and
		// windowsWidth minus 30 dp equal to 1050 px, xCount is 8 and xScale is 131.
		int xCount = xWeeks.size() + 1;
		int xScale = (windowsWidth - dp2px(30)) / xCount;

		for (int m = 0; m < xCount - 1; m++) {
			canvas.drawText(xWeeks.get(m), dp2px(25) + xScale * (m + 1), yPoint + dp2px(20), titlePaint);
		}

		// 加入动画效果的直方图
		
		if (aniProgress != null && aniProgress.size() > 0) {
			for (int i = 0; i < aniProgress.size(); i++) {
				int weekProgress = aniProgress.get(i);
				paint.setAntiAlias(true);
				paint.setStyle(Paint.Style.FILL);
				paint.setTextSize(sp2px(10));
				paint.setColor(Color.parseColor("#FFFFFF"));

				Rect rect = new Rect();
				rect.left = xScale * (i + 1);

				rect.right = xScale * (i + 1) + dp2px(30);
				// A value of 10000 reaches y 0 and a value of 0 sits on the baseline: with a 400
				// px span, 2500 puts the top at 300.
				rect.top = (int) ((yPoint - dp2px(5)) - (double) weekProgress / 10000 * (yPoint - dp2px(5)));
				rect.bottom = yPoint + dp2px(3);

				canvas.drawBitmap(bitmap, null, rect, paint);
				if (pace != null) {
					// pace must have at least as many entries as aniProgress, since it is indexed
					// per bar.
					String format = DateTimeUtils.NewformatTime(pace.get(i) *1000);
					canvas.drawText(format, xScale * (i + 1) + sp2px(2), (int) ((yPoint - dp2px(5)) - (double) weekProgress / 10000 * (yPoint - dp2px(5))) + sp2px(5), paint);
				}
			}
		}

	}

	/**
	 * 根据手机分辨率从dp转换成px
	 */
	private int dp2px(int dpValue) {
		float scale = getContext().getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel: 30 dp at density 2.75 gives 83
		// px.
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * 根据手机分辨率从sp转换成px
	 */
	private int sp2px(int spValue) {
		float fontScale = getContext().getResources().getDisplayMetrics().scaledDensity;
		return (int) (spValue * fontScale + 0.5f);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

	/**
	 * 动画效果
	 */
	private class HistogramAnimation extends Animation {

		@Override
		protected void applyTransformation(float interpolatedTime, Transformation t) {
			super.applyTransformation(interpolatedTime, t);

			// The bar count comes from aniProgress while the targets come from progress, so the
			// two must stay the same length; drawBarGraph rebuilds progress to the new list's
			// size.
			if (interpolatedTime < (float) TRUE && flag == 2) {
				for (int i = 0; i < aniProgress.size(); i++) {
					aniProgress.set(i, (int) ((float) progress[i] * interpolatedTime));
				}
			} else {
				for (int i = 0; i < aniProgress.size(); i++) {
					aniProgress.set(i, progress[i]);
				}
			}
			invalidate();
		}

	}

	public void drawBarGraph(ArrayList<Integer> aniProgress2, ArrayList<String> xWeeks2, 
			ArrayList<String> ySteps2, ArrayList<Integer> pace2) {
		// Targets are copied into progress before the list is stored, so the animation rewriting
		// aniProgress does not lose them.
		text = new int[aniProgress2.size()];
		progress = new int[aniProgress2.size()];
		for (int i = 0; i < aniProgress2.size(); i++) {
			text[i] = 0;
			progress[i] = aniProgress2.get(i);
		}
		
		this.aniProgress = aniProgress2;
		this.xWeeks = xWeeks2;
		this.ySteps = ySteps2;
		this.pace = pace2;
		invalidate();
	}
}
