/*
 * Text view with a press-and-hold effect. On touch down a red circle grows from the touch point
 * and fades as it grows. Once the circle spans far enough, it speaks a pause phrase for the
 * current sport type, sets Utility.ISFINISH to 3 and hides itself. The growth runs in a Runnable
 * that reposts itself on countdownHandler. Lifting or cancelling the touch removes that Runnable
 * and resets the circle through initActionUp. onMeasure records the width, which sets both the
 * step size and the threshold, and reinstalls the touch listener and paint. setVisible shows the
 * view again after it has hidden.
 */
package com.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.landavio.R;
import com.landavio.lib.utils.Utility;
import com.dravitro.SportFragment;
import com.dravitro.outdoor.OutdoorRunDeailFragment;
import com.utils.BaseApplication;

public class LongPressTextView extends TextView implements View.OnTouchListener {
	/**
	 * Created in init, which runs from onMeasure, so onDraw depends on a measure pass having
	 * happened first.
	 */
	Paint BgPaint;
	int MeasuredWidth = 0;
	float CircleRadius = 0;

	Runnable countdownrunnable;
	Handler countdownHandler = new Handler();
	Runnable showrunnable;
	Handler showHandler = new Handler();
	float CirclePointX = 0;
	float CirclePointY = 0;
	/**
	 * Starts fully opaque at 255, drops by 2 on each tick, and is restored to 255 by initActionUp.
	 */
	int Alpha = 255;
	Context context;

	OutdoorRunDeailFragment runDeailFragment = new OutdoorRunDeailFragment();

	public LongPressTextView(Context context) {
		super(context);
		this.context = context;
		setFocusable(true);
		setFocusableInTouchMode(true);
	}

	public LongPressTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setFocusable(true);
		setFocusableInTouchMode(true);
	}

	public LongPressTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		setFocusable(true);
		setFocusableInTouchMode(true);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		MeasuredWidth = getMeasuredWidth();
		init();
	}

	public void init() {
		setOnTouchListener(this);
		BgPaint = new Paint();
		BgPaint.setColor(Color.parseColor("#f93e21"));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		BgPaint.setAlpha(Alpha);
		canvas.drawCircle(CirclePointX, CirclePointY, CircleRadius, BgPaint);
		super.onDraw(canvas);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			CirclePointX = event.getX();
			CirclePointY = event.getY();

			// 圆从按下点扩散，覆盖到较远一侧边缘时暂停
			countdownrunnable = new Runnable() {
				@Override
				public void run() {
					// Integer division: a view 350 px wide grows the radius by 3 on each tick.
					CircleRadius += MeasuredWidth / 100;

					// Picks the threshold from where the press landed. With width 300 and a press
					// at x=50, 250 > 150, so the radius must pass 250. With a press at x=250, 50
					// is not > 150, so the else branch compares the radius with x, which is 250.
					if (Math.abs(MeasuredWidth - CirclePointX) > MeasuredWidth / 2) {
						if (CircleRadius > Math.abs(MeasuredWidth - CirclePointX) && isShown()) {
							// mType 12, 10 and 17 select the cycling, walking and mountain
							// phrases. Any other value falls back to the running phrase.
							if (SportFragment.mType == 12) {
								BaseApplication.speak(getResources().getString(R.string.outdoor_cycling_pause), context);
							} else if(SportFragment.mType == 10){
								BaseApplication.speak(getResources().getString(R.string.outdoor_walking_pause), context);
							}else if(SportFragment.mType == 17){
								BaseApplication.speak(getResources().getString(R.string.outdoor_mount_pause), context);
							}else
								BaseApplication.speak(getResources().getString(R.string.outdoor_running_pause), context);
							if (isShown()) {
								// Once the view is gone, isShown is false, so later ticks skip
								// both threshold branches and speak no more.
								Utility.ISFINISH = 3;
								setVisibility(View.GONE);
							}
						}

					} else {
						if (CircleRadius > CirclePointX && isShown()) {
							if (SportFragment.mType == 12) {
								BaseApplication.speak(getResources().getString(R.string.outdoor_cycling_pause), context);
							} else if(SportFragment.mType == 10){
								BaseApplication.speak(getResources().getString(R.string.outdoor_walking_pause), context);
							}else if(SportFragment.mType == 17){
								BaseApplication.speak(getResources().getString(R.string.outdoor_mount_pause), context);
							} else
								BaseApplication.speak(getResources().getString(R.string.outdoor_running_pause), context);
							if (isShown()) {
								Utility.ISFINISH = 3;
								setVisibility(View.GONE);
							}
						}
					}

					Alpha -= 2;
					postInvalidate();

					// Reposts every 2 ms. The runnable stops only when initActionUp removes it.
					countdownHandler.postDelayed(this, 2);
				}
			};
			countdownHandler.postDelayed(countdownrunnable, 0);

			break;
		case MotionEvent.ACTION_MOVE:

			break;

		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			initActionUp();
			break;
		}
		// Consuming every event keeps MOVE, UP and CANCEL for the rest of the gesture coming to
		// this view.
		return true;
	}

	/**
	 * Resets radius, alpha and the pending Runnable to the start state. It runs on UP and CANCEL,
	 * and it is public so callers can reset the effect too.
	 */
	public void initActionUp() {
		CircleRadius = 0;
		Alpha = 255;
		if (countdownrunnable != null) {
			countdownHandler.removeCallbacks(countdownrunnable);
			countdownrunnable = null;
		}
		invalidate();
	}

	public void setVisible() {
		setVisibility(View.VISIBLE);
	}

}
