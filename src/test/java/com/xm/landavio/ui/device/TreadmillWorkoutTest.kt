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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** From the home screen: find and connect the stand-in treadmill, run free, change speed, stop, and see the record. */
@RunWith(RobolectricTestRunner::class)
class TreadmillWorkoutTest {
    /** The shown texts in [view]. */
    private fun texts(view: View): List<String> = if (!view.isShown) emptyList() else if (view is TextView) listOf(view.text.toString())
        else if (view is android.view.ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else emptyList()

    @Test
    @Config(qualifiers = "w480dp-h800dp")
    fun theTreadmillIsFoundConnectedAndRunFreeToASavedRecord() {
        KuiTestKit.server()
        KuiTestKit.signedIn()
        KuiTestKit.bluetoothOn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        KuiTestKit.tapHomeCard(main, R.id.item_model_free)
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
        // The run's cover reads its speed in km/h and its heart rate with its label.
        KuiTestKit.layOut(run)
        val speed = texts(run.findViewById(R.id.speed_control))
        assertTrue(speed.toString(), speed.size == 3 && speed[0] == run.getString(R.string.speed) && speed[1].isNotEmpty() && speed[2] == run.getString(R.string.km_h))
        assertTrue(texts(run.findViewById(R.id.top_setting)).contains(run.getString(R.string.k_heartrate)))

        KuiTestKit.waitFor(stepMs = 500, tries = 600) { data().distance >= 200 }
        assertTrue(data().distance >= 200)
        run.turnOff()
        val result = KuiTestKit.next(run, RecordResultActivity::class.java, stepMs = 200, tries = 300)
        assertTrue(result != null && result.getStringExtra("RecordDetailId").orEmpty().isNotEmpty())
        assertTrue(FSBlueManager.getInstance().connBlueDevice == null)
        val metres = data().distance
        val seconds = data().time
        // The finished workout screen is destroyed, as the system does.
        screen.pause().stop().destroy()

        // Its result page shows the run's metres in kilometres (to two places, cut).
        val page = Robolectric.buildActivity(RecordResultActivity::class.java, result).setup().get()
        val shown = { page.findViewById<TextView>(R.id.tv_result_distance).text.toString() }
        KuiTestKit.waitFor { shown().isNotEmpty() }
        assertEquals(metres / 1000.0, shown().toDouble(), 0.01)
        // Its average speed is in km/h, metres / seconds * 3.6 (to one place, cut).
        assertEquals(metres * 3.6 / seconds, page.findViewById<TextView>(R.id.tv_content1).text.toString().toDouble(), 0.15)
        // At 480x800 the page scrolls to its mode and machine, shows no rope label, and Back closes it.
        KuiTestKit.layOut(page)
        val device = page.findViewById<TextView>(R.id.tv_result_device)
        device.requestRectangleOnScreen(android.graphics.Rect(0, 0, device.width, device.height), true)
        KuiTestKit.waitFor { true }
        listOf(page.findViewById<TextView>(R.id.tv_result_mode), device).forEach {
            val at = IntArray(2).also { at -> it.getLocationInWindow(at) }
            assertTrue("${it.text} at ${at[1]}", it.text.isNotEmpty() && at[1] >= 0 && at[1] + it.height <= 800)
        }
        assertTrue(page.getString(R.string.k_max_frequecy) !in texts(page.window.decorView))
        KuiTestKit.tapLabel(page.window.decorView, page.getString(R.string.lbl_back))
        assertTrue(page.isFinishing)
    }
}
