/*
 * Draws a scale of ticks around the selected value and turns horizontal drags into whole steps of
 * per. setValue sets the range, step and value, and clamps the value into the range. onTouchEvent
 * moves the value and reports each change to the listener. onDraw places each tick by its distance
 * from the value, so the scale slides under a fixed centre line.
 */
package com.xm.landavio.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Horizontal ruler: one tick per step, a long tick every ten, the selected value under the centre
 * line. Dragging moves the scale and reports each new value.
 */
public class RulerView extends View {

    public interface OnValueChangeListener {
        void onValueChange(float value);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The range defaults to 0 to 100 with a step of 1; per must be above zero, or the tick loop in
     * onDraw cannot reach maxValue.
     */
    private float value, minValue, maxValue = 100f, per = 1f;
    private float tickGap;
    private float lastX;
    private OnValueChangeListener listener;

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Pixels between neighbouring ticks, 8 dp, so one step of per is one tickGap of drag.
        tickGap = 8 * getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * getResources().getDisplayMetrics().density);
    }

    public void setValue(float selectorValue, float minValue, float maxValue, float per) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.per = per;
        // The value is clamped before drawing, e.g. 150 with a range of 0 to 100 is stored as 100.
        this.value = Math.max(minValue, Math.min(maxValue, selectorValue));
        invalidate();
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastX = event.getX();
            // Returning true on down is what makes the view receive the later move events.
            return true;
        }
        // A drag to the left gives positive steps and raises the value. With tickGap 16 px, lastX
        // 100 and x 60, 40 / 16 = 2.5 is cut to 2 steps; lastX then becomes 68, so the 8 px left
        // over counts toward the next step.
        int steps = (int) ((lastX - event.getX()) / tickGap);
        if (event.getAction() == MotionEvent.ACTION_MOVE && steps != 0) {
            float newValue = Math.max(minValue, Math.min(maxValue, value + steps * per));
            lastX -= steps * tickGap;
            // At either end of the range the clamped value stays the same, so there is no redraw
            // and no report.
            if (newValue != value) {
                value = newValue;
                invalidate();
                if (listener != null) listener.onValueChange(value);
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centre = getWidth() / 2f;
        float h = getHeight();
        paint.setColor(Color.GRAY);
        for (float v = minValue; v <= maxValue; v += per) {
            // With value 50, per 1 and tickGap 16, the tick for 53 sits 48 px right of the centre.
            float x = centre + (v - value) / per * tickGap;
            if (x < 0 || x > getWidth()) continue;
            // Every tenth step counted from minValue is long; rounding absorbs float drift in v.
            boolean major = Math.round((v - minValue) / per) % 10 == 0;
            canvas.drawLine(x, 0, x, major ? h / 2 : h / 4, paint);
        }
        paint.setColor(Color.RED);
        canvas.drawLine(centre, 0, centre, h * 0.6f, paint);
        paint.setColor(Color.DKGRAY);
        // The label shows the value rounded to a whole number.
        canvas.drawText(String.valueOf(Math.round(value)), centre, h - 4, paint);
    }
}
