// Stand-in for MPAndroidChart, obfuscated name (c.h.b.a map) of XAxis; a is XAxisPosition.
package c.h.b.a.d;

public class i_2 extends com.github.mikephil.charting.components.XAxis {
    public enum a { BOTTOM }
}
