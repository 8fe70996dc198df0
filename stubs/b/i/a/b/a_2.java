// Stand-in for Kongzue DialogV3, obfuscated name of BaseDialog.
package b.i.a.b;

import android.app.Activity;

public abstract class a_2 extends com.kongzue.dialog.util.BaseDialog {
    protected a_2(Activity activity) {
        super(activity);
    }
}
