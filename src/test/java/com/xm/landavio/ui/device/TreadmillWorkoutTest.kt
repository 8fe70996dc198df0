package com.xm.landavio.ui.device

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.xm.blue.FSBlueManager
import com.xm.landavio.R
import com.xm.landavio.ui.KuiTestKit
import com.xm.landavio.ui.MainActivity
import com.xm.landavio.ui.record.RecordResultActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** From the home screen: find and connect the stand-in treadmill, run free, change speed, stop, and see the record. */
@RunWith(RobolectricTestRunner::class)
class TreadmillWorkoutTest {
    @Test
    fun theTreadmillIsFoundConnectedAndRunFreeToASavedRecord() {
        KuiTestKit.server()
        KuiTestKit.signedIn()
        KuiTestKit.bluetoothOn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The home tab's page (its view is what the free-run card sits in).
        val home = { main.supportFragmentManager.fragments.firstOrNull()?.childFragmentManager?.fragments?.firstOrNull()?.view }
        KuiTestKit.waitFor { home()?.findViewById<View>(R.id.item_model_free) != null }
        home()!!.findViewById<View>(R.id.item_model_free).performClick()
        KuiTestKit.pickFirstMachine(main.deviceListPop)

        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(TreadDeviceActivity::class.java, KuiTestKit.next(main, TreadDeviceActivity::class.java)).setup()
        val run = screen.get() as TreadDeviceActivity<*>
        val data = { run.treadModel!!.treadDevice!!.deviceData }
        KuiTestKit.waitFor { data().speed > 0 }
        assertTrue(data().speed > 0)

        run.findViewById<View>(R.id.speed_control).performClick()
        KuiTestKit.waitFor { ShadowDialog.getLatestDialog() != null }
        val preset = ShadowDialog.getLatestDialog().findViewById<Button>(R.id.bt_2)
        preset.performClick()
        val wanted = (preset.text.toString().toFloat() * 10).toInt()
        KuiTestKit.waitFor { data().speed == wanted }
        assertEquals(wanted, data().speed)

        KuiTestKit.waitFor(stepMs = 500, tries = 600) { data().distance >= 200 }
        assertTrue(data().distance >= 200)
        run.turnOff()
        val result = KuiTestKit.next(run, RecordResultActivity::class.java, stepMs = 200, tries = 300)
        assertTrue(result != null && result.getStringExtra("RecordDetailId").orEmpty().isNotEmpty())
        assertTrue(FSBlueManager.getInstance().connBlueDevice == null)
        val metres = data().distance
        // The finished workout screen is destroyed, as the system does.
        screen.pause().stop().destroy()

        // Its result page shows the run's metres in kilometres (to two places, cut).
        val page = Robolectric.buildActivity(RecordResultActivity::class.java, result).setup().get()
        val shown = { page.findViewById<TextView>(R.id.tv_result_distance).text.toString() }
        KuiTestKit.waitFor { shown().isNotEmpty() }
        assertEquals(metres / 1000.0, shown().toDouble(), 0.01)
    }
}
