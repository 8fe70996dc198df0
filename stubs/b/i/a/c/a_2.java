// Stand-in for Kongzue DialogV3, obfuscated name of BottomMenu: a list of rows and a cancel button; l0 shows it, k0 names the cancel button.
package b.i.a.c;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;

public class a_2 extends b.i.a.b.a_2 {
    private final String[] items;
    private final b.i.a.a.e_2 listener;

    protected a_2(Activity activity, String[] items, b.i.a.a.e_2 listener) {
        super(activity);
        this.items = items;
        this.listener = listener;
    }

    public static a_2 l0(Activity activity, String[] items, b.i.a.a.e_2 listener) {
        a_2 menu = new a_2(activity, items, listener);
        menu.show();
        return menu;
    }

    public a_2 k0(int cancelTextRes) {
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
                        listener.a(items[which], which);
                    }
                })
                .setNegativeButton(com.kongzue.dialog.util.DialogSettings.cancelText != null
                        ? com.kongzue.dialog.util.DialogSettings.cancelText : activity.getString(android.R.string.cancel), null)
                .create();
    }
}
