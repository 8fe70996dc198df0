// Stand-in for Kongzue DialogV3, obfuscated name of OnDialogButtonClickListener: a() is onClick.
package b.i.a.a;

import android.view.View;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;

public interface c_2 extends OnDialogButtonClickListener {
    boolean a(b.i.a.b.a_2 baseDialog, View v);

    @Override
    default boolean onClick(BaseDialog baseDialog, View v) {
        return a((b.i.a.b.a_2) baseDialog, v);
    }
}
