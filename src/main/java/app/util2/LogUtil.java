/*
 * Logs at error level with a "[line | method]" prefix taken from the code that called logError or
 * logErrorWithTag; logError also uses that code's file name as the tag.
 */
package app.util2;

import android.util.Log;

public class LogUtil {
    public static String getCallerFileName() {
        // Index 2 skips this method and the log helper that called it. If it is called directly,
        // it reports the caller's caller instead.
        return new Exception().getStackTrace()[2].getFileName();
    }

    public static String getCallerLocation() {
        StackTraceElement caller = new Exception().getStackTrace()[2];
        StringBuffer sb = new StringBuffer();
        sb.append("[");
        sb.append(caller.getLineNumber());
        sb.append(" | ");
        sb.append(caller.getMethodName());
        sb.append("]");
        return sb.toString();
    }

    public static void logError(String msg) {
        Log.e(getCallerFileName(), getCallerLocation() + msg);
    }

    public static void logErrorWithTag(String tag, String msg) {
        Log.e(tag, getCallerLocation() + msg);
    }
}
