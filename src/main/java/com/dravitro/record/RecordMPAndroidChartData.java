/*
 * Builds MPAndroidChart line data from lists of float series and styles a LineChart to show it.
 * getLineData turns each series into a filled LineDataSet with no points or values drawn, and
 * pairs the sets with string x labels. When there is more than one series, it scales each series
 * by its own maximum, taken from maxData. showChart then sets axes, label formatters and
 * interaction, choosing some settings by dataset count and by the exact color passed in, before
 * attaching the data and redrawing.
 */
package com.dravitro.record;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.ValueFormatter;
import com.utils.Arith;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class RecordMPAndroidChartData {

    private Context context;


    public RecordMPAndroidChartData(Context context){
        this.context = context;
    }

    /**
     * Series i takes color Colors.get(i), so Colors needs at least as many items as yValues. Each
     * value's position j in its series becomes its x index, matching position j of xAxisValues.
     */
    public LineData getLineData(List<List<Float>> yValues, List<String> xAxisValues, List<Integer> Colors) {
        ArrayList<String> xValues = new ArrayList<String>();
        ArrayList<LineDataSet> lineDataSets = new ArrayList<LineDataSet>();
        for (int i=0;i<yValues.size();i++){
            // For an empty series the inner loop never runs, so the returned -Float.MAX_VALUE is
            // never used as a divisor.
            float Max_Data = maxData(yValues.get(i));
            ArrayList<Entry> yValue = new ArrayList<Entry>();
            for (int j=0;j<yValues.get(i).size();j++){
                // With several series, each is scaled to its own maximum so series of different
                // sizes share one chart: [2, 4] has max 4 and becomes 0.5 and 1.0. A zero maximum
                // would divide by zero, so those entries become 0 instead.
                if(yValues.size()>1) {
                    if (Max_Data == 0) {
                        yValue.add(new Entry(0, j));
                    } else {//保留两位小数并以float类型返回
                        yValue.add(new Entry((float) Arith.div(yValues.get(i).get(j), Max_Data, 2), j));
                    }
                }else{
                    // A lone series keeps its raw values, so the left-axis labels set in showChart
                    // show real units.
                    yValue.add(new Entry(yValues.get(i).get(j), j));
                }
            }

            // The set has no label; showChart disables the legend anyway.
            LineDataSet lineDataSet = new LineDataSet(yValue, null);
            lineDataSet.setLineWidth(1.75f); // 线的粗细
            lineDataSet.setColor(Colors.get(i)); // 颜色
            lineDataSet.setDrawCircles(false);//不显示拐点
            lineDataSet.setDrawValues(false); // 不显示坐标点的数据
            lineDataSet.setFillColor(Colors.get(i));//使整个统计图有颜色
            lineDataSet.setDrawFilled(true);// 填充曲线下方的区域
            lineDataSets.add(lineDataSet);
        }
        for (int i = 0; i < xAxisValues.size(); i++) {
            xValues.add("" + xAxisValues.get(i));
        }
        LineData lineData = new LineData(xValues, lineDataSets);
        return lineData;
    }


    public void showChart(LineChart lineChart, LineData lineData, int color) {
        Log.i("RecordChart",""+lineData.getDataSetCount());
        // Several scaled series put fractions on the axes, so labels and axis lines on both sides
        // are hidden.
        if(lineData.getDataSetCount()>1){
            lineChart.getAxisLeft().setDrawLabels(false);
            lineChart.getAxisRight().setDrawLabels(false);
            lineChart.getAxisLeft().setDrawAxisLine(false);
            lineChart.getAxisRight().setDrawAxisLine(false);
        }
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//x轴位置
        xAxis.setDrawGridLines(false);// 不绘制网格线
        xAxis.setDrawLabels(false);
        xAxis.setAvoidFirstLastClipping(true);//图表将避免第一个和最后一个标签条目被切掉在图表或屏幕的边缘
        // This exact color hides the left axis and colors the right-axis labels. It is checked
        // before the dataset count, so it wins even for a single series.
        if(color == Color.rgb(235, 74, 44)){
            lineChart.getAxisLeft().setEnabled(false);
            lineChart.getAxisRight().setTextColor(color); // 轴标签颜色
            lineChart.getAxisRight().setDrawGridLines(false);
            xAxis.setDrawAxisLine(false);// 不绘制坐标线
            xAxis.setDrawLabels(false);
        }else if(lineData.getDataSetCount()==1){
            lineChart.getAxisRight().setEnabled(false);
            lineChart.getAxisLeft().setTextColor(color); // 轴标签颜色
        }

        lineChart.setDescription("");
        lineChart.setNoDataTextDescription("没有数据");
        lineChart.setDrawGridBackground(false);// 清除背景
        lineChart.setTouchEnabled(false);// 禁用触摸
        lineChart.setDragEnabled(true);// 启用拖拽
        lineChart.setScaleEnabled(false);// 放大缩小

        lineChart.setPinchZoom(true);
        // Data is attached after the style settings, and invalidate at the end forces a redraw
        // with all of them applied.
        lineChart.setData(lineData); // 折线图数据
        lineChart.getLegend().setEnabled(false);

        YAxis leftAxis = lineChart.getAxisLeft(); // 获取左侧的Y轴
        leftAxis.setGridColor(Color.rgb(225, 225, 225)); // 网格线颜色
        // Left-axis label format is picked by exact color match. One color lets the axis start
        // above zero, one shows one decimal, and the rest show whole numbers.
        if(color == Color.rgb(227, 157, 80)){
            leftAxis.setStartAtZero(false);
        }else if(color == Color.rgb(126, 190, 97)){
            leftAxis.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    if(value !=0){
                        return("" + new DecimalFormat("#").format(value));
                    }else {
                        return("0");
                    }
                }
            });
        }  else if(color == Color.rgb(91, 145, 204)){
            leftAxis.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    if(value !=0){
                        // One decimal place, so 7 is shown as 7.0.
                        return("" + new DecimalFormat("#0.0").format(value));
                    }else {
                        return("0.0");
                    }
                }
            });
        }else {
            leftAxis.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    if(value !=0){
                        return("" + new DecimalFormat("#").format(value));
                    }else {
                        return("0");
                    }
                }
            });
        }


        lineChart.invalidate();
    }


    public  float maxData(List<Float>  Values) {
        // Starts from the most negative float, so an all-negative list returns its true maximum
        // and an empty list returns that starting value.
        float max = -Float.MAX_VALUE;
        float min = Float.MAX_VALUE;

        // Each element is unboxed for the comparisons, so a null element throws a
        // NullPointerException.
        for(int i=0;i<Values.size();i++){
            if(Values.get(i) > max){
                max = Values.get(i);
            }
            if(Values.get(i) < min){
                min = Values.get(i);
            }

        }
        Log.i("RecordChart","最大值："+max);
        // Only the maximum is returned; getLineData divides each value of a series by it.
        return max;
    }

}
