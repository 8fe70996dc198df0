// Stand-in for Kongzue DialogV3: base of the dialogs; each shows as a platform AlertDialog over its activity.
package com.kongzue.dialog.util;

import android.app.Activity;
import android.app.AlertDialog;

public abstract class BaseDialog {
    protected final Activity activity;
    protected AlertDialog dialog;
    protected boolean cancelable = true;

    protected BaseDialog(Activity activity) {
        this.activity = activity;
    }

    /** Makes the platform dialog; it is shown by show(). */
    protected abstract AlertDialog create();

    public void show() {
        if (activity.isFinishing()) {
            return;
        }
        dialog = create();
        dialog.setCancelable(cancelable);
        dialog.show();
        onShown();
    }

    /** Called right after the platform dialog is on screen. */
    protected void onShown() {
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    public void doDismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
