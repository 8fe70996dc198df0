// Stand-in for MPAndroidChart, obfuscated name (c.h.b.a map) of Utils.
package c.h.b.a.k;

public class j_2 extends com.github.mikephil.charting.utils.Utils {
    /** The SDK level the app runs on. */
    public static int e() {
        return android.os.Build.VERSION.SDK_INT;
    }
}
