// Stand-in for MPAndroidChart, obfuscated name (b.h.b.a map) of YAxis.
package b.h.b.a.c;

public class i_2 extends c.h.b.a.d.j_2 {
    public i_2(boolean left) {
        super(left);
    }
}
