// Stand-in for lib_zxing (uuzuche): the screen metrics the scan screen is sized from, and a px to dip conversion.
package com.uuzuche.lib_zxing;

import android.content.Context;

public class DisplayUtil {

    public static float density;
    public static int densityDPI;
    public static int screenWidthPx;
    public static int screenhightPx;
    public static int screenWidthDip;
    public static int screenHightDip;

    public static int px2dip(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
