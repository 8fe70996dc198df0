package base.app.common.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import app.background.DensityUtils;

/**
 * Screen sizes and units.
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dpToPx(Context context, float dp) {
        return DensityUtils.dpToPx(context, dp);
    }

    /** Lays the screen out again, e.g. after a view was moved by hand. */
    public static void refresh(Activity activity) {
        activity.getWindow().getDecorView().requestLayout();
    }

    /** Whether the content is drawn under a translucent status bar and so has to be moved below it. */
    public static boolean needsStatusBarPadding(Activity activity) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }
}
