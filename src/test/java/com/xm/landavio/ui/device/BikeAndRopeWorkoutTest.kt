package com.xm.landavio.ui.device

import android.app.Activity
import android.view.View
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

/** Free workouts on the stand-in bike and skipping rope, chosen as the home device: connect from home, live data, stop, and the record. */
@RunWith(RobolectricTestRunner::class)
class BikeAndRopeWorkoutTest {
    /** With the home device at [position] of the device choice chosen, a free workout from home connects the machine the list offers and opens its screen. */
    private fun <A : Activity> freeWorkout(position: Int, screen: Class<A>): org.robolectric.android.controller.ActivityController<A> {
        KuiTestKit.server()
        KuiTestKit.chooseHomeDevice(position)
        KuiTestKit.signedIn()
        KuiTestKit.bluetoothOn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        KuiTestKit.tapHomeCard(main, R.id.item_model_free)
        KuiTestKit.pickFirstMachine(main.deviceListPop)
        return Robolectric.buildActivity(screen, KuiTestKit.next(main, screen)!!).setup()
    }

    /** The record's result page opens, and the workout screen closes (the system destroys it, as it does once a screen finishes). */
    private fun saved(screen: org.robolectric.android.controller.ActivityController<out Activity>): android.content.Intent {
        val result = KuiTestKit.next(screen.get(), RecordResultActivity::class.java, stepMs = 200, tries = 300)
        assertTrue(result != null && result.getStringExtra("RecordDetailId").orEmpty().isNotEmpty())
        assertTrue(screen.get().isFinishing)
        screen.pause().stop().destroy()
        return result!!
    }

    @Test
    fun aBikeRideShowsItsSpeedAndIsSaved() {
        val screen = freeWorkout(2, BicycleDeviceActivity::class.java)
        val run = screen.get()
        val data = { run.bicycleModel.bicycleDevice?.deviceData }
        KuiTestKit.waitFor(stepMs = 500, tries = 400) { (data()?.distance ?: 0) >= 200 }
        assertTrue(data()!!.speed > 0 && data()!!.distance >= 200)
        // The ride's animation switches over on its own timer two seconds after the first stroke.
        Thread.sleep(2000)
        KuiTestKit.waitFor { true }
        run.turnOff()
        saved(screen)
    }

    @Test
    fun theRopesJumpsAreCountedAndSaved() {
        val screen = freeWorkout(4, RopeDeviceActivity::class.java)
        val run = screen.get()
        val data = { run.ropeModel.ropeDevice?.deviceData }
        KuiTestKit.waitFor(stepMs = 200, tries = 300) { (data()?.count ?: 0) > 10 }
        val jumps = data()!!.count
        assertTrue(jumps > 10)
        run.turnOff()
        // The result page opens and shows the jumps where a run shows its distance.
        val result = Robolectric.buildActivity(RecordResultActivity::class.java, saved(screen)).setup().get()
        val count = { result.findViewById<android.widget.TextView>(R.id.tv_result_distance).text.toString() }
        KuiTestKit.waitFor { count().isNotEmpty() }
        assertTrue(count(), count().toInt() >= jumps)
        // and its top rate of skips a minute (the stand-in rope skips 120 a minute)
        val top = result.findViewById<android.widget.TextView>(R.id.tv_content_1).text.toString()
        assertTrue(top, top.toInt() in 1..120)
        // each number with its label: the time's under it
        assertEquals(result.getString(R.string.time), result.findViewById<android.widget.TextView>(R.id.tv_content_label2).text.toString())
        // and the pace section's number with its label
        val paceLabels = ArrayList<View>().also { result.findViewById<View>(R.id.ll_chart_pace).findViewsWithText(it, result.getString(R.string.average_pace), View.FIND_VIEWS_WITH_TEXT) }
        assertTrue(paceLabels.any { it.isShown })
    }
}
