/*
 * Draws two pairs of overlaid, filled line series on an MPAndroidChart line chart, with the right
 * axis, legend and description switched off. setChartData is the entry point. On its first call
 * with four non-empty entry lists, it builds a red and a gray series from the first pair of lists
 * and two blue-colored series from the second pair, configures the shared axes, and passes all
 * four to buildLineData, which wraps them in one LineData and attaches it. Later calls with
 * non-empty lists only clear the chart and reattach that same LineData. The showGrid flag and the
 * lineWidth argument are read only while the series are configured.
 */
package com.xm.landavio.sport.device.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.util.AttributeSet;


import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class FitLineGraphView extends LineChart {
    /**
     * These series fields stay null until the first setChartData call with four non-empty lists;
     * redLineSet and grayLineSet come from configureFirstDataSets, and the two blue ones come from
     * configureSecondDataSets.
     */
    public LineDataSet redLineSet;
    public LineDataSet grayLineSet;
    public LineDataSet blueLineSet;
    public LineDataSet blueGrayLineSet;
    /**
     * Null until the first buildLineData and reused afterwards; whether it is null decides whether
     * buildLineData and setChartData take their first-time path or their refresh path.
     */
    public LineData lineData;

    /**
     * Stroke width for the two series built in configureSecondDataSets; the pair from
     * configureFirstDataSets always uses 3.
     */
    public float lineWidth = 1;
    /**
     * Read only while the configure methods run, where it enables or disables the x axis and the
     * left axis, so it must be set before the first setChartData to have any effect.
     */
    public boolean showGrid = false;

    public FitLineGraphView(Context context) {
        super(context);
    }

    public FitLineGraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FitLineGraphView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Filled only on the first buildLineData call, in the order red, gray, blue-gray, blue, which
     * fixes each series' index inside lineData.
     */
    public ArrayList<ILineDataSet> dataSets = new ArrayList<>();

    /**
     * On the first call (lineData null) the four series are appended and a new LineData is
     * attached, so the series fields must already be set. Any later call leaves dataSets alone and
     * only tells the data and the chart to recompute from the entries already held by the series.
     */
    public final void buildLineData() {
        if (lineData == null) {
            dataSets.add(redLineSet);
            dataSets.add(grayLineSet);
            dataSets.add(blueGrayLineSet);
            dataSets.add(blueLineSet);

            lineData = new LineData(dataSets);
            setData(lineData);
        } else {
            lineData.notifyDataChanged();
            notifyDataSetChanged();
        }
    }

    /**
     * lineWidth is stored first so that configureSecondDataSets can read it. A null list throws on
     * size(). If any list is empty, neither branch runs and the chart stays as it was.
     */
    public void setChartData(List<Entry> leftEntiry, List<Entry> leftPlaceEntity, List<Entry> values, List<Entry> placeValues, float lineWidth) {
        this.lineWidth = lineWidth;
        if (lineData == null && leftEntiry.size() > 0 && leftPlaceEntity.size() > 0 && values.size() > 0 && placeValues.size() > 0) {
            configureFirstDataSets(leftEntiry, leftPlaceEntity);
            configureSecondDataSets(values, placeValues);

            buildLineData();
            // A zero-duration x animation, so the lines appear at once.
            animateX(0);
            invalidate();
            getLegend().setForm(Legend.LegendForm.LINE);
        } else if (leftEntiry.size() > 0 && leftPlaceEntity.size() > 0 && values.size() > 0 && placeValues.size() > 0) {
            // Refresh branch, reached once lineData exists: the chart is cleared and the same
            // LineData is reattached and renotified, so the lists given on this call are only
            // checked for size.
            clear();

            lineData.notifyDataChanged();
            setData(lineData);
            notifyDataSetChanged();
            invalidate();
            getLegend().setForm(Legend.LegendForm.LINE);
        }
    }

    /**
     * Builds the red series from the first list and the gray series from the second, and sets the
     * x, left and right axis options it shares with configureSecondDataSets; both series get a
     * fixed width of 3 and transparent circles.
     */
    public final void configureFirstDataSets(List<Entry> leftEntiry, List<Entry> leftPlaceEntity) {
        redLineSet = new LineDataSet(leftEntiry, "set1");
        // A 10-pixel dash with a 0 gap draws as an unbroken line.
        redLineSet.enableDashedLine(10f, 0f, 0f);
        redLineSet.enableDashedHighlightLine(10f, 0f, 0f);
        redLineSet.setColor(Color.parseColor( "#f33a44"));
        redLineSet.setCircleColor(Color.TRANSPARENT);
        redLineSet.setLineWidth(3f);
        redLineSet.setCircleHoleRadius(1f);
        redLineSet.setDrawCircles(true);
        // A value text size of 0 keeps per-point value labels from showing.
        redLineSet.setValueTextSize(0f);
        redLineSet.setDrawFilled(true);
        redLineSet.setFormLineWidth(0f);

        float patternLength = 1f;
        DashPathEffect dashPathEffect = new DashPathEffect(new float[] { patternLength, patternLength}, 0f);
        redLineSet.setFormLineDashEffect(dashPathEffect);

        redLineSet.setFormSize(15f);

        // X Axis
        XAxis xAxis = getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.parseColor("#FF6CC4FF"));
        xAxis.setEnabled(showGrid);

        // Y Axis
        YAxis leftAxis = getAxisLeft();

        // Y Right Axis
        YAxis rightAxis = getAxisRight();
        rightAxis.setEnabled(false);

        // Five labels, forced to be evenly spaced, starting from a fixed axis minimum of 0.
        leftAxis.setLabelCount(5, true);
        leftAxis.setTextColor(Color.parseColor("#FF6CC4FF"));

        leftAxis.setAxisMinimum(0f);
        leftAxis.setEnabled(showGrid);

        grayLineSet = new LineDataSet(leftPlaceEntity, "set2");
        grayLineSet.enableDashedLine(10f, 0f, 0f);
        grayLineSet.enableDashedHighlightLine(10f, 0f, 0f);
        grayLineSet.setColor(Color.GRAY);
        grayLineSet.setCircleColor(Color.TRANSPARENT);
        grayLineSet.setLineWidth(3f);
        grayLineSet.setCircleHoleRadius(1f);
        grayLineSet.setDrawCircles(true);
        grayLineSet.setValueTextSize(0f);
        grayLineSet.setDrawFilled(true);
        grayLineSet.setFormLineWidth(1f);
        grayLineSet.setFormSize(15f);

        getLegend().setEnabled(false);
        getDescription().setEnabled(false);

        // Fill colors are set only at API 18 and above; below that, these series keep the
        // library's default fill color.
        if (Utils.getSDKInt() >= 18) {
            redLineSet.setFillColor(Color.parseColor( "#46f33a44"));
            grayLineSet.setFillColor(Color.GRAY);
        }
    }

    /**
     * Despite the parameter names, this receives setChartData's values and placeValues lists;
     * their stroke width comes from the lineWidth field instead of the fixed 3 used by the first
     * pair.
     */
    public final void configureSecondDataSets(List<Entry> leftEntiry, List<Entry> leftPlaceEntity) {
        blueLineSet = new LineDataSet(leftEntiry, "set3");
        blueLineSet.enableDashedLine(10f, 0f, 0f);
        blueLineSet.enableDashedHighlightLine(10f, 0f, 0f);
        blueLineSet.setColor(Color.parseColor("#6cc4ff"));
        blueLineSet.setCircleColor(Color.parseColor("#6cc4ff"));
        blueLineSet.setLineWidth(lineWidth);
        blueLineSet.setCircleHoleRadius(1f);
        blueLineSet.setDrawCircles(true);
        blueLineSet.setValueTextSize(0f);
        blueLineSet.setDrawFilled(true);
        blueLineSet.setFormLineWidth(0f);

        float patternLength = 1f;
        DashPathEffect dashPathEffect = new DashPathEffect(new float[] { patternLength, patternLength}, 0f);
        blueLineSet.setFormLineDashEffect(dashPathEffect);

        blueLineSet.setFormSize(15f);

        // X Axis
        XAxis xAxis = getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.parseColor("#FF6CC4FF"));
        xAxis.setEnabled(showGrid);
        xAxis.setAxisLineWidth(0f);

        // Y Axis
        YAxis leftAxis = getAxisLeft();

        // Y Right Axis
        YAxis rightAxis = getAxisRight();
        rightAxis.setEnabled(false);

        leftAxis.setLabelCount(5, true);
        leftAxis.setTextColor(Color.parseColor("#FF6CC4FF"));

        leftAxis.setAxisMinimum(0f);
        leftAxis.setEnabled(showGrid);

        blueGrayLineSet = new LineDataSet(leftPlaceEntity, "set4");
        blueGrayLineSet.enableDashedLine(10f, 0f, 0f);
        blueGrayLineSet.enableDashedHighlightLine(10f, 0f, 0f);
        blueGrayLineSet.setColor(Color.GRAY);
        blueGrayLineSet.setCircleColor(Color.parseColor("#6cc4ff"));
        blueGrayLineSet.setLineWidth(lineWidth);
        blueGrayLineSet.setCircleHoleRadius(1f);
        blueGrayLineSet.setDrawCircles(true);
        blueGrayLineSet.setValueTextSize(0f);
        blueGrayLineSet.setDrawFilled(true);
        blueGrayLineSet.setFormLineWidth(1f);
        blueGrayLineSet.setFormSize(15f);

        getLegend().setEnabled(false);
        getDescription().setEnabled(false);

        if (Utils.getSDKInt() >= 18) {
            blueLineSet.setFillColor(Color.parseColor( "#7f6cc4ff"));
            blueGrayLineSet.setFillColor(Color.GRAY);
        }
    }

    /**
     * Delegates to LineChart.clear(), which the refresh branch of setChartData calls before
     * reattaching lineData.
     */
    @Override
    public void clear() {
        super.clear();
    }

    /**
     * Only stores the flag; it reaches the axes at the next configure call, and that happens only
     * while lineData is still null.
     */
    public void setShowGrid(boolean showGrid) {
        this.showGrid = showGrid;
    }
}
