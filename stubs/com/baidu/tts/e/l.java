// Stand-in for Baidu TTS's internal timeout setting (class com.baidu.tts.e.l): b() is the connection timeout in ms.
package com.baidu.tts.e;

public enum l {
    DEFAULT(5000);

    private final int timeoutMs;

    l(int timeoutMs) {
        this.timeoutMs = timeoutMs;
    }

    public int b() {
        return timeoutMs;
    }
}
