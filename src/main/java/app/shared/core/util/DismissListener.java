package app.shared.core.util;

import android.content.DialogInterface;
import android.os.Handler;

import landavio.xm.landavio.myutils.EditDialog;

/**
 * An edit dialog closing: the keyboard is hidden once the dialog has gone.
 */
public class DismissListener implements DialogInterface.OnDismissListener {
    private final EditDialog dialog;
    private final Handler handler;

    public DismissListener(EditDialog dialog, Handler handler) {
        this.dialog = dialog;
        this.handler = handler;
    }

    @Override
    public void onDismiss(DialogInterface d) {
        handler.post(dialog::hideKeyboard);
    }
}
