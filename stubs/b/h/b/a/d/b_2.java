// Stand-in for MPAndroidChart, obfuscated name (b.h.b.a map) of BarDataSet.
package b.h.b.a.d;

import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

public class b_2 extends c.h.b.a.e.b_2 {
    public b_2(List<BarEntry> values, String label) {
        super(values, label);
    }
}
