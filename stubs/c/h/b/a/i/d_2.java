// Stand-in for MPAndroidChart, obfuscated name (c.h.b.a map) of OnChartValueSelectedListener.
package c.h.b.a.i;

import com.github.mikephil.charting.data.Entry;

public interface d_2 {
    void a(Entry e, c.h.b.a.g.d_2 h);

    void b();
}
