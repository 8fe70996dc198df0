// Stand-in for Kongzue DialogV3, obfuscated name of WaitDialog: a spinner with a message until the tip dialog's C() closes it.
package b.i.a.c;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class e_2 extends d_2 {
    private final CharSequence message;

    protected e_2(Activity activity, CharSequence message) {
        super(activity, message, null);
        this.message = message;
        cancelable = false;
    }

    public static e_2 L(Activity activity, CharSequence message) {
        e_2 wait = new e_2(activity, message);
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
