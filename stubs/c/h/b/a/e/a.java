// Stand-in for MPAndroidChart, obfuscated name (c.h.b.a map) of BarData.
package c.h.b.a.e;

public class a extends com.github.mikephil.charting.data.BarData {
    public a(com.github.mikephil.charting.data.BarDataSet... sets) {
        super(sets);
    }
}
