// Stand-in for MPAndroidChart, obfuscated name (c.h.b.a map) of AxisBase.
package c.h.b.a.d;

public abstract class a extends com.github.mikephil.charting.components.AxisBase {
}
