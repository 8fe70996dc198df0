// Stand-in for MPAndroidChart: base of the chart views; draws the axes, the data, the legend and the description plainly on a Canvas.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends View, where MPAndroidChart's Chart is a ViewGroup. Both Y axes share one range and one
 * set of labels, taken from the left axis unless only the right one is enabled, whereas the
 * library scales each axis to the data sets that depend on it.
 */
public abstract class Chart<T extends ChartData<? extends DataSet<? extends Entry>>> extends View {
    protected T data;
    private String noDataText = "No chart data available.";
    private String noDataTextDescription;
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(true);
    private final YAxis axisRight = new YAxis(false);
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    private boolean pinchZoom;
    private boolean doubleTapToZoom = true;
    private boolean highlightPerTap = true;
    private boolean highlightPerDrag = true;
    private boolean drawGridBackground;
    private int maxVisibleValueCount = 100;
    private float visibleXRangeMax = Float.NaN;
    protected float phaseX = 1f;
    protected float phaseY = 1f;

    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** The area the data is drawn in, and the value ranges it spans. */
    protected final RectF content = new RectF();
    protected float xMin;
    protected float xMax;
    protected float yMin;
    protected float yMax;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    public T getData() {
        return data;
    }

    /** Removes the data; the chart then shows its no-data text. */
    public void clear() {
        data = null;
        invalidate();
    }

