/*
 * Draws an open ring gauge: a gradient-stroked arc whose sweep equals progress, followed by a
 * flat-coloured arc covering the rest of a 240 degree span. onSizeChanged must run before onDraw,
 * because it creates the bounds square and the gradient that onDraw reads. setProgress stores only
 * values from 60 to 240, and before any accepted call progress is 0, so only the background arc is
 * drawn.
 */
package landavio.xm.landavio.wiget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.landavio.R;

public class CircleProgressView extends View {

    public SweepGradient sweepGradient;
    public RectF bounds;
    public int progress;
    /**
     * Stroke width in pixels, also reserved twice from the shorter side in onSizeChanged so the
     * stroke fits inside the view.
     */
    public int strokeWidth = 50;
    public float startAngle = 60;//第一个点的角度
    public Paint progressPaint = new Paint();
    public Paint backPaint;
    public Path progressPath;
    public Path backPath;
    public static final int[] gradientColors = {
            Color.parseColor("#FFFF8400"),
            Color.parseColor("#FFF33A44")};
    public DashPathEffect dashEffect;

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);

        progressPaint.setAntiAlias(true);
        progressPaint.setDither(true);
        progressPaint.setColor(Color.BLACK);

        backPaint = new Paint();
        backPaint.setAntiAlias(true);
        backPaint.setDither(true);
        backPaint.setColor(Color.BLACK);

        progressPath = new Path();
        backPath = new Path();

    }


    public int getProgress() {
        return progress;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Centres the square bounds in the view; for a 400 by 300 view the square is 200 wide, so
        // the shift is (100, 50).
        canvas.translate((getWidth() - bounds.width()) / 2, (getHeight() - bounds.height()) / 2);

        //先画扇形
        canvas.save();
        progressPath.reset();
        // Arcs use 0 degrees at three o'clock, increasing clockwise. Start 60 plus the 90 degree
        // rotation puts the gauge start at 150 degrees, and the full 240 degree span ends at 30
        // degrees, leaving a 120 degree gap centred at the bottom.
        progressPath.addArc(bounds, 60, progress);
        canvas.rotate(90, bounds.width() / 2, bounds.height() / 2);

        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setShader(sweepGradient);

        canvas.drawPath(progressPath, progressPaint);
        // restore undoes only the rotation, because the translate happened before save, so the
        // background arc below is rotated again from the same origin.
        canvas.restore();

        // reset also clears the anti-alias and dither flags, so they are set again before use.
        backPaint.reset();
        backPaint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        backPath.reset();
        // The background arc starts where the progress arc ends; with progress 120 it runs from
        // 180 to 300 degrees before rotation, completing the 240 degree span.
        backPath.addArc(bounds, progress + 60, 240 - progress);
        backPaint.setColor(getResources().getColor(R.color.progress_back));
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeWidth(strokeWidth);
        canvas.rotate(90, bounds.width() / 2, bounds.height() / 2);
        canvas.drawPath(backPath, backPaint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Example: a 300 by 400 view gives a side of 300 minus 100, which is 200.
        int width = Math.min(w, h) - strokeWidth * 2;
        bounds = new RectF(0, 0, width, width);

        progressPath.reset();
        progressPath.addArc(bounds, 60, progress);
        float length = new PathMeasure(progressPath, false).getLength() / 60;
        dashEffect = new DashPathEffect(new float[]{length / 3, length * 2 / 3}, 0);

        // The gradient is centred on the middle of bounds, which is the point onDraw rotates
        // around.
        sweepGradient = new SweepGradient(width / 2f, width / 2f, gradientColors, null);

        backPath.reset();
        backPath.addArc(bounds, 60, 240);
    }

    /**
     * Out-of-range values are ignored silently and the previous progress is kept; no redraw is
     * requested here.
     */
    public void setProgress(int progress) {
        if (progress >= 60 && progress <= 240)
            this.progress = progress;
    }

}
