package core.app.base.util;

import android.app.Activity;
import android.content.Context;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.MessageDialog;
import com.landavio.R;

/** The app's message dialogs: Kongzue's message dialog with a title, a message and an OK button. */
public class DialogUtils {

    public static void init(Context context) {
        DialogSettings.init();
    }

    public static void show(Activity activity, String message, String title, OnDialogButtonClickListener listener) {
        MessageDialog.show(activity, title, message, activity.getString(R.string.confirm)).setOnOkButtonClickListener(listener);
    }
}
