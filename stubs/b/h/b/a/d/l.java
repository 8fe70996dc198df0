// Stand-in for MPAndroidChart, obfuscated name (b.h.b.a map) of LineData.
package b.h.b.a.d;

import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

public class l extends com.github.mikephil.charting.data.LineData {
    public l(LineDataSet... sets) {
        super(sets);
    }

    public l(List<? extends b.h.b.a.g.b.f_2> sets) {
        super(sets, true);
    }
}
