/*
 * Places plain text on the system clipboard.
 */
package fitcore.app.common.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Puts text on the clipboard.
 */
public class ClipboardUtil {

    public static void copyText(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip has a null label, and the text replaces whatever the primary clip held before.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }
}
