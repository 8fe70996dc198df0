/*
 * Gives each connection stage a number, 0 through 4, in the order declared.
 */
package com.xm.blue.constant

/**
 * Description:蓝牙连接状态
 *
 */
enum class FSConnectState(var value: Int) {
    START(0),
    RETRY(1),
    SUCCESS(2),
    FAIL(3),
    DISCONNECTED(4)
}
