/*
 * Holds one course's detail and its playback flags (running, paused, stopped) as lazily created
 * LiveData, and builds two step charts from the course's raw parameters. The post methods use
 * postValue, so they can be called from any thread while observers get the values on the main
 * thread. populateCharts turns each parameter row into step points for two series, one from the P
 * values and one from the R values. It then hands each series to configureChart, which builds a
 * fresh data set and styles the chart.
 */
package landavio.xm.landavio.model;

import android.app.Application;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;


import com.landavio.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import common.support.base.util.MathUtil;

import landavio.xm.landavio.FSApplication;
import com.xm.landavio.course.bean.CourseDetailBean;

import java.util.ArrayList;
import java.util.List;

public class CourseDetailModel extends AndroidViewModel {
    /**
     * Null until the first getter call; every post method goes through the getters, so they never
     * touch a null field.
     */
    public MutableLiveData<CourseDetailBean> detailLiveData;
    public MutableLiveData<Boolean> runningLiveData;
    public MutableLiveData<Boolean> pausedLiveData;
    public MutableLiveData<Boolean> stoppedLiveData;

    /**
     * Both lists persist for the model's lifetime, so a second populateCharts call appends to the
     * first call's points.
     */
    public List<Entry> speedEntries = new ArrayList<>();
    public List<Entry> resistEntries = new ArrayList<>();

    public CourseDetailModel(@NonNull Application application) {
        super(application);
    }


    /**
     * 课程数据
     */
    public MutableLiveData<CourseDetailBean> getDetailLiveData() {
        // Lazy creation: the first call creates the LiveData and later calls return the same
        // instance.
        if (detailLiveData == null) {
            detailLiveData = new MutableLiveData<>();
        }
        return detailLiveData;
    }

    public MutableLiveData<Boolean> getRunningLiveData() {
        if (runningLiveData == null) {
            // postValue delivers false on the main thread later, so getValue() right after
            // creation can still return null.
            runningLiveData = new MutableLiveData<>();
            runningLiveData.postValue(false);
        }
        return runningLiveData;
    }

    public MutableLiveData<Boolean> getPausedLiveData() {
        if (pausedLiveData == null) {
            pausedLiveData = new MutableLiveData<>();
            pausedLiveData.postValue(false);
        }
        return pausedLiveData;
    }

    public MutableLiveData<Boolean> getStoppedLiveData() {
        if (stoppedLiveData == null) {
            stoppedLiveData = new MutableLiveData<>();
            stoppedLiveData.postValue(false);
        }
        return stoppedLiveData;
    }

    public void postDetail(CourseDetailBean bean) {
        // postValue lets background threads publish; if several posts arrive before delivery, only
        // the last value is dispatched.
        getDetailLiveData().postValue(bean);
    }

    public void postRunning(boolean bool) {
        getRunningLiveData().postValue(bool);
    }

    public void postPaused(boolean bool) {
        getPausedLiveData().postValue(bool);
    }

    public void postStopped(boolean bool) {
        getStoppedLiveData().postValue(bool);
    }

