// Stand-in for MPAndroidChart: the bars of a bar chart and their width.
package com.github.mikephil.charting.data;

public class BarData extends ChartData<BarDataSet> {
    private float barWidth = 0.85f;

    public BarData(BarDataSet... sets) {
        super(sets);
    }

    public float getBarWidth() {
        return barWidth;
    }

    /** Width of each bar in x units. */
    public void setBarWidth(float width) {
        barWidth = width;
    }
}
