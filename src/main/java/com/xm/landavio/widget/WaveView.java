/*
 * Animates rings that start at the centre, grow to half the smaller side and fade as they age.
 * start sets running and draws; each onDraw may add a ring, draws the live ones and posts the next
 * frame. stop clears the rings. The circles list is the only animation state, one creation time
 * per ring.
 */
package com.xm.landavio.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Circles that grow from the centre and fade out, a new one every fifth of the duration, while
 * started.
 */
public class WaveView extends View {

    /**
     * Lifetime of one ring in milliseconds.
     */
    public long duration = 2000;
    public Interpolator interpolator = new LinearInterpolator();
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Creation times in milliseconds, oldest first, because each new ring is appended.
     */
    public List<Long> circles = new ArrayList<>();
    public boolean running;
    public long lastCreated;

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setStyle(Paint.Style style) {
        paint.setStyle(style);
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void start() {
        if (!running) {
            running = true;
            // Calling start while already running does nothing, so a second draw loop is never
            // begun.
            invalidate();
        }
    }

    public void stop() {
        running = false;
        circles.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long now = System.currentTimeMillis();
        // With 2000 ms a ring is added at most every 400 ms; the check runs only on a frame, so
        // the gap can be slightly longer.
        if (running && now - lastCreated >= duration / 5) {
            circles.add(now);
            lastCreated = now;
        }
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        // The base alpha is saved and put back afterwards, so the fade of one ring does not carry
        // into the next.
        int alpha = paint.getAlpha();
        Iterator<Long> iterator = circles.iterator();
        while (iterator.hasNext()) {
            // A ring 500 ms old with a 2000 ms duration has progress 0.25: 75 percent of the base
            // alpha and, with the linear interpolator, a quarter of maxRadius.
            float progress = (now - iterator.next()) / (float) duration;
            if (progress >= 1f) {
                iterator.remove();
                continue;
            }
            paint.setAlpha((int) (alpha * (1f - progress)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * interpolator.getInterpolation(progress), paint);
        }
        paint.setAlpha(alpha);
        // Frames keep coming about every 16 ms while running, or until the last ring has faded
        // after running stops.
        if (running || !circles.isEmpty()) {
            postInvalidateDelayed(16);
        }
    }
}