    public void populateCharts(LineChart graphSimpleBevel, LineChart graphSimpleResist, List<CourseDetailBean.DataBean.ParamsBean> rawData) {
        if (rawData != null && rawData.size() > 0) {
            // Runs one step past the last index so that the final pass can add the closing point.
            for (int i = 0; i <= rawData.size(); i++) {
                // The first point always sits at x = 0 with the first row's value.
                if (i == 0) {
                    speedEntries.add(new Entry(0, Integer.parseInt(rawData.get(i).getP())));
                } else if (i != 0 && i != rawData.size()) {
                    speedEntries.add(new Entry(MathUtil.round(Integer.parseInt(rawData.get(i - 1).getT()) / 60f, 1),
                            Integer.parseInt(rawData.get(i - 1).getP())));
                    speedEntries.add(new Entry(MathUtil.round(Integer.parseInt(rawData.get(i - 1).getT()) / 60f, 1),
                            Integer.parseInt(rawData.get(i).getP())));
                }

                // The closing pass ends the line at the last row's T with its own value. With P =
                // 3, 5 and T = 120, 300 the points are (0,3), (2.0,3), (2.0,5), (5.0,5).
                if (i == rawData.size()) {
                    int j = i;
                    speedEntries.add(new Entry(MathUtil.round(Integer.parseInt(rawData.get(j - 1).getT()) / 60f, 1),
                            Integer.parseInt(rawData.get(j - 1).getP())));
                }

                // The chart is rebuilt on each pass, so the last pass, holding all points, is what
                // stays.
                configureChart(graphSimpleBevel, FSApplication.getAppContext().getString(R.string.k_simplebevel), speedEntries);
            }
        }

        // Made visible even when rawData is null or empty, in which case it gets no data from
        // here.
        graphSimpleResist.setVisibility(View.VISIBLE);
        if (rawData != null && rawData.size() > 0) {
            // Same step construction as above, using the R values instead of P.
            for (int i = 0; i <= rawData.size(); i++) {
                if (i == 0) {
                    resistEntries.add(new Entry(0, Integer.parseInt(rawData.get(i).getR())));

                } else if (i != 0 && i != rawData.size()) {
                    resistEntries.add(new Entry(MathUtil.round(Integer.parseInt(rawData.get(i - 1).getT()) / 60f, 1),
                            Integer.parseInt(rawData.get(i - 1).getR())));
                    resistEntries.add(new Entry(MathUtil.round(Integer.parseInt(rawData.get(i - 1).getT()) / 60f, 1),
                            Integer.parseInt(rawData.get(i).getR())));
                }

                if (i == rawData.size()) {
                    int j = i;
                    resistEntries.add(new Entry(MathUtil.round(Integer.parseInt(rawData.get(j - 1).getT()) / 60f, 1),
                            Integer.parseInt(rawData.get(j - 1).getR())));
                }

                configureChart(graphSimpleResist, FSApplication.getAppContext().getString(R.string.k_simple_resist), resistEntries);
            }
        }
    }

    public final void configureChart(LineChart chart, String title, List<Entry> values_SpeedChart) {
        // A new data set and LineData are built on each call, so nothing is shared between the two
        // charts or between calls.
        LineDataSet FirstDrawlineDataSet = new LineDataSet(values_SpeedChart, title);


        // Kept local, unlike ChartModel, so no later live line can be added to it.
        LineData lineData = new LineData(FirstDrawlineDataSet);
        chart.setData(lineData);

        //--------Chart Properties--------------
        chart.setBackgroundColor(FSApplication.getAppContext().getColor(R.color.colorWhite));
        chart.getXAxis().setDrawGridLines(false);
        chart.getAxisLeft().setDrawGridLines(false);
        chart.getDescription().setEnabled(false);
        chart.getDescription().setText("");
        chart.getDescription().setTextSize(20f);

        chart.getDescription().setTextColor(FSApplication.getAppContext().getColor(R.color.menu_color));
        chart.getLegend().setEnabled(false);

        //--------X Axis properties-------------
        XAxis xAxis = chart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setAxisLineColor(FSApplication.getAppContext().getColor(R.color.color_black));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Both axes start at 0, so values and minutes below 0 fall outside the visible range.
        xAxis.setAxisMinimum(0f);

        //--------Y Axis properties-------------
        AxisBase yAxisLeft = chart.getAxisLeft();
        yAxisLeft.setDrawGridLines(false);
        yAxisLeft.setAxisLineColor(FSApplication.getAppContext().getColor(R.color.color_black));
        yAxisLeft.setAxisLineWidth(1f);
        // Integer.parseInt above throws on any non-integer P, R or T string before this point is
        // reached.
        yAxisLeft.setAxisMinimum(0f);

        chart.getAxisRight().setEnabled(false);

        //--------Line Properies----------------
        FirstDrawlineDataSet.setMode(LineDataSet.Mode.LINEAR);
        FirstDrawlineDataSet.setColor(FSApplication.getAppContext().getColor(R.color.menu_color));
        FirstDrawlineDataSet.setLineWidth(1.5f);
        FirstDrawlineDataSet.setDrawCircles(false);
        FirstDrawlineDataSet.setCircleRadius(1f);
        FirstDrawlineDataSet.setCircleColor(Color.RED);
        FirstDrawlineDataSet.setCircleHoleRadius(1f);
        FirstDrawlineDataSet.setDrawValues(false);
        FirstDrawlineDataSet.setDrawCircleHole(false);
        FirstDrawlineDataSet.setDrawFilled(true);
        FirstDrawlineDataSet.setFillDrawable(FSApplication.getAppContext().getDrawable(R.drawable.chart_line_shape));

        chart.setHighlightPerTapEnabled(false);
        chart.setHighlightPerDragEnabled(false);

        // Animates the Y values over 3000 ms on each call, including every loop pass in
        // populateCharts.
        chart.animateY(3000);

    }
}
