// Stand-in for NotchFit, obfuscated name of OnNotchCallBack: a() gets the notch property.
package c.m.a.d;

public interface d_2 {
    void a(c.m.a.b.a_2 property);
}
