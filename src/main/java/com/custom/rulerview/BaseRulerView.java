/*
 * Base for ruler views: reads the range and tick spacing from layout attributes, scrolls with a
 * Scroller, and draws through three abstract steps. onDraw calls onDrawLine, onDrawScale and
 * onDrawPointer in that order with one shared grey paint, so the pointer is painted last, on top.
 * mScrollListener holds the listener set by setOnScrollListener for subclasses to call.
 */
package com.custom.rulerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Scroller;

import com.landavio.R;

/**
 * A ruler the user drags to pick a value from scaleMin to scaleMax (layout attributes; 0 to 300
 * when not given), one tick every scaleMargin pixels. Subclasses lay it out and draw it.
 */
public abstract class BaseRulerView extends View {
	protected int mMin, mMax, mScaleMargin, mScaleHeight, mScaleMaxHeight, mRectWidth, mRectHeight;
	protected int mScaleScrollViewRange, mTempScale, mMidCountScale, mCountScale, mScrollLastX;
	protected Scroller mScroller;
	protected OnScrollListener mScrollListener;
	private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public interface OnScrollListener {
		void onScaleScroll(int scale);
	}

	public BaseRulerView(Context context) {
		this(context, null);
	}

	public BaseRulerView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public BaseRulerView(Context context, AttributeSet attrs, int defStyleAttr) {
		this(context, attrs, defStyleAttr, 0);
	}

	/**
	 * Every shorter constructor chains to this one; the defaults are min 0, max 300, 15-pixel tick
	 * spacing and 20-pixel tick height.
	 */
	public BaseRulerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BaseRulerView, defStyleAttr, defStyleRes);
		mMin = a.getInteger(R.styleable.BaseRulerView_scaleMin, 0);
		mMax = a.getInteger(R.styleable.BaseRulerView_scaleMax, 300);
		mScaleMargin = a.getDimensionPixelOffset(R.styleable.BaseRulerView_scaleMargin, 15);
		mScaleHeight = a.getDimensionPixelOffset(R.styleable.BaseRulerView_scaleHeight, 20);
		a.recycle();
		mScroller = new Scroller(context);
		// initVar runs inside this constructor, before the subclass's own field initializers, so
		// it may use only values set by now.
		initVar();
	}

	protected abstract void initVar();

	protected abstract void onDrawLine(Canvas canvas, Paint paint);

	protected abstract void onDrawScale(Canvas canvas, Paint paint);

	protected abstract void onDrawPointer(Canvas canvas, Paint paint);

	@Override
	protected void onDraw(Canvas canvas) {
		// Colour and stroke width are reset on each draw because the subclass steps may change the
		// shared paint.
		mPaint.setColor(Color.GRAY);
		mPaint.setStrokeWidth(2);
		onDrawLine(canvas, mPaint);
		onDrawScale(canvas, mPaint);
		onDrawPointer(canvas, mPaint);
		super.onDraw(canvas);
	}

	public void smoothScrollBy(int dx, int dy) {
		// Starts from the scroller's final position, so quick calls add up: two calls of 30 aim 60
		// pixels past the first start.
		mScroller.startScroll(mScroller.getFinalX(), mScroller.getFinalY(), dx, dy);
	}

	@Override
	public void computeScroll() {
		// While the animation runs, each frame scrolls the view and posts another redraw, which
		// calls this method again.
		if (mScroller.computeScrollOffset()) {
			scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
			postInvalidate();
		}
		super.computeScroll();
	}

	public void setOnScrollListener(OnScrollListener listener) {
		mScrollListener = listener;
	}
}
