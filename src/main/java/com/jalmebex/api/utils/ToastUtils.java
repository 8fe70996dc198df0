/*
 * Static helpers that show short, centered toasts from a string or a string resource. Two
 * overloads also put an icon to the left of the text in a plain TextView. myToast instead reuses
 * one shared toast with the icon above the text and a translucent dark background, and cancels it
 * one second after each show.
 */
package com.jalmebex.api.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

public class ToastUtils {
    /**
     * Only myToast uses this. It is created once from the application context and reused on every
     * later call.
     */
    private static Toast mToast;
    /**
     * A no-argument Handler binds to the Looper of the thread that first loads this class, and
     * cancelToastTask runs on that thread.
     */
    private static Handler mHandler = new Handler();
    private static Runnable cancelToastTask = new Runnable() {
        @Override
        public void run() {
            mToast.cancel();
        }
    };

    /**
     * toast
     *
     * @param context
     * @param msg
     */
    public static void show(Context context, String msg) {
        // A null context shows nothing and raises no error. The same holds for every show
        // overload.
        if (context != null) {
            Toast toast = getToast(context, msg);
            toast.show();
        }
    }

    /**
     * toast
     *
     * @param context
     * @param msgResId
     */
    public static void show(Context context, int msgResId) {
        if (context != null) {
            Toast toast = getToast(context, msgResId);
            toast.show();
        }
    }

    /**
     * toast
     *
     * @param context
     * @param msgResId
     * @param iconResId
     */
    public static void show(Context context, int msgResId, int iconResId) {
        if (context != null) {
            Toast toast = getToast(context, msgResId, iconResId);
            toast.show();
        }
    }

    /**
     * toast
     *
     * @param context
     * @param msg
     * @param iconResId
     */
    public static void show(Context context, String msg, int iconResId) {
        if (context != null) {
            Toast toast = getToast(context, msg, iconResId);
            toast.show();
        }
    }

    @SuppressLint("ShowToast")
    private static Toast getToast(Context context, int msgResId) {
        // Each call builds a new toast, so calls in quick succession queue up rather than replace
        // each other.
        Toast toast = Toast.makeText(context, msgResId, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        return toast;
    }

    @SuppressLint("ShowToast")
    private static Toast getToast(Context context, String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        return toast;
    }

    private static Toast getToast(Context context, int msgResId, int iconResId) {
        // Built with setView instead of makeText so a TextView can carry the icon beside the text.
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        TextView tv = new TextView(context);
        tv.setText(msgResId);
        // The icon goes in the start (left) slot. An iconResId of 0 leaves the text without an
        // icon.
        tv.setCompoundDrawablesWithIntrinsicBounds(iconResId, 0, 0, 0);
        toast.setView(tv);
        return toast;
    }

    private static Toast getToast(Context context, String msg, int iconResId) {
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        TextView tv = new TextView(context);
        tv.setText(msg);
        tv.setCompoundDrawablesWithIntrinsicBounds(iconResId, 0, 0, 0);
        toast.setView(tv);
        return toast;
    }

    public static void myToast(Context context, String warn_title, int warn_icon) {
        // Removing the pending cancel keeps an earlier timer from cutting off this message. For
        // example, calls at 0s and 0.8s leave one cancel at 1.8s.
        mHandler.removeCallbacks(cancelToastTask);
        if (mToast == null) {
            // The cached toast is built from the application context, so it does not hold on to an
            // activity between calls.
            mToast = new Toast(context.getApplicationContext());
        }
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.setDuration(Toast.LENGTH_SHORT);
        TextView tv = new TextView(context.getApplicationContext());
        // Black with alpha 0x9B (155 of 255) gives a translucent dark background.
        tv.setBackgroundColor(Color.argb(0x9B, 0, 0, 0));
        tv.setText(warn_title);
        // The icon goes in the top slot, above the title text.
        tv.setCompoundDrawablesWithIntrinsicBounds(0, warn_icon, 0, 0);
        mToast.setView(tv);

        // Cancels the toast one second after show, sooner than LENGTH_SHORT alone would end it.
        mHandler.postDelayed(cancelToastTask, 1 * 1000);
        mToast.show();
    }
}
