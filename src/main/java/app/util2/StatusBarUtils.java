/*
 * Sets the status bar colour and switches its icons and text to dark. Dark mode tries the MIUI
 * reflection path first, then the Meizu reflection path, then the standard light-status flag from
 * API 23, and reports which one worked. Each vendor method returns false when its hidden fields or
 * methods are missing, and that false result is what moves the chain on to the next path.
 */
package app.util2;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 状态栏工具类
 */

public class StatusBarUtils {
    /**
     * 设置状态栏底色颜色
     *
     * @param activity activity
     * @param color    颜色资源id
     */
    public static void setStatusBarColor(Activity activity, int color) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                // This flag must be set for setStatusBarColor to take effect; below API 21 nothing
                // happens. color is a resource id resolved through getResources().getColor, not a
                // colour value.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(activity.getResources().getColor(color));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置状态栏图标为深色和魅族特定的文字风格
     * 可以用来判断是否为Flyme用户
     *
     * @param window 需要设置的窗口
     * @param dark   是否把状态栏字体及图标颜色设置为深色
     * @return boolean 成功执行返回true
     */
    public static boolean setMeizuStatusBarDark(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The static field holds the bit and the instance field the current flags. The bit
                // is set or cleared, and the params are written back with setAttributes so the
                // window picks up the change.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {

            }
        }
        return result;
    }

    /**
     * 设置状态栏图标为深色和MIUI特定的文字风格
     * 可以用来判断是否为MIUI用户
     *
     * @param window 需要设置的窗口
     * @param dark   是否把状态栏字体及图标颜色设置为深色
     * @return boolean 成功执行返回true
     */
    public static boolean setMiuiStatusBarDark(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            Class clazz = window.getClass();
            try {
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                int darkModeFlag = field.getInt(layoutParams);
                // setExtraFlags takes a value and a mask: passing the flag as both sets it, and
                // passing 0 with the flag as mask clears it.
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (dark) {
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//黑色字体
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (dark) {
                        // Dark also adds LAYOUT_FULLSCREEN, so content draws under the status bar;
                        // the light branch resets to VISIBLE, which clears every other visibility
                        // flag on the decor view.
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    } else {
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    }
                }
                result = true;
            } catch (Exception e) {

            }
        }
        return result;
    }

    /**
     * 设置状态栏深色浅色切换
     *
     * @param window Window
     * @return 类型
     */
    public static int setStatusBarDarkMode(Window window) {
        // Returns 0 when nothing was applied, including below API 19; 1 for MIUI, 2 for Meizu and
        // 3 for the standard flag. The standard call sets only the light flag, replacing other
        // visibility flags.
        int type = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (setMiuiStatusBarDark(window, true)) {
                type = 1;
            } else if (setMeizuStatusBarDark(window, true)) {
                type = 2;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                type = 3;
            }
        }

        return type;
    }

    /**
     * 设置深色模式
     *
     * @param window 当前window
     */
    public static void reapplyStatusBarDarkMode(Window window) {
        // setStatusBarDarkMode has already applied the chosen path, so each branch applies the
        // same setting a second time.
        int statusBarDarkType = setStatusBarDarkMode(window);
        if (statusBarDarkType == 1) {
            setMiuiStatusBarDark(window, true);
        } else if (statusBarDarkType == 2) {
            setMeizuStatusBarDark(window, true);
        } else if (statusBarDarkType == 3) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

}
