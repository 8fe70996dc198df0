/*
 * Draws four filled line series on an MPAndroidChart LineChart, styled as two pairs: a red line
 * with a gray line, and a blue line with a second gray line whose width comes from the caller.
 * setChartData builds everything on its first call by styling both pairs, bundling the four data
 * sets into one LineData and attaching it. Later calls only re-attach and refresh that LineData.
 * The axes, grid visibility and legend are set while the sets are styled, so setShowGrid must come
 * before the first setChartData to have any effect.
 */
package landavio.xm.landavio.ui.newsport.widget;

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
    public LineDataSet firstLineSet;
    public LineDataSet secondLineSet;
    public LineDataSet thirdLineSet;
    public LineDataSet fourthLineSet;

    public List<Entry> speedList = new ArrayList<>();
    public List<Entry> slopeList = new ArrayList<>();

    public List<Entry> pointsA = new ArrayList<>();
    public List<Entry> pointsB = new ArrayList<>();
    public List<Entry> pointsC = new ArrayList<>();
    public List<Entry> pointsD = new ArrayList<>();

    public LineData lineData;
    /**
     * Read only when configureSecondaryLines styles the third and fourth sets. The primary pair
     * always uses a width of 3.
     */
    public float lineWidth = 1.0f;
    /**
     * Enables or disables the x axis and the left axis. It is read when the lines are configured,
     * not when the value changes.
     */
    public boolean showGrid = false;
    /**
     * Filled once, in the order first, second, fourth, third. Later updates reuse it without
     * adding the sets again.
     */
    public ArrayList<ILineDataSet> dataSets = new ArrayList<>();

    public FitLineGraphView(Context context) {
        super(context);
    }

    public FitLineGraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FitLineGraphView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Builds the red and gray sets from the given entry lists and styles the shared axes. A dash
     * gap of 0 makes the dashed lines draw solid, and a value text size of 0 hides the labels on
     * each point. When enabled, the left axis starts at 0 and shows exactly five evenly spaced
     * labels.
     */
    public final void configurePrimaryLines(List<Entry> primaryPoints, List<Entry> secondaryPoints, Context context) {
        firstLineSet = new LineDataSet(primaryPoints, "set1");
        firstLineSet.enableDashedLine(10f, 0f, 0f);
        firstLineSet.enableDashedHighlightLine(10f, 0f, 0f);
        firstLineSet.setColor(Color.parseColor("#f33a44"));
        firstLineSet.setCircleColor(Color.TRANSPARENT);
        firstLineSet.setLineWidth(3f);
        firstLineSet.setCircleHoleRadius(1f);
        firstLineSet.setDrawCircles(true);
        firstLineSet.setValueTextSize(0.0f);
        firstLineSet.setDrawFilled(true);
        firstLineSet.setFormLineWidth(0.0f);
        firstLineSet.setFormLineDashEffect(new DashPathEffect(new float[]{1, 1}, 0.0f));
        firstLineSet.setFormSize(15f);

        XAxis xAxis = getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.parseColor("#FF6CC4FF"));
        xAxis.setEnabled(showGrid);

        YAxis leftAxis = getAxisLeft();
        YAxis rightAxis = getAxisRight();
        rightAxis.setEnabled(false);

        leftAxis.setLabelCount(5, true);
        leftAxis.setTextColor(Color.parseColor("#FF6CC4FF"));
        leftAxis.setAxisMinimum(0.0f);
        leftAxis.setEnabled(showGrid);

        // ---------- 第二条线 --------------------------------------
        secondLineSet = new LineDataSet(secondaryPoints, "set2");
        secondLineSet.enableDashedLine(10f, 0f, 0f);
        secondLineSet.enableDashedHighlightLine(10f, 0f, 0f);
        secondLineSet.setColor(Color.GRAY);
        secondLineSet.setCircleColor(Color.TRANSPARENT);
        secondLineSet.setLineWidth(3f);
        secondLineSet.setCircleHoleRadius(1f);
        secondLineSet.setDrawCircles(true);
        secondLineSet.setValueTextSize(0.0f);
        secondLineSet.setDrawFilled(true);
        secondLineSet.setFormLineWidth(1f);
        secondLineSet.setFormSize(15f);

        getLegend().setEnabled(false);
        getDescription().setEnabled(false);
        // Fill colours are set only from API level 18 up, and below that the sets keep the
        // library's default fill. The red fill is a partly transparent form of the line colour.
        if (Utils.getSDKInt() >= 18) {
            firstLineSet.setFillColor(Color.parseColor("#46f33a44"));
            secondLineSet.setFillColor(Color.GRAY);
        }
    }

    /**
     * Mirrors configurePrimaryLines for the blue set and the second gray set, but uses lineWidth
     * instead of a fixed width. It reapplies the same axis settings and also sets the x axis line
     * width to 0.
     */
    public final void configureSecondaryLines(List<Entry> lineC, List<Entry> lineD, Context context) {
        thirdLineSet = new LineDataSet(lineC, "set3");
        thirdLineSet.enableDashedLine(10f, 0f, 0f);
        thirdLineSet.enableDashedHighlightLine(10f, 0f, 0f);
        thirdLineSet.setColor(Color.parseColor("#6cc4ff"));
        thirdLineSet.setCircleColor(Color.parseColor("#6cc4ff"));
        thirdLineSet.setLineWidth(lineWidth);
        thirdLineSet.setCircleHoleRadius(1f);
        thirdLineSet.setDrawCircles(true);
        thirdLineSet.setValueTextSize(0.0f);
        thirdLineSet.setDrawFilled(true);
        thirdLineSet.setFormLineWidth(0.0f);
        thirdLineSet.setFormLineDashEffect(new DashPathEffect(new float[]{1, 1}, 0.0f));
        thirdLineSet.setFormSize(15f);

        XAxis xAxis = getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.parseColor("#FF6CC4FF"));
        xAxis.setEnabled(showGrid);
        xAxis.setAxisLineWidth(0.0f);

        YAxis leftAxis = getAxisLeft();
        YAxis rightAxis = getAxisRight();
        rightAxis.setEnabled(false);

        leftAxis.setLabelCount(5, true);
        leftAxis.setTextColor(Color.parseColor("#FF6CC4FF"));
        leftAxis.setAxisMinimum(0.0f);
        leftAxis.setEnabled(showGrid);

        fourthLineSet = new LineDataSet(lineD, "set4");
        fourthLineSet.enableDashedLine(10f, 0f, 0f);
        fourthLineSet.enableDashedHighlightLine(10f, 0f, 0f);
        fourthLineSet.setColor(Color.GRAY);
        fourthLineSet.setCircleColor(Color.parseColor("#6cc4ff"));
        fourthLineSet.setLineWidth(lineWidth);
        fourthLineSet.setCircleHoleRadius(1f);
        fourthLineSet.setDrawCircles(true);
        fourthLineSet.setValueTextSize(0.0f);
        fourthLineSet.setDrawFilled(true);
        fourthLineSet.setFormLineWidth(1f);
        fourthLineSet.setFormSize(15f);

        getLegend().setEnabled(false);
        getDescription().setEnabled(false);

        if (Utils.getSDKInt() >= 18) {
            // The blue fill is a translucent form of its line colour, while the gray fill matches
            // its line.
            thirdLineSet.setFillColor(Color.parseColor("#7f6cc4ff"));
            fourthLineSet.setFillColor(Color.GRAY);
        }
    }

    public void setShowGrid(boolean showGrid) {
        this.showGrid = showGrid;
    }

    public void setSlopeList(List<Entry> slopeList) {
        this.slopeList = slopeList;
    }

    /**
     * 设置速度
     */
    public void setSpeedList(List<Entry> speedList) {
        this.speedList = speedList;
    }

    /**
     * 创建或刷新图表数据
     */
    public final void updateChartData(){
        // Both configure methods must have run first, or null sets go into the chart data. The
        // first call creates and attaches the LineData, and later calls only notify, so the sets
        // are not added twice. Sets later in the list draw over earlier ones, so the blue third
        // set sits on top of the gray fourth.
        if(lineData == null){
            dataSets.add(firstLineSet);
            dataSets.add(secondLineSet);
            dataSets.add(fourthLineSet);
            dataSets.add(thirdLineSet);
            lineData = new LineData(dataSets);
            setData(lineData);
        }else {
            lineData.notifyDataChanged();
            notifyDataSetChanged();
        }
    }

    /**
     * 设置数据
     * @param pointsA 线一数据
     * @param pointsB 线二数据
     * @param pointsC 线三数据
     * @param pointsD 线四数据
     */
    public void setChartData(List<Entry> pointsA, List<Entry> pointsB, List<Entry> pointsC, List<Entry> pointsD
            , Context context, float lineWidth) {
        this.lineWidth = lineWidth;
        // On later calls the four lists passed in are not read. The chart is cleared and the
        // existing LineData is re-attached and refreshed, so it redraws the entries the existing
        // sets already hold. lineWidth is stored, but it has no effect until the sets are styled
        // again.
        if(lineData == null) {
            configurePrimaryLines(pointsA, pointsB, context);
            configureSecondaryLines(pointsC, pointsD, context);
            updateChartData();
            // A duration of 0 shows the data at once, with no animated reveal.
            animateX(0);
        }else{
            clear();
            lineData.notifyDataChanged();
            setData(lineData);
            notifyDataSetChanged();
        }
        invalidate();
        getLegend().setForm(Legend.LegendForm.LINE);
    }
}
