// Stand-in for NotchFit, obfuscated name (c.p.a map) of NotchFit.
package c.p.a;

import android.app.Activity;

public class b_2 {
    public static void a(Activity activity, c.p.a.a.b_2 type, c.m.a.d.d_2 callback) {
        c.m.a.a_2.fit(activity, false, callback);
    }
}
