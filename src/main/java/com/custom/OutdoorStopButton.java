/*
 * View that fills a ring while it is held down. Touch down starts a Runnable that raises mProgress
 * by 0.025 every few milliseconds and redraws the view. When progress reaches 1, it resets to 0
 * and calls the registered onReachListener. Lifting or cancelling the touch resets progress and
 * removes the Runnable. onDraw draws a thin full circle plus a thick arc swept 360 × mProgress
 * degrees from the top.
 */
package com.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import android.util.Log;

// 长按时绘制进度圆环，走满一圈后回调
public class OutdoorStopButton extends View implements View.OnTouchListener {

	private float mProgress;
	private int width;
	private int height;
	private int bgColor = 0xffed5466;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public OutdoorStopButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(bgColor);
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		paint.setFlags(Paint.ANTI_ALIAS_FLAG);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStyle(Paint.Style.STROKE);
		this.setOnTouchListener(this);

	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		width = canvas.getWidth();
		height = canvas.getHeight();
		paint.setStrokeWidth(2);
		// Both arcs sit in a square width/3 wide, centred horizontally and 30 px from the top, and
		// the inner one is inset 5 px per side. For width 600, the outer box spans 200..400 across
		// and 30..230 down.
		canvas.drawArc(new RectF(width / 2 - width / 6, 30, width / 2 + width / 6, 30 + width / 3), -90, 360, false, paint);
		paint.setStrokeWidth(12);
		canvas.drawArc(new RectF(width / 2 + 5 - width / 6, 35, width / 2 - 5 + width / 6, 35 + width / 3 - 10), -90, 360 * mProgress, false, paint);

	}

	public void setProgress(float progress) {
		this.mProgress = progress;
		invalidate();
	}

	/**
	 * Created lazily on the first ACTION_DOWN, on the thread that delivers touch events.
	 */
	private Handler handler;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (handler == null) {
				handler = new Handler();
			}
			Log.e("iiiiiiiiiiii", "ACTION_UP =");
			// Built once and reused. Each DOWN posts the same instance, which lets removeCallbacks
			// on UP find it.
			if (runnable == null) {
				runnable = new Runnable() {
					@Override
					public void run() {
						// At 0.025 per step, the ring fills after about 40 runs. The first run
						// waits 30 ms and the rest 2 ms each, roughly 110 ms plus drawing time.
						mProgress += 0.025F;
						if (mProgress < 1) {

							handler.postDelayed(runnable, 2);
						} else {
							// Progress returns to 0 before the listener fires and nothing is
							// reposted, so another cycle needs a new press.
							mProgress = 0;
							if (reachListener != null) {
								reachListener.reach();
							}

						}
						setProgress(mProgress);
					}
				};
			}
			handler.postDelayed(runnable, 30);

			// 在这里开始动画
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			// 复位动画
			if (mProgress != 0) {
				mProgress = 0;
				setProgress(mProgress);
			}
			handler.removeCallbacks(runnable);
			Log.e("iiiiiiiiiiii", "ACTION_UP =");
			break;
		}

		// Returning true keeps the rest of the gesture, including the UP that stops the ring,
		// coming to this view.
		return true;
	}

	private onReachListener reachListener;
	private Runnable runnable;

	public void setOnReachListener(onReachListener listener) {
		this.reachListener = listener;
	}

	/**
	 * Implemented by callers that act when a full ring completes. reach runs on the handler's
	 * thread.
	 */
	public interface onReachListener {

		public void reach();
	}
}
