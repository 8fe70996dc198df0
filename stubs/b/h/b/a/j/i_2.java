// Stand-in for MPAndroidChart, obfuscated name (b.h.b.a map) of Utils.
package b.h.b.a.j;

public class i_2 extends com.github.mikephil.charting.utils.Utils {
    /** The SDK level the app runs on. */
    public static int r() {
        return android.os.Build.VERSION.SDK_INT;
    }
}
