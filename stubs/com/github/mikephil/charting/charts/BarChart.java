// Stand-in for MPAndroidChart: a bar chart; each entry is a bar from zero to its value, centred on its x.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

/**
 * Each bar is a plain rectangle in its set's single colour, drawn from zero clamped into the y
 * range; there are no stacked bars or per-entry colours as in MPAndroidChart.
 */
public class BarChart extends Chart<BarData> {
    private boolean fitBars;
    private boolean drawBarShadow;
    private boolean drawValueAboveBar = true;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** true: the x range takes in the whole of the first and last bar. */
    public void setFitBars(boolean enabled) {
        fitBars = enabled;
        invalidate();
    }

    /** true: a grey column is drawn behind each bar over the whole height. */
    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    /** true: values are written above the bars, else inside their tops. */
    public void setDrawValueAboveBar(boolean enabled) {
        drawValueAboveBar = enabled;
    }

    @Override
    protected float xPadding() {
        return fitBars && data != null ? data.getBarWidth() / 2 : 0f;
    }

    @Override
    protected void drawData(Canvas canvas) {
        float half = data.getBarWidth() / 2;
        float base = Math.max(yMin, Math.min(0f, yMax));
        for (BarDataSet set : data.getDataSets()) {
            if (set == null) {
                continue;
            }
            List<BarEntry> values = set.getValues();
            int count = (int) Math.ceil(values.size() * phaseX);
            for (int i = 0; i < count; i++) {
                BarEntry e = values.get(i);
                float top = base + (e.getY() - base) * phaseY;
                float[] a = pos(e.getX() - half, base);
                float[] b = pos(e.getX() + half, top);
                paint.setStyle(Paint.Style.FILL);
                if (drawBarShadow) {
                    float[] s = pos(e.getX() + half, yMax);
                    // The shadow is a fixed light grey here, whereas MPAndroidChart paints it in
                    // the data set's bar shadow colour.
                    paint.setColor(0xFFEEEEEE);
                    canvas.drawRect(Math.min(a[0], s[0]), Math.min(a[1], s[1]), Math.max(a[0], s[0]), Math.max(a[1], s[1]), paint);
                }
                paint.setColor(set.getColor());
                canvas.drawRect(Math.min(a[0], b[0]), Math.min(a[1], b[1]), Math.max(a[0], b[0]), Math.max(a[1], b[1]), paint);
                if (drawValuesOf(set)) {
                    paint.setTextSize(dp(set.getValueTextSize()));
                    paint.setTextAlign(Paint.Align.CENTER);
                    float[] end = pos(e.getX(), top);
                    float shift = drawValueAboveBar ? -dp(3) : paint.getTextSize() + dp(2);
                    if (isHorizontal()) {
                        paint.setTextAlign(drawValueAboveBar ? Paint.Align.LEFT : Paint.Align.RIGHT);
                        canvas.drawText(format(e.getY()), end[0] + (drawValueAboveBar ? dp(3) : -dp(3)), end[1] + paint.getTextSize() / 3, paint);
                    } else {
                        canvas.drawText(format(e.getY()), end[0], end[1] + shift, paint);
                    }
                }
            }
        }
    }
}
