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

/**
 * Line chart with four series: red and gray built from the first pair of lists, blue and blue-gray
 * from the second pair. The series are configured once, and later updates reuse the same chart
 * data.
 */
public class FitLineGraphView extends LineChart {
    public LineDataSet redLineSet;
    public LineDataSet grayLineSet;
    public LineDataSet blueLineSet;
    public LineDataSet blueGrayLineSet;
    public LineData lineData;

    public float lineWidth = 1;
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

    public ArrayList<ILineDataSet> dataSets = new ArrayList<>();

    /**
     * Only the first call, while lineData is still null, fills dataSets. The order is red, gray,
     * blue-gray, blue, and this fixes each series' index. Later calls add nothing and keep the
     * existing lineData.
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
            lineData.s();
            notifyDataSetChanged();
        }
    }

    /**
     * Does nothing unless all four lists are non-empty. A null list throws NullPointerException at
     * size().
     */
    public void setChartData(List<Entry> leftEntiry, List<Entry> leftPlaceEntity, List<Entry> values, List<Entry> placeValues, float lineWidth) {
        // Stored before configuring because configureSecondDataSets reads this field for both blue
        // series. The red and gray series stay at 3f.
        this.lineWidth = lineWidth;
        if (lineData == null && leftEntiry.size() > 0 && leftPlaceEntity.size() > 0 && values.size() > 0 && placeValues.size() > 0) {
            configureFirstDataSets(leftEntiry, leftPlaceEntity);
            configureSecondDataSets(values, placeValues);

            buildLineData();
            animateX(0);
            invalidate();
            getLegend().setForm(Legend.LegendForm.LINE);
        } else if (leftEntiry.size() > 0 && leftPlaceEntity.size() > 0 && values.size() > 0 && placeValues.size() > 0) {
            clear();

            lineData.s();
            setData(lineData);
            notifyDataSetChanged();
            invalidate();
            getLegend().setForm(Legend.LegendForm.LINE);
        }
    }

    /**
     * Also sets the shared axes, legend and description. showGrid is read here, so setShowGrid
     * must come before the first setChartData to affect the grid.
     */
    public final void configureFirstDataSets(List<Entry> leftEntiry, List<Entry> leftPlaceEntity) {
        redLineSet = new LineDataSet(leftEntiry, "set1");
        redLineSet.d1(10f, 0f, 0f);
        redLineSet.Y0(10f, 0f, 0f);
        redLineSet.N0(Color.parseColor( "#f33a44"));
        redLineSet.f1(Color.TRANSPARENT);
        redLineSet.c1(3f);
        redLineSet.h1(1f);
        redLineSet.i1(true);
        redLineSet.h0(0f);
        redLineSet.Z0(true);
        redLineSet.Q0(0f);

        float patternLength = 1f;
        // Dash of 1 px on and 1 px off, starting at phase 0.
        DashPathEffect dashPathEffect = new DashPathEffect(new float[] { patternLength, patternLength}, 0f);
        redLineSet.P0(dashPathEffect);

        redLineSet.R0(15f);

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

        leftAxis.setLabelCount(5, true);
        leftAxis.setTextColor(Color.parseColor("#FF6CC4FF"));

        leftAxis.setAxisMinimum(0f);
        leftAxis.setEnabled(showGrid);

        grayLineSet = new LineDataSet(leftPlaceEntity, "set2");
        grayLineSet.d1(10f, 0f, 0f);
        grayLineSet.Y0(10f, 0f, 0f);
        grayLineSet.N0(Color.GRAY);
        grayLineSet.f1(Color.TRANSPARENT);
        grayLineSet.c1(3f);
        grayLineSet.h1(1f);
        grayLineSet.i1(true);
        grayLineSet.h0(0f);
        grayLineSet.Z0(true);
        grayLineSet.Q0(1f);
        grayLineSet.R0(15f);

        getLegend().setEnabled(false);
        getDescription().setEnabled(false);

        if (Utils.getSDKInt() >= 18) {
            // The colour string is #AARRGGBB: alpha 0x46 is 70 of 255, about 27% opacity.
            redLineSet.a1(Color.parseColor( "#46f33a44"));
            grayLineSet.a1(Color.GRAY);
        }
    }

    /**
     * Parameter names repeat those of configureFirstDataSets; here they carry values (blue) and
     * placeValues (blue-gray).
     */
    public final void configureSecondDataSets(List<Entry> leftEntiry, List<Entry> leftPlaceEntity) {
        blueLineSet = new LineDataSet(leftEntiry, "set3");
        blueLineSet.d1(10f, 0f, 0f);
        blueLineSet.Y0(10f, 0f, 0f);
        blueLineSet.N0(Color.parseColor("#6cc4ff"));
        blueLineSet.f1(Color.parseColor("#6cc4ff"));
        blueLineSet.c1(lineWidth);
        blueLineSet.h1(1f);
        blueLineSet.i1(true);
        blueLineSet.h0(0f);
        blueLineSet.Z0(true);
        blueLineSet.Q0(0f);

        float patternLength = 1f;
        DashPathEffect dashPathEffect = new DashPathEffect(new float[] { patternLength, patternLength}, 0f);
        blueLineSet.P0(dashPathEffect);

        blueLineSet.R0(15f);

        // X Axis
        XAxis xAxis = getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.parseColor("#FF6CC4FF"));
        xAxis.setEnabled(showGrid);
        // Runs after configureFirstDataSets, so the axis settings repeated here are the ones left
        // in place, plus this extra call.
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
        blueGrayLineSet.d1(10f, 0f, 0f);
        blueGrayLineSet.Y0(10f, 0f, 0f);
        blueGrayLineSet.N0(Color.GRAY);
        blueGrayLineSet.f1(Color.parseColor("#6cc4ff"));
        blueGrayLineSet.c1(lineWidth);
        blueGrayLineSet.h1(1f);
        blueGrayLineSet.i1(true);
        blueGrayLineSet.h0(0f);
        blueGrayLineSet.Z0(true);
        blueGrayLineSet.Q0(1f);
        blueGrayLineSet.R0(15f);

        getLegend().setEnabled(false);
        getDescription().setEnabled(false);

        if (Utils.getSDKInt() >= 18) {
            // Alpha 0x7f is 127 of 255, about 50% opacity.
            blueLineSet.a1(Color.parseColor( "#7f6cc4ff"));
            blueGrayLineSet.a1(Color.GRAY);
        }
    }

    @Override
    public void clear() {
        super.clear();
    }

    public void setShowGrid(boolean showGrid) {
        this.showGrid = showGrid;
    }
}
