// Stand-in for MPAndroidChart, obfuscated name (c.h.b.a map) of Highlight.
package c.h.b.a.g;

public class d_2 extends com.github.mikephil.charting.highlight.Highlight {
}
