// Stand-in for MPAndroidChart, obfuscated name (b.h.b.a map) of AxisBase.
package b.h.b.a.c;

public abstract class a_2 extends c.h.b.a.d.a {
}
