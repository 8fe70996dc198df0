// Stand-in for MPAndroidChart: the lines of a line chart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineData extends ChartData<LineDataSet> {
    public LineData(LineDataSet... sets) {
        super(sets);
    }

    public LineData(List<? extends ILineDataSet> sets) {
        super(sets);
    }

    /**
     * Older API: x labels by position, and sets whose entries were made in that API's order,
     * (value, position); they are turned round here to (position, value).
     */
    public LineData(List<String> xVals, List<? extends LineDataSet> sets) {
        super(sets);
        this.xVals = xVals;
        for (LineDataSet set : sets) {
            for (Entry e : set.getValues()) {
                float value = e.getX();
                e.setX(e.getY());
                e.setY(value);
            }
        }
    }
}
