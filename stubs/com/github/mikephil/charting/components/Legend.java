// Stand-in for MPAndroidChart: the row of set colours and labels under the chart.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    private boolean lineForm;

    /** True when each set is shown as a short line instead of a square. */
    public boolean isLineForm() {
        return lineForm;
    }

    public void a(c.h.b.a.d.f_2.b_2 form) {
        lineForm = form == c.h.b.a.d.f_2.b_2.LINE;
    }

    public void H(b.h.b.a.c.e_2.c_2 form) {
        lineForm = form == b.h.b.a.c.e_2.c_2.LINE;
    }
}
