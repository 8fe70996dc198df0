/*
 * Converts density-independent pixels to device pixels using the display's scale factor.
 */
package app.background;

import android.content.Context;

public class DensityUtils {

    public static float getScreenDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5
        // + 0.5 = 5.
        return (int) (dp * getScreenDensity(context) + 0.5f);
    }
}
