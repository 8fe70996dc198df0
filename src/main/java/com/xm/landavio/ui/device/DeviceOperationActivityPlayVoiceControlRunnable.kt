/*
 * A Runnable that calls the activity's playVoiceControl with 0 when it runs.
 */
package com.xm.landavio.ui.device

internal class DeviceOperationActivityPlayVoiceControlRunnable(
    private val activity: DeviceOperationActivity<*>
) : Runnable {
    override fun run() {
        activity.playVoiceControl(0)
    }
}
