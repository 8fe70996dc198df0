// Stand-in for Kongzue DialogV3: TipDialog, a short message in its type's colour that closes itself; it shares one place on screen with the wait dialog.
package com.kongzue.dialog.v3;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.kongzue.dialog.util.BaseDialog;

public class TipDialog extends BaseDialog {
    public enum TYPE { SUCCESS, WARNING, ERROR }

    /** The tip or wait dialog on screen, if any. */
    private static TipDialog current;
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static final long TIP_MILLIS = 1500;

    private final CharSequence text;
    private final TYPE type;

    protected TipDialog(Activity activity, CharSequence text, TYPE type) {
        super(activity);
        this.text = text;
        this.type = type;
    }

    public static TipDialog show(Activity activity, int textRes, TYPE type) {
        return show(activity, activity.getString(textRes), type);
    }

    public static TipDialog show(Activity activity, CharSequence text, TYPE type) {
        TipDialog tip = new TipDialog(activity, text, type);
        tip.showInPlace();
        HANDLER.postDelayed(() -> {
            if (current == tip) {
                dismiss();
            }
        }, TIP_MILLIS);
        return tip;
    }

    /** Closes the tip or wait dialog on screen. */
    public static void dismiss() {
        if (current != null) {
            current.doDismiss();
            current = null;
        }
    }

    /** Closes the tip or wait dialog on screen after millis. */
    public static void dismiss(int millis) {
        TipDialog shown = current;
        HANDLER.postDelayed(() -> {
            if (current == shown) {
                dismiss();
            }
        }, millis);
    }

    /** Shows this dialog in place of the tip or wait dialog on screen. */
    protected void showInPlace() {
        dismiss();
        current = this;
        show();
    }

    @Override
    protected AlertDialog create() {
        TextView view = new TextView(activity);
        int padding = (int) (20 * activity.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        view.setTextColor(type == TYPE.SUCCESS ? 0xFF2E7D32 : type == TYPE.WARNING ? 0xFFE65100 : type == TYPE.ERROR ? 0xFFC62828 : 0xFF212121);
        return new AlertDialog.Builder(activity).setView(view).create();
    }
}
