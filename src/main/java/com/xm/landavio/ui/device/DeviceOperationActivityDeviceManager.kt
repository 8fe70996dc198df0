/*
 * Returns the shared FSDeviceManager instance whenever it is invoked as a function.
 */
package com.xm.landavio.ui.device

import com.xm.blue.FSDeviceManager

internal object DeviceOperationActivityDeviceManager : Function0<FSDeviceManager> {
    override fun invoke(): FSDeviceManager {
        return FSDeviceManager.getInstance()
    }
}
