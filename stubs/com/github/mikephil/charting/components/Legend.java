// Stand-in for MPAndroidChart: the row of set colours and labels under the chart.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    public enum LegendForm { LINE }

    private boolean lineForm;

    /** True when each set is shown as a short line instead of a square. */
    public boolean isLineForm() {
        return lineForm;
    }

    public void setForm(LegendForm form) {
        lineForm = form == LegendForm.LINE;
    }
}
