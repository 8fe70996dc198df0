/*
 * Thin static wrappers over the dialog library's TipDialog. Every show method ends in the
 * CharSequence showTip, which maps a ToastType to the library's tip type by constant name. Every
 * other method closes the current tip or loading dialog through TipDialog.dismiss. The aliases
 * only forward and keep no state.
 */
package support.widget.dialog.tip;

import android.app.Activity;

import com.kongzue.dialog.v3.TipDialog;

/**
 * Short tips in their type's colour (the dialog library's tip dialog), and closing the tip or
 * loading dialog on screen.
 */
public class DeviceScanUtils {

    /**
     * The constant names must match TipDialog.TYPE constants, because showTip converts by name
     * with valueOf. A constant with no counterpart there makes valueOf throw
     * IllegalArgumentException.
     */
    public enum ToastType {
        SUCCESS, WARNING, ERROR
    }

    public static void showTip(Activity activity, CharSequence text, ToastType type) {
        TipDialog.show(activity, text, TipDialog.TYPE.valueOf(type.name()));
    }

    /**
     * Resolves the string resource on the activity first. An id that does not exist throws
     * Resources.NotFoundException before any dialog is shown.
     */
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
        TipDialog.dismiss();
    }

    public static void stopScan() {
        TipDialog.dismiss();
    }

    public static void stopScanning() {
        TipDialog.dismiss();
    }

    public static void stop() {
        TipDialog.dismiss();
    }

    public static void dismissLoading() {
        TipDialog.dismiss();
    }

    public static void hideLoading() {
        TipDialog.dismiss();
    }

    public static void toggleLoading() {
        TipDialog.dismiss();
    }

    /**
     * Hands the delay in milliseconds to TipDialog.dismiss(int) instead of closing at once.
     */
    public static void dismissDelayed(int millis) {
        TipDialog.dismiss(millis);
    }
}
