// Stand-in for NotchFit, obfuscated name of NotchProperty: whether the screen has a notch (d(), or e() in the b.o.a map) and its height (b()).
package c.m.a.b;

public class a_2 {
    private final boolean notch;
    private final int height;

    public a_2(boolean notch, int height) {
        this.notch = notch;
        this.height = height;
    }

    public boolean d() {
        return notch;
    }

    public boolean e() {
        return notch;
    }

    public int b() {
        return height;
    }
}
