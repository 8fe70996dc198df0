// Stand-in for AndroidAutoSize: re-applies the global density to Resources; this stand-in keeps the system density, so nothing changes.
package me.jessyan.autosize;

import android.content.res.Resources;

public class AutoSizeCompat {
    public static void autoConvertDensityOfGlobal(Resources resources) {
    }
}
