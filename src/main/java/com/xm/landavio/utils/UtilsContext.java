package com.xm.landavio.utils;

import android.content.Context;

import androidx.annotation.Keep;

/**
 * <p>
 * 全局上下文
 */
@Keep
public final class UtilsContext {

    private static Context context;

    private UtilsContext() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    @Keep
    public static Context getContext() {
        if (context != null) return context;
        throw new NullPointerException("u should init first");
    }

    @Keep
    public static void init(Context context) {
        // Keeps the application context rather than the one passed in. Must run before getContext,
        // which throws otherwise.
        UtilsContext.context = context.getApplicationContext();
    }

}
