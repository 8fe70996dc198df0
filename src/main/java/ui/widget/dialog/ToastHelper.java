package ui.widget.dialog;

import android.app.Activity;

import b.i.a.c.e_2;

/**
 * A loading dialog with a message (the dialog library's wait dialog); DeviceScanUtils closes it.
 */
public class ToastHelper {

    public static void showLoading(Activity activity, CharSequence text) {
        e_2.L(activity, text);
    }

    public static void show(Activity activity, CharSequence text) {
        e_2.L(activity, text);
    }

    public static void showToast(Activity activity, CharSequence text) {
        e_2.L(activity, text);
    }
}
