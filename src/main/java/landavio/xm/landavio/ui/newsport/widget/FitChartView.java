/*
 * Wraps a LineChart and two value labels that are inflated from a layout. The two-argument
 * constructor inflates the layout and loads fixed sample entries; the other constructors do
 * neither, so chart and both labels stay null. setupChart shows the entries as a single filled
 * line with no grid, axes, legend, description, zoom or tap highlighting.
 */
package landavio.xm.landavio.ui.newsport.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.landavio.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import landavio.xm.landavio.FSApplication;

import java.util.ArrayList;
import java.util.List;

public class FitChartView extends androidx.constraintlayout.widget.ConstraintLayout {

    public LineChart chart;
    public TextView primaryValueView;
    public TextView secondaryValueView;
    public LineData lineData;

    public FitChartView(Context context) {
        super(context);
    }

    public FitChartView(Context context, AttributeSet attrs) {
        super(context,attrs);
        // With this as root, inflate attaches the layout and returns this view, so the lookups
        // search the inflated children.
        View v = ViewGroup.inflate(context, R.layout.fit_slope_chart_view, this);
        primaryValueView = v.findViewById(R.id.tv_slope_chart_value);
        secondaryValueView = v.findViewById(R.id.tv_slope_chart_value1);
        chart = v.findViewById(R.id.slope_chart);
        loadSampleData();
    }

    public FitChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context,attrs,defStyleAttr);
    }


    /**
     * Each x appears twice with different y values, for example (1,6) then (1,4), so a linear line
     * drops vertically and then runs flat, drawing a step profile of 6, 4, 8, 3, 5 and 2.
     */
    public void loadSampleData(){
        List<Entry> values = new ArrayList<>();
        values.add(new Entry(0,6));
        values.add(new Entry(1,6));
        values.add(new Entry(1,4));
        values.add(new Entry(2,4));
        values.add(new Entry(2,8));
        values.add(new Entry(3,8));
        values.add(new Entry(3,3));
        values.add(new Entry(4,3));
        values.add(new Entry(4,5));
        values.add(new Entry(5,5));
        values.add(new Entry(5,2));
        values.add(new Entry(6,2));
        setupChart("",values);
    }

    /**
     * name becomes the data set label, which does not show because the legend is disabled. Each
     * call replaces lineData with a new object.
     */
    public final void setupChart(String name,List<Entry> values){
        LineDataSet dataSet = new LineDataSet(values, name);
        lineData = new LineData(dataSet);
        chart.setData(lineData);
        chart.setBackgroundColor(FSApplication.getAppContext().getColor(R.color.translate));
        chart.getXAxis().setDrawGridLines(false);
        chart.getAxisLeft().setDrawGridLines(false);
        // With the description disabled, the text, size and colour set below do not show.
        chart.getDescription().setEnabled(false);
        chart.getDescription().setText("");
        chart.getDescription().setTextSize(20.0f);
        chart.getDescription().setTextColor(FSApplication.getAppContext().getColor(R.color.menu_color));

        //---禁用和启用图表和坐标轴的手势、拖动和缩放-----
        chart.setScaleEnabled(false);
        //-----隐藏图标说明-----
        chart.getLegend().setEnabled(false);
        //-----隐藏X轴显示-----
        XAxis xAxis = chart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setAxisLineColor(FSApplication.getAppContext().getColor(R.color.color_black));

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Both axes start at 0 even though they are hidden, so the fill reaches down to y = 0.
        xAxis.setAxisMinimum(0f);
        xAxis.setEnabled(false);
        YAxis yAxis = chart.getAxisLeft();
        yAxis.setDrawGridLines(false);
        yAxis.setAxisLineColor(FSApplication.getAppContext().getColor(R.color.color_black));
        yAxis.setAxisLineWidth(1f);
        yAxis.setAxisMinimum(0f);
        yAxis.setEnabled(false);

        chart.getAxisRight().setEnabled(false);

        //-----画线样式-----
        dataSet.setMode(LineDataSet.Mode.LINEAR);
        //-----画线颜色-----
        dataSet.setColor(FSApplication.getAppContext().getColor(R.color.video_chart_color));
        //-----画线宽度-----
        dataSet.setLineWidth(1.8f);
        // Circles are off, so the radius, colour and hole settings have no visible effect.
        dataSet.setDrawCircles(false);
        dataSet.setCircleRadius(1f);
        dataSet.setCircleColor(Color.RED);
        dataSet.setCircleHoleRadius(1f);
        dataSet.setDrawValues(false);
        //-----是否隐藏线圈的空心-----
        dataSet.setDrawCircleHole(false);
        //-----是否显示填充区颜色-----
        dataSet.setDrawFilled(true);
        // The drawable fills the area under the line.
        dataSet.setFillDrawable(FSApplication.getAppContext().getDrawable(R.drawable.video_chart_line_shape));
        //是否显示点击点的十字线
        chart.setHighlightPerTapEnabled(false);
        chart.setHighlightPerDragEnabled(false);
    }

    public void setChartData(List<Entry> values){
    }
}
