// Stand-in for MPAndroidChart, obfuscated name (b.h.b.a map) of IAxisValueFormatter.
package b.h.b.a.e;

import com.github.mikephil.charting.components.AxisBase;

public interface d_2 extends com.github.mikephil.charting.formatter.IAxisValueFormatter {
    String a(float value, b.h.b.a.c.a_2 axis);

    @Override
    default String getFormattedValue(float value, AxisBase axis) {
        return a(value, (b.h.b.a.c.a_2) axis);
    }
}
