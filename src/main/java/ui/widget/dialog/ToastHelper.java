package ui.widget.dialog;

import android.app.Activity;

import com.kongzue.dialog.v3.WaitDialog;

/**
 * A loading dialog with a message (the dialog library's wait dialog); DeviceScanUtils closes it.
 */
public class ToastHelper {

    public static void showLoading(Activity activity, CharSequence text) {
        WaitDialog.show(activity, text);
    }

    public static void show(Activity activity, CharSequence text) {
        WaitDialog.show(activity, text);
    }

    public static void showToast(Activity activity, CharSequence text) {
        WaitDialog.show(activity, text);
    }
}
