// Stand-in for MobSDK's tools: hands a message to a callback on the main thread.
package com.mob.tools.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class UIHandler {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static boolean sendMessage(Message message, Handler.Callback callback) {
        return MAIN.post(() -> callback.handleMessage(message));
    }
}
