// Stand-in for MPAndroidChart, obfuscated name (c.h.b.a map) of YAxis.
package c.h.b.a.d;

public class j_2 extends com.github.mikephil.charting.components.YAxis {
    public j_2(boolean left) {
        super(left);
    }
}
