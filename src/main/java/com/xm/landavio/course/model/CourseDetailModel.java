/*
 * Holds the state of a course detail screen and builds its power and resistance line charts. The
 * detail bean and three flags live in lazily created LiveData. Getters and setters use postValue,
 * so values may be set from any thread and reach observers later on the main thread.
 * populateCharts turns the course's segment list into step-shaped entry lists, and styleChart
 * attaches them with a fixed look. Both entry lists are fields that populateCharts appends to and
 * never clears.
 */
package com.xm.landavio.course.model;

import android.app.Application;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.sport.util.SportUtils;

import com.landavio.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.xm.landavio.FsApplication;
import com.xm.landavio.course.bean.CourseDetailBean;

import java.util.ArrayList;
import java.util.List;

public class CourseDetailModel extends AndroidViewModel {
    public MutableLiveData<CourseDetailBean> detailLiveData;
    public List<Entry> resistEntries = new ArrayList<>();
    public List<Entry> powerEntries = new ArrayList<>();
    public MutableLiveData<Boolean> checkedLiveData;
    public MutableLiveData<Boolean> loadingLiveData;
    public MutableLiveData<Boolean> doneLiveData;

    public CourseDetailModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<CourseDetailBean> getDetailLiveData() {
        if (detailLiveData == null) {
            detailLiveData = new MutableLiveData<>();
        }
        return detailLiveData;
    }

    public void setDetail(CourseDetailBean bean) {
        getDetailLiveData().postValue(bean);
    }

    public MutableLiveData<Boolean> getCheckedLiveData() {
        if (checkedLiveData == null) {
            checkedLiveData = new MutableLiveData<>();
            // Posted rather than set, so getValue stays null until the main thread delivers this
            // false.
            checkedLiveData.postValue(false);
        }
        return checkedLiveData;
    }

    public void setChecked(boolean isChecked) {
        getCheckedLiveData().postValue(isChecked);
    }

    public MutableLiveData<Boolean> getLoadingLiveData() {
        if (loadingLiveData == null) {
            loadingLiveData = new MutableLiveData<>();
            loadingLiveData.postValue(false);
        }
        return loadingLiveData;
    }

    public void setLoading(boolean isLoading) {
        getLoadingLiveData().postValue(isLoading);
    }

    public MutableLiveData<Boolean> getDoneLiveData() {
        if (doneLiveData == null) {
            doneLiveData = new MutableLiveData<>();
            doneLiveData.postValue(false);
        }
        return doneLiveData;
    }

    public void setDone(boolean done) {
        getDoneLiveData().postValue(done);
    }

    public void populateCharts(LineChart powerChart, LineChart resistChart, List<CourseDetailBean.DataBean.ParamsBean> paramsBean) {

        // Builds a step curve: each segment's p holds until its t divided by 60, where it jumps to
        // the next p. Example: t=[60,180], p=[100,200] gives (0,100), (1.0,100), (1.0,200),
        // (3.0,200).
        if (null != paramsBean && paramsBean.size() > 0) { //功率曲线
            // Runs size+1 times; the pass with i equal to size only adds the closing point of the
            // last segment.
            for (int i = 0; i <= paramsBean.size(); i++) {
                if (i == 0) {
                    // Integer.parseInt throws NumberFormatException if p or t is not a whole
                    // number.
                    powerEntries.add(new Entry(0f, Integer.parseInt(paramsBean.get(i).getP())));
                } else if (i != 0 && i != paramsBean.size()) {
                    powerEntries.add(new Entry(SportUtils.round(Integer.parseInt(paramsBean.get(i - 1).getT()) / (float) 60, 1),
                            Integer.parseInt(paramsBean.get(i - 1).getP())));
                    powerEntries.add(new Entry(SportUtils.round(Integer.parseInt(paramsBean.get(i - 1).getT()) / (float) 60, 1),
                            Integer.parseInt(paramsBean.get(i).getP())));
                }

                if (i == paramsBean.size()) {
                    powerEntries.add(new Entry(SportUtils.round(Integer.parseInt(paramsBean.get(i - 1).getT()) / (float) 60, 1),
                            Integer.parseInt(paramsBean.get(i - 1).getP())));
                }
                // Called on every pass, so the chart data is rebuilt each time and the last call
                // carries all points.
                styleChart(powerChart, FsApplication.getInstance().getString(R.string.k_simplebevel), powerEntries);
            }
        }

        // Made visible even when there are no segments, in which case it gets no data.
        resistChart.setVisibility(View.VISIBLE);
        // Same step construction as the power curve, using r instead of p.
        if (null != paramsBean && paramsBean.size() > 0) { //阻力曲线
            for (int i = 0; i <= paramsBean.size(); i++) {
                if (i == 0) {
                    resistEntries.add(new Entry(0f, Integer.parseInt(paramsBean.get(i).getR())));
                } else if (i != 0 && i != paramsBean.size()) {

                    resistEntries.add(new Entry(SportUtils.round(Integer.parseInt(paramsBean.get(i - 1).getT()) / (float) 60, 1),
                            Integer.parseInt(paramsBean.get(i - 1).getR())));
                    resistEntries.add(new Entry(SportUtils.round(Integer.parseInt(paramsBean.get(i - 1).getT()) / (float) 60, 1),
                            Integer.parseInt(paramsBean.get(i).getR())));
                }
                if (i == paramsBean.size()) {
                    resistEntries.add(new Entry(SportUtils.round(Integer.parseInt(paramsBean.get(i - 1).getT()) / (float) 60, 1),
                            Integer.parseInt(paramsBean.get(i - 1).getR())));
                }
                styleChart(resistChart, FsApplication.getInstance().getString(R.string.k_simple_resist), resistEntries);
            }
        }
    }

