// Stand-in for PromptDialog: alerts, action sheets, loading and success prompts as platform dialogs, one at a time.
package me.leefeng.promptlibrary;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class PromptDialog {
    private static final long SUCCESS_MILLIS = 1500;

    protected final Activity activity;
    private AlertDialog shown;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public PromptDialog(Activity activity) {
        this.activity = activity;
    }

    /** Alert: the message and one dialog button per given button. */
    public void showWarnAlert(String message, PromptButton... buttons) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage(message).setCancelable(false);
        if (buttons.length > 0) {
            builder.setPositiveButton(buttons[0].getText(), (d, w) -> buttons[0].click());
        }
        if (buttons.length > 1) {
            builder.setNegativeButton(buttons[1].getText(), (d, w) -> buttons[1].click());
        }
        if (buttons.length > 2) {
            builder.setNeutralButton(buttons[2].getText(), (d, w) -> buttons[2].click());
        }
        show(builder.create());
    }

    /** Action sheet: the other buttons as rows, the first as the cancel button. */
    public void showAlertSheet(String title, boolean cancelable, PromptButton... buttons) {
        String[] rows = new String[Math.max(0, buttons.length - 1)];
        for (int i = 1; i < buttons.length; i++) {
            rows[i - 1] = buttons[i].getText();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setCancelable(cancelable)
                .setItems(rows, (d, which) -> buttons[which + 1].click());
        if (title != null && !title.isEmpty()) {
            builder.setTitle(title);
        }
        if (buttons.length > 0) {
            builder.setNegativeButton(buttons[0].getText(), (d, w) -> buttons[0].click());
        }
        show(builder.create());
    }

    /** Loading: a spinner and the text, until dismiss() closes it. */
    public void showLoading(String text) {
        LinearLayout layout = new LinearLayout(activity);
        int padding = (int) (20 * activity.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(activity));
        TextView view = new TextView(activity);
        view.setText(text);
        view.setPadding(padding, 0, 0, 0);
        layout.addView(view);
        show(new AlertDialog.Builder(activity).setView(layout).setCancelable(false).create());
    }

    /** Success: the text, closing itself after a moment. */
    public void showSuccess(String text) {
        prompt(text, true);
    }

    /** Error: the text, closing itself after a moment. */
    public void showError(String text, boolean cancelable) {
        prompt(text, cancelable);
    }

    /** A message that closes itself after a moment; cancelable lets a tap outside close it sooner. */
    protected void prompt(String text, boolean cancelable) {
        AlertDialog dialog = new AlertDialog.Builder(activity).setMessage(text).setCancelable(cancelable).create();
        show(dialog);
        handler.postDelayed(() -> {
            if (shown == dialog) {
                dismiss();
            }
        }, SUCCESS_MILLIS);
    }

    /** Closes the prompt on screen. */
    public void dismiss() {
        if (shown != null) {
            shown.dismiss();
            shown = null;
        }
    }

    private void show(AlertDialog dialog) {
        dismiss();
        if (activity.isFinishing()) {
            return;
        }
        shown = dialog;
        dialog.show();
    }
}
