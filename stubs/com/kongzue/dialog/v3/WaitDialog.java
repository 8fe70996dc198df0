// Stand-in for Kongzue DialogV3: WaitDialog, a spinner with a message until TipDialog.dismiss() closes it.
package com.kongzue.dialog.v3;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class WaitDialog extends TipDialog {
    private final CharSequence message;

    protected WaitDialog(Activity activity, CharSequence message) {
        super(activity, message, null);
        this.message = message;
        cancelable = false;
    }

    public static WaitDialog show(Activity activity, CharSequence message) {
        WaitDialog wait = new WaitDialog(activity, message);
        wait.showInPlace();
        return wait;
    }

    @Override
    protected AlertDialog create() {
        LinearLayout layout = new LinearLayout(activity);
        int padding = (int) (20 * activity.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(activity));
        TextView text = new TextView(activity);
        text.setText(message);
        text.setPadding(padding, 0, 0, 0);
        layout.addView(text);
        return new AlertDialog.Builder(activity).setView(layout).create();
    }
}
