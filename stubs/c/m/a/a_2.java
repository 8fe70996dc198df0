// Stand-in for NotchFit, obfuscated name (c.m.a map) of NotchFit: lays the activity out under the status bar and reports the notch once the window is attached.
package c.m.a;

import android.app.Activity;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

public class a_2 {
    public static void a(Activity activity, c.m.a.b.b_2 type, c.m.a.d.d_2 callback) {
        fit(activity, false, callback);
    }

    /** fullScreen hides the status bar; otherwise it is made translucent. Both draw into the notch area. */
    public static void fit(Activity activity, boolean fullScreen, c.m.a.d.d_2 callback) {
        Window window = activity.getWindow();
        window.addFlags(fullScreen ? WindowManager.LayoutParams.FLAG_FULLSCREEN : WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(params);
        }
        View decor = window.getDecorView();
        decor.post(() -> {
            DisplayCutout cutout = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowInsets insets = decor.getRootWindowInsets();
                cutout = insets == null ? null : insets.getDisplayCutout();
            }
            if (callback != null) {
                callback.a(new c.m.a.b.a_2(cutout != null, cutout == null ? 0 : cutout.getSafeInsetTop()));
            }
        });
    }
}
