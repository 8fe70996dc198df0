// Stand-in for MPAndroidChart, obfuscated name (c.h.b.a map) of LineData.
package c.h.b.a.e;

import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

public class m_2 extends com.github.mikephil.charting.data.LineData {
    public m_2(LineDataSet... sets) {
        super(sets);
    }

    public m_2(List<? extends c.h.b.a.h.b.f_2> sets) {
        super(sets, true);
    }
}
