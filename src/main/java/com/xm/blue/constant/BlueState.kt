package com.xm.blue.constant

/**
 * state holds the integer code for each value, running from 0 to 2.
 */
enum class BlueState(val state: Int) {
    UNSUPPORT(0),//不支持蓝牙

    NOTOPEN(1),//蓝牙未打开

    DISCONNECTED(2),//蓝牙已断开


}
