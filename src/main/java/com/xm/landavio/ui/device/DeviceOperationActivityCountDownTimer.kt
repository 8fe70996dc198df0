/*
 * Supplies a new java.util.Timer each time it is invoked.
 */
package com.xm.landavio.ui.device

import java.util.Timer

internal object DeviceOperationActivityCountDownTimer : Function0<Timer> {
    override fun invoke(): Timer {
        return Timer()
    }
}
