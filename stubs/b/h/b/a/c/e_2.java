// Stand-in for MPAndroidChart, obfuscated name (b.h.b.a map) of Legend; c_2 is its form.
package b.h.b.a.c;

public class e_2 extends c.h.b.a.d.f_2 {
    public enum c_2 { LINE }
}
