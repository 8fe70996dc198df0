/*
 * A callback that moves the activity to its next section only when passed true; false does
 * nothing.
 */
package com.xm.landavio.ui.device

internal class DeviceOperationActivityGoToNextSectionCallback(private val activity: DeviceOperationActivity<*>) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        if (value) {
            activity.goToNextSection()
        }
    }
}
