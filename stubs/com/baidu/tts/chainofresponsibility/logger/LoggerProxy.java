// Stand-in for Baidu TTS's logger: writes to Android's log.
package com.baidu.tts.chainofresponsibility.logger;

import android.util.Log;

public class LoggerProxy {

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
