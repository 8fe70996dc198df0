/*
 * Draws a horizontal ruler whose baseline runs along the top, with ticks hanging down and labels
 * below them. The label of the selected value is drawn larger and in red. Callers can preset a
 * start position with setScale, which is applied on every measure pass, and can change the bounds
 * with setRange. onDrawPointer derives mCountScale from the scroller, and onTouchEvent uses that
 * value to snap on release and to stop drags at either end.
 */
package com.custom.rulerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class HorizontalRulerScrollView_up extends BaseRulerView {
    /**
     * Start position that onMeasure uses to place the scroller; it defaults to 1.
     */
    int scale = 1;

    public HorizontalRulerScrollView_up(final Context context) {
        super(context);
    }

    public HorizontalRulerScrollView_up(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalRulerScrollView_up(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    public HorizontalRulerScrollView_up(final Context context, final AttributeSet attrs, final int defStyle,
            final int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    @Override
    protected void initVar() {

        // The inherited margin and tick height are changed in place before the sizes are derived
        // from them. A margin of 10 and tick height of 10 become 15 and 20, which gives a height
        // of 160 and ticks 40 tall.
        mScaleMargin = mScaleMargin + 5;
        mScaleHeight = mScaleHeight * 2;
        mRectWidth = (mMax - mMin) * mScaleMargin;
        mRectHeight = mScaleHeight * 8;
        mScaleMaxHeight = mScaleHeight * 2;
        final ViewGroup.MarginLayoutParams marginParam = new ViewGroup.MarginLayoutParams(mRectWidth, mRectHeight);
        setLayoutParams(marginParam);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(mRectHeight, View.MeasureSpec.AT_MOST));

        mScaleScrollViewRange = getMeasuredWidth();
        mTempScale = mScaleScrollViewRange / mScaleMargin / 2 + mMin;
        mMidCountScale = mScaleScrollViewRange / mScaleMargin / 2 + mMin;


        // This runs on every measure pass, so any scroll the user made is reset to this offset
        // whenever the view is measured again. Scale 10, min 0 and margin 15 give 150.
        int scrollFinal = (scale - mMin) * mScaleMargin;

        mScroller.setFinalX(scrollFinal);
        postInvalidate();
    }

    @Override
    protected void onDrawLine(final Canvas canvas, final Paint paint) {
        canvas.drawLine(0, 0, mRectWidth, 0, paint);
    }

    @Override
    protected void onDrawScale(final Canvas canvas, final Paint paint) {
        paint.setTextSize(mRectHeight / 8);
        int temp = mMin;
        for (int i = 0; i <= (mMax - mMin); ++i) {
            paint.setColor(Color.GRAY);
            canvas.drawLine(i * mScaleMargin, 0, i * mScaleMargin,
                    mScaleMaxHeight, paint);
            // mCountScale is the value from the latest onDrawPointer, so the highlighted label
            // follows the pointer as it is recomputed.
            if (temp == mCountScale) {
                paint.setTextSize(mRectHeight / 6);
                paint.setColor(Color.RED);
                // The larger label keeps the same position, 45 pixels below the tick ends, so only
                // its size and color change.
                canvas.drawText(String.valueOf(temp), i * mScaleMargin,
                        mScaleMaxHeight + 45, paint);
            } else {
                paint.setTextSize(mRectHeight / 8);
                paint.setColor(Color.GRAY);
                canvas.drawText(String.valueOf(temp), i * mScaleMargin,
                        mScaleMaxHeight + 45, paint);
            }

            ++temp;
        }
    }

    @Override
    protected void onDrawPointer(final Canvas canvas, final Paint paint) {
        paint.setColor(Color.RED);
        int midScale = mScaleScrollViewRange / mScaleMargin / 2;
        int scrollStart = mScroller.getFinalX();

        // With margin 15, width 300 and min 0, midScale is 10, so a final X of 150 gives 10 + 10 +
        // 0 = 20.
        mCountScale = (int) Math.rint((double) scrollStart / mScaleMargin) + midScale + mMin;
        if (mScrollListener != null) {
            mScrollListener.onScaleScroll(mCountScale);
        }
        canvas.drawLine(scrollStart + midScale * mScaleMargin, 0, scrollStart + midScale
                * mScaleMargin, mScaleMaxHeight + 5, paint);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        int x = (int) event.getX();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (mScroller != null) {
                    if (!mScroller.isFinished()) {
                        mScroller.abortAnimation();
                    }
                }
                mScrollLastX = x;
                return true;

            case MotionEvent.ACTION_UP:
                // Clamp the selected value to the range and snap the scroller to it
                if (mCountScale < mMin) {
                    mCountScale = mMin;
                }
                if (mCountScale > mMax) {
                    mCountScale = mMax;
                }

                // Value 20 with mMidCountScale 10 and margin 15 gives 150, an exact step.
                int scrollFinal = (mCountScale - mMidCountScale) * mScaleMargin;

                mScroller.setFinalX(scrollFinal);
                postInvalidate();
                return true;

            case MotionEvent.ACTION_MOVE:
                int scrollX = mScrollLastX - x;
                // Dragging further past mMin or mMax is handed to the superclass instead of
                // scrolling.
                if (mCountScale - mTempScale < 0 && mCountScale <= mMin) {
                    if (scrollX <= 0) {
                        return super.onTouchEvent(event);
                    }
                } else if (mCountScale - mTempScale > 0 && mCountScale >= mMax) {
                    if (scrollX >= 0) {
                        return super.onTouchEvent(event);
                    }
                }
                smoothScrollBy(scrollX, 0);
                mScrollLastX = x;
                postInvalidate();
                mTempScale = mCountScale;
                return true;
        }
        return super.onTouchEvent(event);
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    /**
     * Returns the preset start position widened to float.
     */
    public float getScale() {
        return scale;
    }

    /**
     * The arguments come max first, then min. Only the bounds change here. mRectWidth and the
     * layout params come from initVar and are not recomputed, and mTempScale and mMidCountScale
     * keep the old mMin until the next measure pass.
     */
    public void setRange(int max, int min) {
        mMax = max;
        mMin = min;
        postInvalidate();
    }
}
