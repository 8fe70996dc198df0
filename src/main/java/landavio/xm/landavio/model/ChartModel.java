/*
 * Drives the program line charts of a workout screen. setupCharts turns each segment's duration
 * into a running end time in minutes, stores both charts and draws the planned speed profile as
 * steps. updateProgress is then called with the elapsed seconds to grow trackEntries into a live
 * line. drawLiveLine styles the one shared data set and adds it to the LineData that
 * configureChart built last. updateSeriesView instead rebuilds four series through ChartDataCache
 * and hands them to a FitLineGraphView. Modes 0 and 5 use the primary chart; any other mode takes
 * the secondary-chart path.
 */
package landavio.xm.landavio.model;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;


import com.landavio.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import app.program.chart.ChartDataCache;
import common.support.base.util.MathUtil;

import landavio.xm.landavio.FSApplication;
import com.xm.landavio.sport.training.bean.ProgramDetailBean;
import landavio.xm.landavio.ui.newsport.widget.FitLineGraphView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

public class ChartModel extends AndroidViewModel {
    /**
     * Stored by setupCharts and used later by updateProgress as the targets of drawLiveLine, so
     * setupCharts must run first.
     */
    public LineChart mPrimaryChart, mSecondaryChart;
    public LineDataSet lineDataSet;
    public LineData lineData;
    public int mode;
    /*原始数据*/
    public List<ProgramDetailBean.DataBeanX.DataBean> programItems;
    /**
     * Step points of the planned profile; setupCharts appends to whatever the list already holds.
     */
    public List<Entry> primaryEntries = new ArrayList<>();
    public List<Entry> secondaryEntries = new ArrayList<>();
    /**
     * Points of the live line that updateProgress grows; the lazy data set is built over this
     * list.
     */
    public List<Entry> trackEntries = new ArrayList<>();
    public List<Entry> extraEntries = new ArrayList<>();

    /**
     * Filled only outside modes 0 and 5, with one point per drawn tick at height lastValue.
     */
    public List<Entry> modeEntries = new ArrayList<>();
    /**
     * Index of the program segment the timer has reached; updateProgress only moves it forward.
     */
    public int currentIndex = 0;
    public boolean firstRun = true;
    public boolean enabled = true;

    public float currentValue = 0;
    /**
     * Total program length in seconds, computed on the first tick from the last running end time.
     */
    public int totalSeconds;
    public int lastValue = 0;
    /**
     * Makes the first updateProgress call set totalSeconds, the starting speed and the first track
     * point.
     */
    public boolean firstTick = true;
    /**
     * The next elapsed-second value that will be drawn; it advances in steps of 3.
     */
    public int progress = 0;
    public float previousValue = 0;
    public int counter = 0;

    /**
     * Field initializers run after the super(application) call, so getApplication() already
     * returns the application here.
     */
    public Context context = getApplication().getApplicationContext();
    /*视图*/
    public List<Entry> seriesOneEntries = new ArrayList<>();
    public List<Entry> seriesTwoEntries = new ArrayList<>();
    public List<Entry> seriesThreeEntries = new ArrayList<>();
    public List<Entry> seriesFourEntries = new ArrayList<>();

    public float lastSpeed = 0;

    public ChartModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Created once over trackEntries and reused by every later draw, so all live updates share one
     * data set.
     */
    public final LineDataSet getLineDataSet() {
        if (lineDataSet == null) {
            lineDataSet = new LineDataSet(trackEntries, "");
        }

        return lineDataSet;
    }

    public final void loadSeries(float second) {
        // ChartDataCache splits its data at the given minute mark.
        List<List<Entry>> lists = ChartDataCache.splitSegments(second);

        // The four series fields are replaced only when exactly four lists come back; otherwise
        // the previous series stay.
        if (lists.size() == 4) {
            seriesOneEntries = lists.get(0);
            seriesTwoEntries = lists.get(1);
            seriesThreeEntries = lists.get(2);
            seriesFourEntries = lists.get(3);
        }
    }

