package lib.dialog.core;

import android.app.Activity;

import i.a.a.g_2;

/**
 * The prompt dialog (PromptDialog) under the names the landavio.xm screens call: messages, loading, alerts and action
 * sheets, one at a time.
 */
public class ToastHelper extends g_2 {

    public ToastHelper(Activity activity) {
        super(activity);
    }

    public void show(String message) {
        prompt(message, true);
    }

    public void showToast(String message) {
        prompt(message, true);
    }

    public void showMessage(String message) {
        prompt(message, true);
    }

    public void showWarning(String message) {
        prompt(message, true);
    }

    public void showLoading(String message) {
        b(message);
    }

    public void showProgress(String message) {
        b(message);
    }

    public void dismiss() {
        b();
    }

    public void close() {
        b();
    }

    /** Closes a prompt still on screen; the screen may then go back. */
    public boolean canGoBack() {
        b();
        return true;
    }

    public void show(String message, ActionSheetItem... items) {
        a(message, items);
    }

    public void showAlert(String message, ActionSheetItem... items) {
        a(message, items);
    }

    public void showConfirm(String message, boolean cancelable, ActionSheetItem... items) {
        a(message, items);
    }

    public void showConfirm(String message, ActionSheetItem... items) {
        a(message, items);
    }

    public void showSheet(String title, boolean cancelable, ActionSheetItem... items) {
        b(title, cancelable, items);
    }

    public void showDialog(String title, boolean cancelable, ActionSheetItem... items) {
        b(title, cancelable, items);
    }

    public void showActionSheet(String title, boolean cancelable, ActionSheetItem... items) {
        b(title, cancelable, items);
    }
}
