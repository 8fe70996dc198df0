package vendor.statusbar.core.util;

import android.content.Context;

/**
 * The height of the system status bar.
 */
public class StatusBarHeight {

    public static int getHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id == 0 ? 0 : context.getResources().getDimensionPixelSize(id);
    }
}