    /**
     * Copies the list by Java serialization, so every element must be Serializable.
     */
    public static <E> List<E> deepCopy(List<E> src) {
        try {
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(byteOut);
            out.writeObject(src);
            ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
            ObjectInputStream in = new ObjectInputStream(byteIn);
            // Unchecked cast: the list read back is assumed to hold the same element type.
            List<E> dest = (List<E>) in.readObject();
            return dest;
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    //实时更新一级曲线图
    public void updateSeriesView(int time, FitLineGraphView fitLineGraphView, List<ProgramDetailBean.DataBeanX.DataBean> dataBeans, int mode) {
        // Both entry lists are emptied each call, so the chart shows only this call's data.
        primaryEntries.clear();
        secondaryEntries.clear();
        programItems = deepCopy(dataBeans);
        this.mode = mode;
        // ChartDataCache's accumulated list replaces the copy assigned just above.
        programItems = ChartDataCache.accumulateTimes(dataBeans);
        // Only modes 0 and 5 refresh the graph view; other modes return without drawing.
        if (mode == 0 || mode == 5) {
            if (programItems != null && programItems.size() > 0) {
                primaryEntries = ChartDataCache.buildSpeedEntries();
                secondaryEntries = ChartDataCache.buildSlopeEntries();

                // Converts elapsed seconds to minutes, e.g. 90 becomes 1.5, which loadSeries uses
                // to split the series.
                float second = (time * 1.0f) / (60 * 1.0f);
                loadSeries(second);

                // The view is updated only when both the speed and slope entries are non-empty.
                if (primaryEntries.size() > 0 && secondaryEntries.size() > 0) {
                    fitLineGraphView.setChartData(seriesOneEntries, seriesTwoEntries, seriesThreeEntries, seriesFourEntries, context, 3.0f);
                }
            }
        }
    }

    //创建二级曲线图
    public void setupCharts(LineChart primaryLineChart, LineChart secondaryLineChart, List<ProgramDetailBean.DataBeanX.DataBean> dataBeans, int mode) {
        // Kept for updateProgress, which draws the live line onto one of these charts.
        this.mPrimaryChart = primaryLineChart;
        this.mSecondaryChart = secondaryLineChart;
        this.programItems = dataBeans;
        this.mode = mode;
        // Rewrites each segment's duration as a running total in place, so the caller's list is
        // changed: durations "2", "3", "5" become "2", "5", "10".
        if (programItems != null && programItems.size() > 0) {
            int accumulativeTime = 0;
            for (int i = 0; i < programItems.size(); i++) {
                ProgramDetailBean.DataBeanX.DataBean temp = new ProgramDetailBean.DataBeanX.DataBean();
                // Integer.parseInt throws on any duration that is not an integer string.
                accumulativeTime += Integer.parseInt(programItems.get(i).getT());
                temp.setT(String.valueOf(accumulativeTime));
                temp.setV(programItems.get(i).getV());
                temp.setP(programItems.get(i).getP());
                // The replacement bean copies only T, V and P; any other field of the original is
                // dropped.
                programItems.set(i, temp);
            }
        }

        // Modes 0 and 5 draw the speed profile on the primary chart; other modes only configure
        // the secondary chart.
        if (mode == 0 || mode == 5) {
            primaryLineChart.setVisibility(View.VISIBLE);
            if (programItems != null && programItems.size() > 0) {
                for (int i = 0; i < programItems.size(); i++) {
                    float speed = Float.parseFloat(programItems.get(i).getV());//速度
                    int second = Integer.parseInt(programItems.get(i).getT());
                    // Adds a point at the previous segment's end with this segment's speed, so the
                    // line jumps up or down there: (2,5),(5,8) gives (2,5), (2,8), (5,8).
                    if (primaryEntries.size() > 0 && i > 0) {
                        primaryEntries.add(new Entry(Integer.parseInt(programItems.get(i - 1).getT()), Float.parseFloat(programItems.get(i).getV())));
                    }

                    primaryEntries.add(new Entry(second, speed));
                    // Rebuilds the chart on every pass, so the last pass, with all points added,
                    // is the one that remains.
                    configureChart(primaryLineChart, "", primaryEntries);
                }
            }
        } else {
            // Other modes chart secondaryEntries as they are, with no points added here.
            configureChart(secondaryLineChart, "", secondaryEntries);
        }
    }

    //更新进度表
    public void updateProgress(int time) {
        // Needs setupCharts to have run, since programItems must hold running end times in minutes
        // and must not be empty.
        if (firstTick) {
            // The last running end time is in minutes, e.g. "10" gives 600 seconds.
            totalSeconds = Integer.parseInt(programItems.get(programItems.size() - 1).getT()) * 60;
            currentValue = Float.parseFloat(programItems.get(0).getV());
            lastSpeed = currentValue;

            if (mode == 0 || mode == 5) {
                // Starts the live line at the current time with the first segment's speed.
                trackEntries.add(new Entry(MathUtil.round(time / 60f, 1), currentValue));
            }
            firstTick = false;
        }

        // Once time passes the end of the segment at currentIndex, the speed switches to the next
        // segment's value.
        if (time >= Integer.parseInt(programItems.get(currentIndex).getT()) * 60 && currentIndex + 1 < programItems.size()) {
            currentValue = Float.parseFloat(programItems.get(currentIndex + 1).getV());
            if (previousValue != currentValue) {
                previousValue = currentValue;
            }
        }

        // The index only moves once the next segment's end has also passed. With ends 120, 300 and
        // 600 seconds, the speed changes at 120 while the index stays 0 until 300, so the index
        // trails the speed by one segment.
        if (currentIndex + 1 < programItems.size() && Integer.parseInt(programItems.get(currentIndex + 1).getT()) * 60 <= time) {
            currentIndex++;
        }

        // Only draws when time equals the expected tick, so calls must come with 0, 3, 6 and so
        // on; other times change the speed state but draw nothing.
        if (progress == time && progress <= totalSeconds) {
            progress += 3;
            if (progress >= totalSeconds) {
                progress = totalSeconds;
            }

            if (mode == 0 || mode == 5) {
                // A speed change adds two points at the same x, the old speed and then the new
                // one, which draws a vertical step.
                if (lastSpeed != currentValue) {
                    trackEntries.add(new Entry(MathUtil.round(time / 60f, 1), lastSpeed));//折点1
                    lastSpeed = currentValue;

                    trackEntries.add(new Entry(MathUtil.round(time / 60f, 1), lastSpeed));//折点2
                } else {
                    // With an unchanged speed, the last point's x is moved to the current time,
                    // which extends the flat segment without adding points.
                    trackEntries.get(trackEntries.size() - 1).setX(MathUtil.round(time / 60f, 1));//折点3
                }
                drawLiveLine(mPrimaryChart);
            } else {
                // x is elapsed minutes rounded to one decimal, e.g. 93 seconds gives 1.6.
                modeEntries.add(new Entry(MathUtil.round(time / 60f, 1), lastValue));
                trackEntries.add(new Entry(MathUtil.round(time / 60f, 1), currentValue));
                getLineDataSet().setValues(modeEntries);
                drawLiveLine(mSecondaryChart);
            }
        }
    }

    public final void drawLiveLine(LineChart view) {
        // Resets the shared data set to trackEntries on every draw, whichever mode called it.
        getLineDataSet().setValues(trackEntries);
        getLineDataSet().setMode(LineDataSet.Mode.LINEAR);
        getLineDataSet().setColor(FSApplication.getAppContext().getColor(R.color.menu_color));
        getLineDataSet().setLineWidth(2f);
        getLineDataSet().setDrawCircles(false);
        getLineDataSet().setCircleRadius(1f);
        getLineDataSet().setDrawCircles(false);
        getLineDataSet().setCircleColor(Color.RED);
        getLineDataSet().setCircleHoleRadius(1f);
        getLineDataSet().setDrawValues(false);
        // the fill is only set up on the first draw
        if (firstRun) {

            getLineDataSet().setDrawFilled(true);
            getLineDataSet().setFillDrawable(FSApplication.getAppContext().getDrawable(R.drawable.chart_line_shape));
            firstRun = false;
        }
        // lineData comes from the latest configureChart call: in modes 0 and 5 setupCharts must
        // have charted at least one point before this runs, or lineData is still null.
        lineData.addDataSet(getLineDataSet());
        // notifyDataSetChanged recomputes the chart's bounds from the data, and invalidate then
        // redraws it.
        view.notifyDataSetChanged();
        // Dims the whole chart view, not only the live line.
        view.setAlpha(0.4f);
        // Fill alpha runs from 0 to 255, so 254 is almost opaque within the dimmed view.
        getLineDataSet().setFillAlpha(254);
        view.invalidate();
    }

    public final void configureChart(LineChart chart, String title, List<Entry> values_SpeedChart) {

        LineDataSet lineDataSet = new LineDataSet(values_SpeedChart, title);

        // Stored in the field so that drawLiveLine later adds the live data set on top of this
        // chart's data.
        lineData = new LineData(lineDataSet);
        // The planned-profile data set is a new object on each call, separate from the shared live
        // data set.
        chart.setData(lineData);

        //--------Chart Properties--------------
        chart.setBackgroundColor(FSApplication.getAppContext().getColor(R.color.translate));
        chart.getXAxis().setDrawGridLines(false);
        chart.getAxisLeft().setDrawGridLines(false);
        chart.getDescription().setEnabled(false);
        chart.getDescription().setText("");
        chart.getDescription().setTextSize(20f);

        chart.getDescription().setTextColor(FSApplication.getAppContext().getColor(R.color.menu_color));
        chart.setScaleEnabled(false);
        chart.getLegend().setEnabled(false);

        //--------X Axis properties-------------
        XAxis xAxis = chart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setAxisLineColor(FSApplication.getAppContext().getColor(R.color.color_black));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisMinimum(0f);
        // Both axes are styled and then disabled, so only the line and its fill show.
        xAxis.setEnabled(false);

        //--------Y Axis properties-------------
        YAxis yAxisLeft = chart.getAxisLeft();
        yAxisLeft.setDrawGridLines(false);
        yAxisLeft.setAxisLineColor(FSApplication.getAppContext().getColor(R.color.color_black));
        yAxisLeft.setAxisLineWidth(1f);
        yAxisLeft.setAxisMinimum(0f);

        yAxisLeft.setEnabled(false);

        chart.getAxisRight().setEnabled(false);

        //--------Line Properies----------------
        lineDataSet.setMode(LineDataSet.Mode.LINEAR);
        lineDataSet.setColor(FSApplication.getAppContext().getColor(R.color.video_chart_color));
        lineDataSet.setLineWidth(1.8f);
        lineDataSet.setDrawCircles(false);
        lineDataSet.setCircleRadius(1f);
        lineDataSet.setCircleColor(Color.RED);
        lineDataSet.setCircleHoleRadius(1f);
        lineDataSet.setDrawValues(false);
        lineDataSet.setDrawCircleHole(false);
        lineDataSet.setDrawFilled(true);
        lineDataSet.setFillDrawable(FSApplication.getAppContext().getDrawable(R.drawable.video_chart_line_shape));

        chart.setHighlightPerTapEnabled(false);
        chart.setHighlightPerDragEnabled(false);

        // Animates the Y values over 3000 ms on every call, including each pass of the loop in
        // setupCharts.
        chart.animateY(3000);

    }
}
