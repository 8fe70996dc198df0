// Stand-in for Kongzue DialogV3: BottomMenu, a list of rows and a cancel button.
package com.kongzue.dialog.v3;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;

import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.BaseDialog;

public class BottomMenu extends BaseDialog {
    private final String[] items;
    private final OnMenuItemClickListener listener;

    protected BottomMenu(Activity activity, String[] items, OnMenuItemClickListener listener) {
        super(activity);
        this.items = items;
        this.listener = listener;
    }

    public static BottomMenu show(Activity activity, String[] items, OnMenuItemClickListener listener) {
        BottomMenu menu = new BottomMenu(activity, items, listener);
        menu.show();
        return menu;
    }

    /**
     * Only the button of a dialog already built is relabelled; with no dialog yet the text is
     * dropped, unlike DialogV3, which keeps it for the menu when shown.
     */
    public BottomMenu setCancelButtonText(int cancelTextRes) {
        Button cancel = dialog == null ? null : dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        if (cancel != null) {
            cancel.setText(cancelTextRes);
        }
        return this;
    }

    @Override
    protected AlertDialog create() {
        return new AlertDialog.Builder(activity)
                .setItems(items, (d, which) -> {
                    if (listener != null) {
                        listener.onClick(items[which], which);
                    }
                })
                .setNegativeButton(com.kongzue.dialog.util.DialogSettings.cancelText != null
                        ? com.kongzue.dialog.util.DialogSettings.cancelText : activity.getString(android.R.string.cancel), null)
                .create();
    }
}
