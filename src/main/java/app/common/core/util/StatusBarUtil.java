package app.common.core.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

/**
 * The status bar of the landavio.xm screens: its colour, dark icons on a light bar, or a translucent bar the layout
 * draws under. The screens call the same three under many names.
 */
public class StatusBarUtil {

    public static void setStatusBarColor(Activity activity, int colorRes) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes));
    }

    public static void setColor(Activity activity, int colorRes) {
        setStatusBarColor(activity, colorRes);
    }

    /** Dark status bar icons, for a light bar. */
    public static void setLightMode(Window window) {
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void setLightStatusBar(Window window) {
        setLightMode(window);
    }

    public static void setDarkStatusBarText(Window window) {
        setLightMode(window);
    }

    public static void setupWindow(Window window) {
        setLightMode(window);
    }

    public static void initWindow(Window window) {
        setLightMode(window);
    }

    public static void configureWindow(Window window) {
        setLightMode(window);
    }

    public static void applyWindowStyle(Window window) {
        setLightMode(window);
    }

    public static void applyStyle(Window window) {
        setLightMode(window);
    }

    public static void setWindowStyle(Window window) {
        setLightMode(window);
    }

    public static void setStatusBarMode(Window window) {
        setLightMode(window);
    }

    public static void setupStatusBar(Window window) {
        setLightMode(window);
    }

    /** Moves the screen's content below a notch of that height, when the screen has one. */
    public static void fitNotch(Activity activity, boolean notch, int height) {
        View root = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        if (notch && root != null) {
            root.setPadding(root.getPaddingLeft(), height, root.getPaddingRight(), root.getPaddingBottom());
        }
    }

    /** A translucent status bar the content is laid out under. */
    public static void setTranslucent(Window window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    public static void setTranslucentStatus(Window window) {
        setTranslucent(window);
    }

    public static void setTransparent(Window window) {
        setTranslucent(window);
    }

    public static void setTransparentStatusBar(Window window) {
        setTranslucent(window);
    }

    public static void setTransparentWindow(Window window) {
        setTranslucent(window);
    }
}
