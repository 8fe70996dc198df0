/*
 * A timer task that, when it runs, switches to the activity's UI thread and plays the
 * finished-session label from FSMusicConstants.
 */
package com.xm.landavio.ui.device

import com.xm.landavio.constant.FSMusicConstants
import java.util.TimerTask

class DeviceOperationActivityFinishedSessionTask(
    private val activity: DeviceOperationActivity<*>
) : TimerTask() {
    override fun run() {
        activity.runOnUiThread {
            val lastSessionLabel = FSMusicConstants.finishedSession
            activity.playLastSession(lastSessionLabel)
        }
    }
}
