/*
 * Draws a vertical ruler from mMin to mMax, labeled so the largest value is at the top, and lets
 * the user drag it under a fixed red horizontal pointer. Values grow upward while the scroller's Y
 * grows downward, so onDrawPointer and the release snap subtract from mMax. For the same reason,
 * the move handler's edge checks use the opposite signs from a horizontal ruler. A value set
 * through setScale is applied on every measure pass. onDrawPointer then derives mCountScale from
 * the final Y and reports it to mScrollListener.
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

public class VerticalRulerScrollView extends BaseRulerView  {
    /**
     * Value placed under the pointer when the view is measured; it defaults to 1.
     */
    int scale = 1;
    public VerticalRulerScrollView(final Context context) {
        super(context);
    }

    public VerticalRulerScrollView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalRulerScrollView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    public VerticalRulerScrollView(final Context context, final AttributeSet attrs, final int defStyle,
                                 final int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    @Override
    protected void initVar() {
        // Here the length runs along Y and the fixed thickness along X, so min 0, max 100 and
        // margin 10 give a height of 1000.
        mRectHeight = (mMax - mMin) * mScaleMargin;
        mRectWidth = mScaleHeight * 8;
        mScaleMaxHeight = mScaleHeight * 2;
        final ViewGroup.MarginLayoutParams marginParam = new ViewGroup.MarginLayoutParams(mRectWidth, mRectHeight);
        setLayoutParams(marginParam);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is capped at the ruler width, the height spec passes through, and the measured
        // height becomes the visible range.
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(mRectWidth, View.MeasureSpec.AT_MOST), heightMeasureSpec);

        mScaleScrollViewRange = getMeasuredHeight();
        mTempScale = mScaleScrollViewRange / mScaleMargin / 2 + mMin;
        mMidCountScale = mScaleScrollViewRange / mScaleMargin / 2 + mMin;

        // This runs on every measure pass and resets the scroll each time, the scale under the
        // pointer. For example, max 100, scale 60, margin 10 and height 300 give a final Y of 250.
        int scrollFinal = (mMax - scale - mScaleScrollViewRange / mScaleMargin / 2) * mScaleMargin;
        mScroller.setFinalY(scrollFinal);
        postInvalidate();
    }

    @Override
    protected void onDrawLine(final Canvas canvas, final Paint paint) {
        canvas.drawLine(0, 0, 0, mRectHeight, paint);
    }

    @Override
    protected void onDrawScale(final Canvas canvas, final Paint paint) {
        paint.setTextSize(mRectWidth / 4);
        int temp = mMin;
        for (int i = 0; i <= (mMax - mMin); ++i) {
            paint.setColor(Color.GRAY);
            // Ticks are drawn at i steps from the top, but labels at mMax - mMin - i steps. So
            // label mMin sits on the bottom tick and mMax on the top one. Every tick has the same
            // length, so their order does not change the picture.
            canvas.drawLine(0, i * mScaleMargin, mScaleMaxHeight,
                    i * mScaleMargin, paint);
            if (temp == mCountScale) {
                paint.setTextSize(mRectWidth / 3);
                paint.setColor(Color.RED);
                canvas.drawText(String.valueOf(temp), mScaleMaxHeight + 40,
                        (mMax - mMin - i) * mScaleMargin + paint.getTextSize() / 3, paint);
            } else {
                paint.setTextSize(mRectWidth / 4);
                paint.setColor(Color.GRAY);
                canvas.drawText(String.valueOf(temp), mScaleMaxHeight + 40,
                        (mMax - mMin - i) * mScaleMargin + paint.getTextSize() / 3, paint);
            }

            ++temp;

        }
    }

    @Override
    protected void onDrawPointer(final Canvas canvas, final Paint paint) {
        paint.setColor(Color.RED);
        int midScale = mScaleScrollViewRange / mScaleMargin / 2;
        int scrollStart = mScroller.getFinalY();

        // The final Y is rounded to whole steps, then the value is counted down from mMax. Margin
        // 10, height 300, max 100 and final Y 400 give offset 40, midScale 15 and a value of 100 -
        // 55 = 45.
        int offset = (int) Math.rint((double) scrollStart / mScaleMargin);
        mCountScale = mMax - (offset + midScale);
        if (mScrollListener != null) {
            mScrollListener.onScaleScroll(mCountScale);
        }
        // The pointer spans the ticks plus one more tick height, at the scroll offset plus
        // midScale steps.
        canvas.drawLine(0, scrollStart + midScale * mScaleMargin, mScaleMaxHeight
                + mScaleHeight, scrollStart + midScale * mScaleMargin, paint);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        int y = (int) event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (mScroller != null) {
                    if (!mScroller.isFinished()) {
                        mScroller.abortAnimation();
                    }
                }
                // The Y coordinate is kept in the field named mScrollLastX, which this class uses
                // for the vertical axis.
                mScrollLastX = y;
                return true;

            case MotionEvent.ACTION_UP:
                // Clamp the selected value to the range and snap the scroller to it
                if (mCountScale < mMin) {
                    mCountScale = mMin;
                }
                if (mCountScale > mMax) {
                    mCountScale = mMax;
                }
                // This is the inverse of onDrawPointer. For example, max 100, value 45, margin 10
                // and height 300 give (100 - 45 - 15) * 10 = 400.
                int scrollFinal = (mMax - mCountScale - mScaleScrollViewRange / mScaleMargin / 2) * mScaleMargin;
                mScroller.setFinalY(scrollFinal);
                postInvalidate();
                return true;

            case MotionEvent.ACTION_MOVE:
                // The delta is positive when the finger moves up. The edge checks below treat a
                // positive delta as lowering the value.
                int scrollX = mScrollLastX - y;
                // While the value falls at or below mMin, a non-negative delta would lower it
                // further, so the event goes to the superclass instead of scrolling. While it
                // rises at or above mMax, a non-positive delta is handed over the same way.
                if (mCountScale - mTempScale < 0 && mCountScale <= mMin) {
                    if (scrollX >= 0) {
                        return super.onTouchEvent(event);
                    }
                } else if (mCountScale - mTempScale > 0 && mCountScale >= mMax) {
                    if (scrollX <= 0) {
                        return super.onTouchEvent(event);
                    }
                }
                smoothScrollBy(0, scrollX);
                mScrollLastX = y;
                postInvalidate();
                // Storing the value seen at this move lets the next move compare against it to
                // tell which way the value is heading.
                mTempScale = mCountScale;
                return true;
        }
        return super.onTouchEvent(event);
    }

    public void setScale(int scale) {
        this.scale = scale;
    }
}
