// Stand-in for Kongzue DialogV3: the global dialog settings (these dialogs are plain platform dialogs in every style).
package com.kongzue.dialog.util;

public class DialogSettings {
    public enum STYLE { STYLE_IOS }

    public static STYLE style = STYLE.STYLE_IOS;

    /** The cancel button text of menus; null keeps the platform's. */
    public static String cancelText;

    /** Nothing needs setting up before the first dialog. */
    public static void init() {
    }
}
