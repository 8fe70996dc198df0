// Stand-in for NotchFit, obfuscated name (b.o.a map) of NotchFit.
package b.o.a;

import android.app.Activity;

public class a_2 {
    public static void c(Activity activity, b.o.a.b.c_2 type, c.m.a.d.d_2 callback) {
        c.m.a.a_2.fit(activity, type == b.o.a.b.c_2.FULL_SCREEN, callback);
    }
}
