/*
 * Draws a circular score gauge: a grey full ring, a blue arc proportional to a 0 to 100 score
 * starting at the top, and the score as percentage text inside. All sizes scale from one dimension
 * resource read in init, which setScore calls before redrawing.
 */
package com.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import com.landavio.R;

public class HomeArc extends View {
	private Paint paint_gray, paint_black, paint_blue;
	private RectF rectf;
	private int blackColor = 0xff111111;
	private int grayColor = 0xff999999;
	private int blueColor = 0xff4691e9;
	private int score;
	private float tb;

	public HomeArc(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Must run before the first draw, because onDraw uses the rectangle and paints built here. The
	 * ring's box is a 2.5tb square offset from the top-left by 0.5tb and 0.2tb.
	 */
	public void init(int Score) {
		score = Score;
		tb = getResources().getDimension(R.dimen.historyscore_tb);
		paint_black = new Paint();
		paint_black.setAntiAlias(true);
		paint_black.setColor(blackColor);
		paint_black.setTextSize(tb * 0.9f);

		paint_gray = new Paint();
		paint_gray.setAntiAlias(true);
		paint_gray.setColor(grayColor);
		paint_gray.setStrokeWidth(tb * 0.2f);
		paint_gray.setStyle(Paint.Style.STROKE);

		paint_blue = new Paint();
		paint_blue.setAntiAlias(true);
		paint_blue.setColor(blueColor);
		paint_blue.setStrokeWidth(tb * 0.2f);
		paint_blue.setTextAlign(Paint.Align.CENTER);
		paint_blue.setStyle(Paint.Style.STROKE);

		rectf = new RectF();
		rectf.set(tb * 0.5f, tb * 0.2f, tb*3, tb*2.7f);

		ViewTreeObserver vto = getViewTreeObserver();
		// Removes itself on its first call and returns false, cancelling that one draw pass.
		vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				getViewTreeObserver().removeOnPreDrawListener(this);
				return false;
			}
		});
	}
    public void setScore(int i){
    	score=i;
    	init(score);
    	invalidate();
    }
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);


		// 显示灰色边框
		canvas.drawArc(rectf, -90, 360, false, paint_gray); 
		// 显示蓝色得分进度
		canvas.drawArc(rectf, -90, 360.0f / 100 * score, false, paint_blue); 
		// 中部分数文字
		if (score > 9 && score < 100) {
			canvas.drawText(score + "%", tb * 0.84f, tb * 1.8f, paint_black); 	
		} else if(score<=9){
			canvas.drawText(score + "%", tb * 1.25f, tb * 1.8f, paint_black); 
		}else{
			canvas.drawText(score + "%", tb * 0.73f, tb * 1.8f, paint_black); 
		}
	}

}
