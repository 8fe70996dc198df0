// Stand-in for MPAndroidChart, obfuscated name (b.h.b.a map) of XAxis; a_2 is XAxisPosition.
package b.h.b.a.c;

public class h_2 extends c.h.b.a.d.i_2 {
    public enum a_2 { BOTTOM }
}