    /**
     * Wraps the entries in one dataset and applies a fixed style: filled linear line without
     * points or values, left and bottom axes starting at 0, right axis, legend and tap or drag
     * highlighting off, then a vertical animation.
     */
    public final void styleChart(LineChart chart, String desc, List<Entry> entries) {

        LineDataSet lineDataSet = new LineDataSet(entries, desc);

        LineData lineData = new LineData(lineDataSet);

        chart.setData(lineData);

        chart.setBackgroundColor(FsApplication.getInstance().getColor(R.color.colorWhite));
        chart.getXAxis().setDrawGridLines(false); // 隐藏x轴外边框
        chart.getAxisLeft().setDrawGridLines(false);  // 隐藏左边坐标轴外边框
        // A disabled description is not drawn, so the text, size and colour set below do not
        // appear.
        chart.getDescription().setEnabled(false); //隐藏默认的描述标签

        chart.getDescription().setText("");//修改描述标签
        chart.getDescription().setTextSize(20.0f);//描述标签字大小
        chart.getDescription().setTextColor(FsApplication.getInstance().getColor(R.color.menu_color));//设置颜色

        //去掉图例
        chart.getLegend().setEnabled(false);

        XAxis xAxis = chart.getXAxis();
        xAxis.setDrawGridLines(false); // 隐藏X轴
        xAxis.setAxisLineColor(FsApplication.getInstance().getColor(R.color.color_black)); // 字体颜色
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);  // 设置X轴文字显示位置
        // Fixes the x range's lower bound at 0, where the first entry of each curve sits.
        xAxis.setAxisMinimum(0f);              // 设置X轴左侧空白区域占该轴长度百分比

        AxisBase yAxis = chart.getAxisLeft();
        yAxis.setDrawGridLines(false);
        yAxis.setAxisLineColor(FsApplication.getInstance().getColor(R.color.color_black));   // 字体颜色
        yAxis.setAxisLineWidth(1f);           // 设置最小间距
        // Starts the y range at 0 so levels are drawn relative to zero rather than to the lowest
        // value.
        yAxis.setAxisMinimum(0f);          // 设置左轴左侧空白区域占该轴长度百分比

        chart.getAxisRight().setEnabled(false);     // 隐藏右边坐标轴

        lineDataSet.setMode(LineDataSet.Mode.LINEAR); //设置折线线条
        lineDataSet.setColor(FsApplication.getInstance().getColor(R.color.menu_color)); //折线线条（及填充区域）颜色
        lineDataSet.setLineWidth(1.5f);//线宽

        // With circles off, the radius, colour and hole settings below have no visible effect.
        lineDataSet.setDrawCircles(false);//不显示点

        lineDataSet.setCircleRadius(1f);//点直径
        lineDataSet.setCircleColor(Color.RED);//点颜色

        lineDataSet.setCircleHoleRadius(1f);//点空心区域半径

        lineDataSet.setDrawValues(false); //是否显示折线边的圆点
        lineDataSet.setDrawCircleHole(false); //点击折线出现十字准心

        lineDataSet.setDrawFilled(true); //使用填充背景色
        // Used because drawing the fill is switched on just above.
        lineDataSet.setFillDrawable(FsApplication.getInstance().getDrawable(R.drawable.chart_line_shape));//使用设置过渡颜色

        chart.setHighlightPerTapEnabled(false); //禁止点击高亮
        chart.setHighlightPerDragEnabled(false); //禁止拖动高亮

        // Animates the y values over 3000 ms and restarts on each styleChart call.
        chart.animateY(3000);

    }

}
