// Stand-in for Kongzue DialogV3, obfuscated name of MessageDialog: I/J/G show it; G/D set the OK and F/C the cancel listener (two name maps); C(boolean) is setCancelable.
package b.i.a.c;

import android.app.Activity;

import com.kongzue.dialog.v3.MessageDialog;

public class c_2 extends MessageDialog {
    protected c_2(Activity activity) {
        super(activity);
    }

    public static c_2 I(Activity activity, CharSequence title, CharSequence message, CharSequence okText) {
        return J(activity, title, message, okText, null);
    }

    public static c_2 J(Activity activity, CharSequence title, CharSequence message, CharSequence okText, CharSequence cancelText) {
        c_2 dialog = new c_2(activity);
        dialog.fill(title, message, okText, cancelText);
        return dialog;
    }

    public static c_2 G(Activity activity, CharSequence title, CharSequence message, CharSequence okText, CharSequence cancelText) {
        return J(activity, title, message, okText, cancelText);
    }

    public c_2 G(b.i.a.a.c_2 listener) {
        setOnOkButtonClickListener(listener);
        return this;
    }

    public c_2 D(b.i.a.a.c_2 listener) {
        setOnOkButtonClickListener(listener);
        return this;
    }

    public c_2 F(b.i.a.a.c_2 listener) {
        setOnCancelButtonClickListener(listener);
        return this;
    }

    public c_2 C(b.i.a.a.c_2 listener) {
        setOnCancelButtonClickListener(listener);
        return this;
    }

    public c_2 C(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }
}
