// Stand-in for NotchFit, obfuscated name of its status bar util: a() is the status bar height in px.
package c.m.a.f;

import android.app.Activity;

public class d_2 {
    public static int a(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id == 0 ? 0 : activity.getResources().getDimensionPixelSize(id);
    }
}