    public void notifyDataSetChanged() {
        if (data != null) {
            data.notifyDataChanged();
        }
        invalidate();
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    /** Older API: a second line under the no-data text. */
    public void setNoDataTextDescription(String text) {
        noDataTextDescription = text;
    }

    /** Older API: the description text. */
    public void setDescription(String text) {
        description.setText(text);
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    // Touch settings: this chart takes no gestures, so they are only kept.
    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public boolean isTouchEnabled() {
        return touchEnabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleXEnabled = enabled;
        scaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        scaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        scaleYEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoom = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTap = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        highlightPerDrag = enabled;
    }

    public boolean isHighlightPerDragEnabled() {
        return highlightPerDrag;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    /** Values are written at the points only while a set has at most this many entries. */
    public void setMaxVisibleValueCount(int count) {
        maxVisibleValueCount = count;
    }

    /** Older API: the widest x range shown at once; the chart shows the start of the data. */
    public void setVisibleXRange(float maxXRange) {
        visibleXRangeMax = maxXRange;
    }

    /** Draws the data growing from left to right over millis. */
    public void animateX(int millis) {
        animatePhase(true, millis);
    }

    /** Draws the data rising from the bottom over millis. */
    public void animateY(int millis) {
        animatePhase(false, millis);
    }

    private void animatePhase(boolean x, int millis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(millis);
        animator.addUpdateListener(a -> {
            float phase = (float) a.getAnimatedValue();
            if (x) {
                phaseX = phase;
            } else {
                phaseY = phase;
            }
            invalidate();
        });
        animator.start();
    }

    // ---- drawing ----

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /** True for a chart whose x axis runs down the left side. */
    protected boolean isHorizontal() {
        return false;
    }

    /** Extra room on both sides of the x range (bars need half their width). */
    protected float xPadding() {
        return 0f;
    }

    /** Draws the data sets inside content. */
    protected abstract void drawData(Canvas canvas);

    /** The pixel position of a value pair. */
    protected float[] pos(float x, float y) {
        float fx = (x - xMin) / (xMax - xMin);
        float fy = (y - yMin) / (yMax - yMin);
        if (isHorizontal()) {
            return new float[]{content.left + fy * content.width(), content.top + fx * content.height()};
        }
        return new float[]{content.left + fx * content.width(), content.bottom - fy * content.height()};
    }

    /** A value as drawn at a point or on an axis. */
    protected static String format(float value) {
        // MPAndroidChart's default value formatter gives every value of a chart the same number of
        // decimals and groups thousands; here whole values lose their decimals and nothing is
        // grouped, so 1500 and 2.5 come out as "1500" and "2.5".
        return value == Math.rint(value) ? String.valueOf((long) value) : String.format(java.util.Locale.US, "%.1f", value);
    }

    protected boolean drawValuesOf(DataSet<?> set) {
        // MPAndroidChart counts the entries of the whole chart and draws values only while that
        // count is strictly below the limit times the zoom scale; here each set is checked on its
        // own with at most the limit.
        return set.isDrawValuesEnabled() && set.getValueTextSize() > 0 && set.getEntryCount() <= maxVisibleValueCount;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setPathEffect(null);
        if (data == null || data.getEntryCount() == 0) {
            paint.setStyle(Paint.Style.FILL);
            // MPAndroidChart draws the no-data text in an orange-yellow by default rather than
            // this grey.
            paint.setColor(0xFF888888);
            paint.setTextSize(dp(12));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            if (noDataTextDescription != null) {
                canvas.drawText(noDataTextDescription, getWidth() / 2f, getHeight() / 2f + dp(16), paint);
            }
            return;
        }
        computeRanges();
        List<Float> xLabels = xLabelValues();
        List<Float> yLabels = yLabelValues();
        layoutContent(xLabels, yLabels);
        paint.setStyle(Paint.Style.FILL);
        if (drawGridBackground) {
            paint.setColor(0xFFF0F0F0);
            canvas.drawRect(content, paint);
        }
        drawXAxis(canvas, xLabels);
        drawYAxis(canvas, axisLeft, yLabels);
        drawYAxis(canvas, axisRight, yLabels);
        canvas.save();
        canvas.clipRect(content.left - dp(4), content.top - dp(4), content.right + dp(4), content.bottom + dp(1));
        drawData(canvas);
        canvas.restore();
        drawLegend(canvas);
        drawDescription(canvas);
    }

    private void computeRanges() {
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        yMin = Float.MAX_VALUE;
        yMax = -Float.MAX_VALUE;
        for (DataSet<? extends Entry> set : data.getDataSets()) {
            if (set == null) {
                continue;
            }
            for (Entry e : set.getValues()) {
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        xMin -= xPadding() + xAxis.getSpaceMin();
        xMax += xPadding() + xAxis.getSpaceMax();
        if (!Float.isNaN(visibleXRangeMax) && xMax - xMin > visibleXRangeMax) {
            xMax = xMin + visibleXRangeMax;
        }
        if (xMax <= xMin) {
            xMax = xMin + 1;
        }
        YAxis axis = axisLeft.isEnabled() || !axisRight.isEnabled() ? axisLeft : axisRight;
        if (!Float.isNaN(axis.getAxisMinimum())) {
            yMin = axis.getAxisMinimum();
        } else if (axis.isStartAtZeroEnabled()) {
            yMin = Math.min(0f, yMin);
        }
        float top = yMax + (yMax - yMin) * 0.1f;
        yMax = top <= yMin ? yMin + 1 : top;
        if (!axis.isForceLabelsEnabled()) {
            float step = step(yMax - yMin, axis);
            // Widening the range out to whole label steps happens only here; MPAndroidChart keeps
            // the padded data range and places its labels inside it.
            yMax = (float) Math.ceil(yMax / step) * step;
            if (Float.isNaN(axis.getAxisMinimum())) {
                yMin = (float) Math.floor(yMin / step) * step;
            }
        }
    }

    /** A round label step (1, 2 or 5 times a power of ten) for a range, at least the axis granularity. */
    private static float step(float range, AxisBase axis) {
        float raw = range / Math.max(1, axis.getLabelCount() - 1);
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double fraction = raw / magnitude;
        double nice = fraction <= 1 ? 1 : fraction <= 2 ? 2 : fraction <= 5 ? 5 : 10;
        return Math.max((float) (nice * magnitude), axis.getGranularity());
    }

    private static List<Float> labelValues(float min, float max, AxisBase axis) {
        List<Float> values = new ArrayList<>();
        if (axis.isForceLabelsEnabled() && axis.getLabelCount() > 1) {
            for (int i = 0; i < axis.getLabelCount(); i++) {
                values.add(min + i * (max - min) / (axis.getLabelCount() - 1));
            }
            return values;
        }
        float step = step(max - min, axis);
        for (double v = Math.ceil(min / step) * step; v <= max + step * 1e-3; v += step) {
            values.add((float) v);
        }
        return values;
    }

    private List<Float> xLabelValues() {
        List<String> xVals = data.getXVals();
        if (xVals != null) {
            List<Float> values = new ArrayList<>();
            int every = Math.max(1, (int) Math.ceil(xVals.size() / (double) Math.max(1, xAxis.getLabelCount())));
            for (int i = 0; i < xVals.size(); i += every) {
                values.add((float) i);
            }
            return values;
        }
        return labelValues(xMin, xMax, xAxis);
    }

    private List<Float> yLabelValues() {
        return labelValues(yMin, yMax, axisLeft.isEnabled() || !axisRight.isEnabled() ? axisLeft : axisRight);
    }

    private String xLabel(float value) {
        List<String> xVals = data.getXVals();
        if (xVals != null) {
            int i = Math.round(value);
            return i >= 0 && i < xVals.size() ? xVals.get(i) : "";
        }
        return xAxis.getFormattedLabel(value);
    }

    private boolean showsLabels(AxisBase axis) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled();
    }

    private float widest(List<Float> values, AxisBase axis, boolean x) {
        paint.setTextSize(dp(axis.getTextSize()));
        float widest = 0;
        for (float v : values) {
            widest = Math.max(widest, paint.measureText(x ? xLabel(v) : axis.getFormattedLabel(v)));
        }
        return widest;
    }

    private void layoutContent(List<Float> xLabels, List<Float> yLabels) {
        float pad = dp(6);
        float left = pad;
        float right = getWidth() - pad;
        float top = pad + dp(4);
        float bottom = getHeight() - pad;
        if (legend.isEnabled() && hasLegendItems()) {
            bottom -= dp(legend.getTextSize()) + dp(8);
        }
        if (isHorizontal()) {
            if (showsLabels(xAxis)) {
                left += widest(xLabels, xAxis, true) + dp(4);
            }
            if (showsLabels(axisLeft)) {
                bottom -= dp(axisLeft.getTextSize()) + dp(4);
            }
            if (showsLabels(axisRight)) {
                top += dp(axisRight.getTextSize()) + dp(4);
            }
        } else {
            if (showsLabels(axisLeft)) {
                left += widest(yLabels, axisLeft, false) + dp(4);
            }
            if (showsLabels(axisRight)) {
                right -= widest(yLabels, axisRight, false) + dp(4);
            }
            if (showsLabels(xAxis)) {
                bottom -= dp(xAxis.getTextSize()) + dp(4);
            }
        }
        content.set(left, top, Math.max(left + 1, right), Math.max(top + 1, bottom));
    }

    private void drawXAxis(Canvas canvas, List<Float> labels) {
        if (!xAxis.isEnabled()) {
            return;
        }
        boolean horizontal = isHorizontal();
        paint.setStyle(Paint.Style.STROKE);
        if (xAxis.isDrawGridLinesEnabled()) {
            paint.setColor(xAxis.getGridColor());
            paint.setStrokeWidth(dp(1));
            for (float v : labels) {
                float[] p = pos(v, yMin);
                if (horizontal) {
                    canvas.drawLine(content.left, p[1], content.right, p[1], paint);
                } else {
                    canvas.drawLine(p[0], content.top, p[0], content.bottom, paint);
                }
            }
        }
        if (xAxis.isDrawAxisLineEnabled() && xAxis.getAxisLineWidth() > 0) {
            paint.setColor(xAxis.getAxisLineColor());
            paint.setStrokeWidth(dp(xAxis.getAxisLineWidth()));
            if (horizontal) {
                canvas.drawLine(content.left, content.top, content.left, content.bottom, paint);
            } else {
                // The X axis line and its labels are always drawn along the bottom here, since no
                // axis position is read, whereas MPAndroidChart puts the X axis at the top unless
                // another position is set.
                canvas.drawLine(content.left, content.bottom, content.right, content.bottom, paint);
            }
        }
        if (!xAxis.isDrawLabelsEnabled()) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(xAxis.getTextColor());
        paint.setTextSize(dp(xAxis.getTextSize()));
        for (float v : labels) {
            float[] p = pos(v, yMin);
            String text = xLabel(v);
            if (horizontal) {
                paint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(text, content.left - dp(4), p[1] + paint.getTextSize() / 3, paint);
            } else {
                float half = paint.measureText(text) / 2;
                float x = xAxis.isAvoidFirstLastClippingEnabled()
                        ? Math.max(half, Math.min(getWidth() - half, p[0])) : p[0];
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(text, x, content.bottom + dp(4) + paint.getTextSize(), paint);
            }
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, List<Float> labels) {
        if (!axis.isEnabled()) {
            return;
        }
        boolean horizontal = isHorizontal();
        boolean left = axis.isLeft();
        paint.setStyle(Paint.Style.STROKE);
        if (axis.isDrawGridLinesEnabled()) {
            paint.setColor(axis.getGridColor());
            paint.setStrokeWidth(dp(1));
            for (float v : labels) {
                float[] p = pos(xMin, v);
                if (horizontal) {
                    canvas.drawLine(p[0], content.top, p[0], content.bottom, paint);
                } else {
                    canvas.drawLine(content.left, p[1], content.right, p[1], paint);
                }
            }
        }
        if (axis.isDrawAxisLineEnabled() && axis.getAxisLineWidth() > 0) {
            paint.setColor(axis.getAxisLineColor());
            paint.setStrokeWidth(dp(axis.getAxisLineWidth()));
            if (horizontal) {
                float y = left ? content.bottom : content.top;
                canvas.drawLine(content.left, y, content.right, y, paint);
            } else {
                float x = left ? content.left : content.right;
                canvas.drawLine(x, content.top, x, content.bottom, paint);
            }
        }
        if (!axis.isDrawLabelsEnabled()) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(axis.getTextColor());
        paint.setTextSize(dp(axis.getTextSize()));
        for (float v : labels) {
            float[] p = pos(xMin, v);
            String text = axis.getFormattedLabel(v);
            if (horizontal) {
                paint.setTextAlign(Paint.Align.CENTER);
                float y = left ? content.bottom + dp(4) + paint.getTextSize() : content.top - dp(4);
                canvas.drawText(text, p[0], y, paint);
            } else {
                paint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
                float x = left ? content.left - dp(4) : content.right + dp(4);
                canvas.drawText(text, x, p[1] + paint.getTextSize() / 3, paint);
            }
        }
    }

    private boolean hasLegendItems() {
        for (DataSet<?> set : data.getDataSets()) {
            if (set != null && set.getLabel() != null && !set.getLabel().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    private void drawLegend(Canvas canvas) {
        if (!legend.isEnabled() || !hasLegendItems()) {
            return;
        }
        float textSize = dp(legend.getTextSize());
        float x = dp(6);
        float y = getHeight() - dp(6) - textSize / 4;
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.LEFT);
        for (DataSet<?> set : data.getDataSets()) {
            if (set == null || set.getLabel() == null || set.getLabel().isEmpty()) {
                continue;
            }
            paint.setColor(set.getColor());
            float size = dp(8);
            if (legend.isLineForm() && set instanceof LineDataSet) {
                LineDataSet line = (LineDataSet) set;
                size = dp(line.getFormSize());
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(dp(Math.max(1f, line.getFormLineWidth())));
                paint.setPathEffect(line.getFormLineDashEffect());
                canvas.drawLine(x, y - textSize / 3, x + size, y - textSize / 3, paint);
                paint.setPathEffect(null);
            } else {
                paint.setStyle(Paint.Style.FILL);
                canvas.drawRect(x, y - textSize / 3 - size / 2, x + size, y - textSize / 3 + size / 2, paint);
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(legend.getTextColor());
            x += size + dp(4);
            canvas.drawText(set.getLabel(), x, y, paint);
            x += paint.measureText(set.getLabel()) + dp(10);
        }
    }

    private void drawDescription(Canvas canvas) {
        String text = description.getText();
        if (!description.isEnabled() || text == null || text.isEmpty()) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(description.getTextColor());
        paint.setTextSize(dp(description.getTextSize()));
        paint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(text, getWidth() - dp(6), getHeight() - dp(6), paint);
    }
}
