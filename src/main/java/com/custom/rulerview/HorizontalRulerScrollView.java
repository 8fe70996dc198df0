/*
 * Draws a horizontal ruler with a tick and label for each integer from mMin to mMax, dragged under
 * a red pointer fixed at the middle of the view. initVar sizes the content from the range, and
 * onMeasure records the visible width and the value at the center when unscrolled. onDrawPointer
 * turns the scroller's final X into mCountScale and reports it to mScrollListener. onTouchEvent
 * reads that value back to snap on release and to stop drags past either end.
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

public class HorizontalRulerScrollView extends BaseRulerView {

    public HorizontalRulerScrollView(final Context context) {
        super(context);
    }

    public HorizontalRulerScrollView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalRulerScrollView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    public HorizontalRulerScrollView(final Context context, final AttributeSet attrs, final int defStyle,
            final int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    @Override
    protected void initVar() {
        // The content is one margin per step, so min 0, max 100 and margin 10 give a width of
        // 1000, with ticks from 0 to 1000.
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
        // Half the visible width in whole steps, plus mMin, is the value under the center at
        // scroll 0: width 300, margin 10 and min 0 give 15.
        mTempScale = mScaleScrollViewRange / mScaleMargin / 2 + mMin;
        mMidCountScale = mScaleScrollViewRange / mScaleMargin / 2 + mMin;
    }

    @Override
    protected void onDrawLine(final Canvas canvas, final Paint paint) {
        canvas.drawLine(0, mRectHeight, mRectWidth, mRectHeight, paint);
    }

    @Override
    protected void onDrawScale(final Canvas canvas, final Paint paint) {
        paint.setTextSize(mRectHeight / 4);
        int temp = mMin;
        for (int i = 0; i <= (mMax - mMin); ++i) {

            canvas.drawLine(i * mScaleMargin, mRectHeight, i * mScaleMargin,
                    mRectHeight - mScaleMaxHeight, paint);

            // Each label is drawn at its tick's X, 20 pixels above the top of the tick.
            canvas.drawText(String.valueOf(temp), i * mScaleMargin,
                    mRectHeight - mScaleMaxHeight - 20, paint);

            ++temp;
        }
    }

    @Override
    protected void onDrawPointer(final Canvas canvas, final Paint paint) {
        paint.setColor(Color.RED);
        int midScale = mScaleScrollViewRange / mScaleMargin / 2;
        int scrollStart = mScroller.getFinalX();

        // The final X is rounded to whole steps, so the value is always an integer. Margin 10,
        // width 300, min 0 and final X 47 give 5 + 15 + 0 = 20. The listener is called on every
        // draw, not only when the value changes.
        mCountScale = (int) Math.rint((double) scrollStart / mScaleMargin) + midScale + mMin;
        if (mScrollListener != null) {
            mScrollListener.onScaleScroll(mCountScale);
        }
        // The pointer is drawn at the scroll offset plus midScale steps in content coordinates.
        canvas.drawLine(scrollStart + midScale * mScaleMargin, mRectHeight, scrollStart + midScale
                * mScaleMargin, mRectHeight - mScaleMaxHeight - mScaleHeight, paint);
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

                // This inverts the pointer formula, so the scroller lands on an exact step. Value
                // 20 with mMidCountScale 15 and margin 10 gives 50.
                int scrollFinal = (mCountScale - mMidCountScale) * mScaleMargin;

                mScroller.setFinalX(scrollFinal);
                postInvalidate();
                return true;

            case MotionEvent.ACTION_MOVE:
                int scrollX = mScrollLastX - x;
                // mTempScale holds the value from the previous move, so the sign of the difference
                // gives the direction. At mMin while still falling, a drag with scrollX at or
                // below 0 (finger moving right) goes to the superclass instead of scrolling. The
                // mirror case holds at mMax.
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
}
