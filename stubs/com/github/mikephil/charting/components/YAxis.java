// Stand-in for MPAndroidChart: the left or right value axis.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.utils.ValueFormatter;

public class YAxis extends AxisBase {
    private final boolean left;
    private boolean startAtZero = true;

    public YAxis(boolean left) {
        this.left = left;
    }

    public boolean isLeft() {
        return left;
    }

    public boolean isStartAtZeroEnabled() {
        return startAtZero;
    }

    /** true: the axis range reaches down to zero even when every value is higher. */
    public void setStartAtZero(boolean startAtZero) {
        this.startAtZero = startAtZero;
    }

    /** Older API: a formatter that takes the value alone. */
    public void setValueFormatter(ValueFormatter formatter) {
        setValueFormatter((IAxisValueFormatter) (value, axis) -> formatter.getFormattedValue(value));
    }
}
