package app.util2;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.landavio.R;

public final class UiUtil {
    /**
     * Hide soft input.
     *
     * @param mActivity activity
     */
    public static void hideSoftInput(Activity mActivity) {
        // hideSoftInputFromWindow only hides the keyboard and never opens it. The isActive check
        // skips the call when no view in the window is taking input.
        InputMethodManager inputMethodManager = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(mActivity.getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Copy to clipboard.
     *
     * @param mContext mContext
     * @param content  content
     */
    public static void copyToClipboard(Context mContext, String content) {
        ClipboardManager manager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("contoso email", content);
        manager.setPrimaryClip(clipData);

        // A Toast needs a thread with a Looper, so call this from the main thread.
        Toast.makeText(mContext, mContext.getString(R.string.clipboard_success), Toast.LENGTH_SHORT).show();
    }
}
