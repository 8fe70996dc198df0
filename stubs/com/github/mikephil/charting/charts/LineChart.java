// Stand-in for MPAndroidChart: a line chart; each set is a polyline, optionally filled, with circles and values at its points.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

public class LineChart extends Chart<LineData> {
    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (LineDataSet set : data.getDataSets()) {
            if (set == null || set.getEntryCount() == 0) {
                continue;
            }
            List<Entry> values = set.getValues();
            int count = (int) Math.ceil(values.size() * phaseX);
            float[][] points = new float[count][];
            Path line = new Path();
            for (int i = 0; i < count; i++) {
                Entry e = values.get(i);
                points[i] = pos(e.getX(), yMin + (e.getY() - yMin) * phaseY);
                if (i == 0) {
                    line.moveTo(points[i][0], points[i][1]);
                } else {
                    line.lineTo(points[i][0], points[i][1]);
                }
            }
            if (count == 0) {
                continue;
            }
            if (set.isDrawFilledEnabled() && count > 1) {
                Path fill = new Path(line);
                // Fills down to the bottom of the content area, while MPAndroidChart fills down to
                // the line its fill formatter gives.
                fill.lineTo(points[count - 1][0], content.bottom);
                fill.lineTo(points[0][0], content.bottom);
                fill.close();
                if (set.getFillDrawable() != null) {
                    canvas.save();
                    canvas.clipPath(fill);
                    set.getFillDrawable().setBounds((int) content.left, (int) content.top, (int) content.right, (int) content.bottom);
                    set.getFillDrawable().draw(canvas);
                    canvas.restore();
                } else {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(set.getFillColor());
                    paint.setAlpha(set.getFillAlpha());
                    canvas.drawPath(fill, paint);
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor());
            paint.setStrokeWidth(dp(set.getLineWidth()));
            paint.setPathEffect(set.getDashPathEffect());
            canvas.drawPath(line, paint);
            paint.setPathEffect(null);
            paint.setStyle(Paint.Style.FILL);
            if (set.isDrawCirclesEnabled()) {
                float radius = dp(set.getCircleRadius());
                float hole = dp(set.getCircleHoleRadius());
                for (float[] p : points) {
                    paint.setColor(set.getCircleColor());
                    canvas.drawCircle(p[0], p[1], radius, paint);
                    if (set.isDrawCircleHoleEnabled() && hole < radius) {
                        // The hole is always white here, while MPAndroidChart uses the set's
                        // circle hole colour.
                        paint.setColor(0xFFFFFFFF);
                        canvas.drawCircle(p[0], p[1], hole, paint);
                    }
                }
            }
            if (drawValuesOf(set)) {
                // Values take the line colour here, while MPAndroidChart draws them in the set's
                // value text colour.
                paint.setColor(set.getColor());
                paint.setTextSize(dp(set.getValueTextSize()));
                paint.setTextAlign(Paint.Align.CENTER);
                for (int i = 0; i < count; i++) {
                    canvas.drawText(format(values.get(i).getY()), points[i][0], points[i][1] - dp(5), paint);
                }
            }
        }
    }
}
