/*
 * View that draws only a grey, 2-pixel vertical line at x = 30 down the full canvas height.
 * setChartData stores a list of strings and calls invalidate so onDraw runs again.
 */
package com.jalmebex.api.custom.mychart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

public class HistogramChart extends View {

    private Paint linePaint;
    private List<String> xValues;
    public HistogramChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }



    public void setChartData(List<String> xValues) {
        this.xValues = xValues;
        invalidate();
    }

    private void initPaint() {
        linePaint = new Paint();
        linePaint.setColor(Color.parseColor("#c1c1c1"));
        linePaint.setStrokeWidth(2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawLine(30, 0, 30, canvas.getHeight(), linePaint);
    }
}
