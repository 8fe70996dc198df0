// Stand-in for MPAndroidChart, obfuscated name (b.h.b.a map) of BarData.
package b.h.b.a.d;

public class a_2 extends c.h.b.a.e.a {
    public a_2(com.github.mikephil.charting.data.BarDataSet... sets) {
        super(sets);
    }
}
