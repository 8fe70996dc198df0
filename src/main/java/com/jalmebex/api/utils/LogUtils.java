/*
 * Wraps android.util.Log.i, using the fixed tag "landavio" unless the caller passes a tag.
 */
package com.jalmebex.api.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "landavio";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
