/*
 * A Runnable that puts the given activity into full screen when it runs.
 */
package com.xm.landavio.ui.device

internal class DeviceOperationActivityFullScreenRunnable(
    private val activity: DeviceOperationActivity<*>
) : Runnable {
    override fun run() {
        activity.setFullScreen()
    }
}
