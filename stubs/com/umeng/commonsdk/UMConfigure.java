// Stand-in for the Umeng analytics SDK (com.umeng.umsdk:common, whose classes fail the JVM's verifier): its setup calls, logged only.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

/**
 * preInit and init only log, and only after setLogEnabled(true); unlike the Umeng SDK, nothing is
 * initialised.
 */
public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private static boolean logEnabled;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void setEncryptEnabled(boolean enabled) {
    }

    public static void preInit(Context context, String appKey, String channel) {
        if (logEnabled) Log.d("UMConfigure", "preInit " + appKey + " " + channel);
    }

    public static void init(Context context, int deviceType, String pushSecret) {
        if (logEnabled) Log.d("UMConfigure", "init " + deviceType);
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        if (logEnabled) Log.d("UMConfigure", "init " + appKey + " " + channel + " " + deviceType);
    }
}
