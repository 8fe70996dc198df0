package support.widget.dialog.tip;

import android.app.Activity;

import b.i.a.c.d_2;

/**
 * Short tips in their type's colour (the dialog library's tip dialog), and closing the tip or
 * loading dialog on screen.
 */
public class DeviceScanUtils {

    public enum ToastType {
        SUCCESS, WARNING, ERROR
    }

    public static void showTip(Activity activity, CharSequence text, ToastType type) {
        d_2.J(activity, text, d_2.j.valueOf(type.name()));
    }

    public static void showTip(Activity activity, int textRes, ToastType type) {
        showTip(activity, activity.getString(textRes), type);
    }

    public static void showToast(Activity activity, CharSequence text, ToastType type) {
        showTip(activity, text, type);
    }

    public static void showToast(Activity activity, int textRes, ToastType type) {
        showTip(activity, textRes, type);
    }

    public static void showToastRes(Activity activity, int textRes, ToastType type) {
        showTip(activity, textRes, type);
    }

    public static void showTipMessage(Activity activity, CharSequence text, ToastType type) {
        showTip(activity, text, type);
    }

    public static void dismiss() {
        d_2.C();
    }

    public static void stopScan() {
        d_2.C();
    }

    public static void stopScanning() {
        d_2.C();
    }

    public static void stop() {
        d_2.C();
    }

    public static void dismissLoading() {
        d_2.C();
    }

    public static void hideLoading() {
        d_2.C();
    }

    public static void toggleLoading() {
        d_2.C();
    }

    public static void dismissDelayed(int millis) {
        d_2.D(millis);
    }
}
