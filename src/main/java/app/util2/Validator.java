/*
 * Static helpers the screens call directly: the device brand and model, the app version, the
 * time-zone offset, email and phone format checks, a keyboard-dismiss hit test and an email
 * intent. Its only state is lastClickTime, which isFastClick and its three aliases share, so calls
 * from any screen count as one click stream.
 */
package app.util2;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import java.util.TimeZone;
import java.util.regex.Pattern;

/**
 * Device facts, input checks and a guard against double clicks, shared by the screens.
 */
public class Validator {

    /**
     * Wall-clock millis of the last isFastClick call; it starts at 0, so the first call is never
     * fast.
     */
    public static long lastClickTime;

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getPlatformVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package name gives an empty version instead of an exception.
            return "";
        }
    }

    // offset from UTC in seconds, as the server expects
    public static String getTimeDiff() {
        // The offset includes daylight saving at the current instant; for UTC+8 it is 28800000 ms,
        // which gives "28800".
        return String.valueOf(TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000);
    }

    // true for a second click within 500 ms of the last one
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < 500;
        // This is updated on every call, even a fast one, so clicks kept 400 ms apart are rejected
        // again and again.
        lastClickTime = now;
        return fast;
    }

    public static boolean isBusy() {
        return isFastClick();
    }

    public static boolean isBlocked() {
        return isFastClick();
    }

    public static boolean isValid() {
        return isFastClick();
    }

    public static boolean isEmail(String text) {
        return text != null && Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", text);
    }

    public static boolean isPhone(String text) {
        // An optional leading plus, then 6 to 15 digits only, with no spaces or dashes.
        return text != null && Pattern.matches("^\\+?\\d{6,15}$", text);
    }

    // true when the touch falls outside the focused EditText
    public static boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (!(v instanceof EditText)) {
            return false;
        }
        int[] location = {0, 0};
        v.getLocationInWindow(location);
        return event.getX() < location[0] || event.getX() > location[0] + v.getWidth()
                || event.getY() < location[1] || event.getY() > location[1] + v.getHeight();
    }

    public static void sendEmail(Context context, String subject, String text, String address) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }
}
