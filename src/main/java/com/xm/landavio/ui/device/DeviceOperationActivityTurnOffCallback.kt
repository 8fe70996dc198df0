/*
 * A callback that turns the activity off only when passed true; false is ignored.
 */
package com.xm.landavio.ui.device

internal class DeviceOperationActivityTurnOffCallback(private val activity: DeviceOperationActivity<*>) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        if (value) {
            activity.turnOff()
        }
    }
}
