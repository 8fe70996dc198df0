package app.core.base.util;

import android.app.Activity;

/**
 * Lays an activity out under a translucent or hidden status bar (the notch library) and reports
 * whether the screen has a notch and how high it is.
 */
public class StatusBarHelper {

    public interface Callback {
        void onStatus(Status status);
    }

    public static class Status {
        private final boolean statusBar;
        private final int height;

        public Status(boolean statusBar, int height) {
            this.statusBar = statusBar;
            this.height = height;
        }

        public boolean hasStatusBar() {
            return statusBar;
        }

        public int getStatusBarHeight() {
            return height;
        }
    }

    // the landavio.xm version calls its colour and light-bar helpers through this class as well

    public static void setStatusBarColor(Activity activity, int colorRes) {
        app.common.core.util.StatusBarUtil.setStatusBarColor(activity, colorRes);
    }

    public static void setStatusBarLightMode(android.view.Window window) {
        app.common.core.util.StatusBarUtil.setLightMode(window);
    }

    public static void apply(Activity activity, StatusBarMode mode, Callback callback) {
        c.m.a.a_2.fit(activity, mode == StatusBarMode.FULL_SCREEN,
                property -> callback.onStatus(new Status(property.d(), property.b())));
    }
}
