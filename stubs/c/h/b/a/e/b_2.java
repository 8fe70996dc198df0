// Stand-in for MPAndroidChart, obfuscated name (c.h.b.a map) of BarDataSet.
package c.h.b.a.e;

import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

public class b_2 extends com.github.mikephil.charting.data.BarDataSet {
    public b_2(List<BarEntry> values, String label) {
        super(values, label);
    }
}
