// Stand-in for MPAndroidChart, obfuscated name (c.h.b.a map) of Legend; b_2 is its form.
package c.h.b.a.d;

public class f_2 extends com.github.mikephil.charting.components.Legend {
    public enum b_2 { LINE }
}
