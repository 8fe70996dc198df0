/*
 * Draws a background bar, a filled part proportional to progress over maxProgress, and a white
 * centred percentage; each setter stores its value and invalidates so the next draw uses it.
 */
package com.xm.landavio.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal bar filled to the progress, with the percentage written over it.
 */
public class NumberProgressBar extends View {

    /**
     * maxProgress must not be 0: the percentage text uses integer division, which would throw.
     */
    public int maxProgress = 100;
    public int progress;
    public int bgColor = Color.LTGRAY;
    public int progressColor = Color.DKGRAY;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(30);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
        invalidate();
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        invalidate();
    }

    public void setTextSize(float textSize) {
        paint.setTextSize(textSize);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(bgColor);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        paint.setColor(progressColor);
        // Float division keeps the fill smooth: progress 30 of 200 on a 300 px bar fills 45 px.
        canvas.drawRect(0, 0, getWidth() * (float) progress / maxProgress, getHeight(), paint);
        paint.setColor(Color.WHITE);
        // The percentage is whole and truncated, 1 of 3 showing 33%; subtracting half of descent
        // plus ascent, where ascent is negative, centres the text vertically.
        canvas.drawText(progress * 100 / maxProgress + "%", getWidth() / 2f,
                getHeight() / 2f - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
