/*
 * Gives PromptDialog many entry names. show(String), showToast, showMessage and showWarning all
 * call prompt with the same arguments, so they look alike. The item-taking show, showAlert and
 * both showConfirm overloads go to showWarnAlert with only the message and items. showSheet,
 * showDialog and showActionSheet go to showAlertSheet and pass the cancel flag through.
 */
package lib.dialog.core;

import android.app.Activity;

import me.leefeng.promptlibrary.PromptDialog;

/**
 * The prompt dialog (PromptDialog) under the names the landavio.xm screens call: messages, loading, alerts and action
 * sheets, one at a time.
 */
public class ToastHelper extends PromptDialog {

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
        // The super prefix is required: a plain call would resolve to this override and recurse.
        super.showLoading(message);
    }

    public void showProgress(String message) {
        showLoading(message);
    }

    public void dismiss() {
        // Calls the parent directly, since a plain dismiss() here would call this override again.
        super.dismiss();
    }

    public void close() {
        dismiss();
    }

    /** Closes a prompt still on screen; the screen may then go back. */
    public boolean canGoBack() {
        // Returns true whether or not a prompt was showing, so callers cannot tell the two cases
        // apart.
        dismiss();
        return true;
    }

    public void show(String message, ActionSheetItem... items) {
        showWarnAlert(message, items);
    }

    public void showAlert(String message, ActionSheetItem... items) {
        showWarnAlert(message, items);
    }

    public void showConfirm(String message, boolean cancelable, ActionSheetItem... items) {
        showWarnAlert(message, items);
    }

    public void showConfirm(String message, ActionSheetItem... items) {
        showWarnAlert(message, items);
    }

    public void showSheet(String title, boolean cancelable, ActionSheetItem... items) {
        showAlertSheet(title, cancelable, items);
    }

    public void showDialog(String title, boolean cancelable, ActionSheetItem... items) {
        showAlertSheet(title, cancelable, items);
    }

    public void showActionSheet(String title, boolean cancelable, ActionSheetItem... items) {
        showAlertSheet(title, cancelable, items);
    }
}
