// Stand-in for Kongzue DialogV3, obfuscated name of TipDialog: a short message in its type's colour that closes itself; it shares one place on screen with the wait dialog.
package b.i.a.c;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class d_2 extends b.i.a.b.a_2 {
    public enum j { SUCCESS, WARNING, ERROR }

    /** The tip or wait dialog on screen, if any. */
    private static d_2 current;
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static final long TIP_MILLIS = 1500;

    private final CharSequence text;
    private final j type;

    protected d_2(Activity activity, CharSequence text, j type) {
        super(activity);
        this.text = text;
        this.type = type;
    }

    public static d_2 I(Activity activity, int textRes, j type) {
        return J(activity, activity.getString(textRes), type);
    }

    public static d_2 J(Activity activity, CharSequence text, j type) {
        d_2 tip = new d_2(activity, text, type);
        tip.showInPlace();
        HANDLER.postDelayed(() -> {
            if (current == tip) {
                C();
            }
        }, TIP_MILLIS);
        return tip;
    }

    /** Closes the tip or wait dialog on screen. */
    public static void C() {
        if (current != null) {
            current.doDismiss();
            current = null;
        }
    }

    /** Closes the tip or wait dialog on screen after millis. */
    public static void D(int millis) {
        d_2 shown = current;
        HANDLER.postDelayed(() -> {
            if (current == shown) {
                C();
            }
        }, millis);
    }

    /** Shows this dialog in place of the tip or wait dialog on screen. */
    protected void showInPlace() {
        C();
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
        view.setTextColor(type == j.SUCCESS ? 0xFF2E7D32 : type == j.WARNING ? 0xFFE65100 : type == j.ERROR ? 0xFFC62828 : 0xFF212121);
        return new AlertDialog.Builder(activity).setView(view).create();
    }
}
