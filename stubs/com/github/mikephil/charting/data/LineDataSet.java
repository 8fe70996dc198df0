// Stand-in for MPAndroidChart: the points of one line and how the line is drawn.
package com.github.mikephil.charting.data;

import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {
    public enum Mode { LINEAR }

    private Mode mode = Mode.LINEAR;
    private float lineWidth = 1f;
    private boolean drawCircles = true;
    private boolean drawCircleHole = true;
    private float circleRadius = 4f;
    private float circleHoleRadius = 2f;
    private int circleColor = 0xFF4A90D9;
    private boolean drawFilled;
    private Drawable fillDrawable;
    private int fillColor = 0xFF4A90D9;
    private int fillAlpha = 85;
    private DashPathEffect lineDash;
    private DashPathEffect formLineDash;
    private float formLineWidth = 1f;
    private float formSize = 8f;

    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    public void setValues(List<Entry> values) {
        this.values = values;
    }

    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float width) {
        // Stored as given here; MPAndroidChart clamps the width to between 0.2 and 10 and converts
        // it to pixels.
        lineWidth = width;
    }

    public boolean isDrawCirclesEnabled() {
        return drawCircles;
    }

    public void setDrawCircles(boolean enabled) {
        drawCircles = enabled;
    }

    public boolean isDrawCircleHoleEnabled() {
        return drawCircleHole;
    }

    public void setDrawCircleHole(boolean enabled) {
        drawCircleHole = enabled;
    }

    public float getCircleRadius() {
        return circleRadius;
    }

    public void setCircleRadius(float radius) {
        // Any radius is kept here, while MPAndroidChart ignores a radius below 1 and logs an
        // error.
        circleRadius = radius;
    }

    public float getCircleHoleRadius() {
        return circleHoleRadius;
    }

    public void setCircleHoleRadius(float radius) {
        circleHoleRadius = radius;
    }

    public int getCircleColor() {
        return circleColor;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    public boolean isDrawFilledEnabled() {
        return drawFilled;
    }

    public void setDrawFilled(boolean filled) {
        drawFilled = filled;
    }

    public Drawable getFillDrawable() {
        return fillDrawable;
    }

    public void setFillDrawable(Drawable drawable) {
        fillDrawable = drawable;
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setFillColor(int color) {
        fillColor = color;
        fillDrawable = null;
    }

    public int getFillAlpha() {
        return fillAlpha;
    }

    public void setFillAlpha(int alpha) {
        fillAlpha = alpha;
    }

    /** Dashes the line; a space of 0 keeps it solid. */
    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        // MPAndroidChart always builds the dash effect, even when the space is 0.
        lineDash = spaceLength > 0 ? new DashPathEffect(new float[]{lineLength, spaceLength}, phase) : null;
    }

    public DashPathEffect getDashPathEffect() {
        return lineDash;
    }

    public DashPathEffect getFormLineDashEffect() {
        return formLineDash;
    }

    public float getFormLineWidth() {
        return formLineWidth;
    }

    public float getFormSize() {
        return formSize;
    }

    /** Dashes the highlight line, which this chart never draws (it has no highlighting). */
    public void enableDashedHighlightLine(float lineLength, float spaceLength, float phase) {
    }

    // The legend form of this set: dash, line width and size.
    public void setFormLineDashEffect(DashPathEffect effect) {
        formLineDash = effect;
    }

    public void setFormLineWidth(float width) {
        formLineWidth = width;
    }

    public void setFormSize(float size) {
        formSize = size;
    }
}
