package com.xm.landavio.ui.device

import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.xm.landavio.R
import com.xm.landavio.data.program.FSSmartProgramDetailData
import com.xm.landavio.ui.KuiTestKit
import com.xm.landavio.ui.device.program.TreadProgramActivity
import com.xm.landavio.ui.record.RecordResultActivity
import com.xm.landavio.ui.target.SetTargetActivity
import com.xm.landavio.widget.PickerScrollView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** A distance target on the stand-in treadmill: pick it, connect, run it at a faster speed, and get the record when it is reached. */
@RunWith(RobolectricTestRunner::class)
class TargetWorkoutTest {
    @Test
    fun aDistanceTargetRunsToItsEndAndIsSaved() {
        KuiTestKit.server()
        KuiTestKit.signedIn()
        KuiTestKit.bluetoothOn()
        val target = Robolectric.buildActivity(SetTargetActivity::class.java, Intent().putExtra("SetTargetWithoutMode", true)).setup().get()
        KuiTestKit.layOut(target)
        // The distance wheel takes a readable part of the page, and its unit stands beside the value it shows.
        val at = { id: Int -> IntArray(2).also { target.findViewById<View>(id).getLocationInWindow(it) } }
        assertTrue(target.findViewById<View>(R.id.pick_scroll).height > 200 && at(R.id.tv_unit)[1] == at(R.id.tv_value)[1] && at(R.id.tv_unit)[0] > at(R.id.tv_value)[0])
        // A finger drags the wheel by rows (up when positive) and lets go between rows: it settles on a row, shown above it.
        val wheel = target.findViewById<PickerScrollView>(R.id.pick_scroll)
        val drag = { rows: Float ->
            var y = 400f
            wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 240f, y, 0))
            repeat(10) { wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 240f, (y - rows * wheel.halfItemHeight * 0.28f).also { y = it }, 0)) }
            wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 240f, y, 0))
            KuiTestKit.waitFor { wheel.scrollTask == null }
            assertEquals(wheel.items[wheel.selectedIndex], target.findViewById<TextView>(R.id.tv_value).text.toString())
        }
        drag(2.3f) // 0.75 km
        drag(-0.45f) // past half a row down: 0.5 km
        target.findViewById<View>(R.id.btn_start).performClick()
        KuiTestKit.pickFirstMachine(target.deviceListPop)

        @Suppress("UNCHECKED_CAST")
        val started = KuiTestKit.next(target, TreadProgramActivity::class.java)!!
        assertEquals(500, started.getParcelableExtra<FSSmartProgramDetailData>("SmartProgramDetailMode")!!.value)
        val screen = Robolectric.buildActivity(TreadProgramActivity::class.java, started).setup()
        val run = screen.get() as TreadProgramActivity<*>
        KuiTestKit.waitFor { (run.treadModel?.treadDevice?.deviceData?.speed ?: 0) > 0 }
        run.findViewById<View>(R.id.item_ssr_left).performClick()
        KuiTestKit.waitFor { ShadowDialog.getLatestDialog() != null }
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.bt_3).performClick()

        val result = KuiTestKit.next(run, RecordResultActivity::class.java, stepMs = 1000, tries = 600)
        assertTrue(result != null && result.getStringExtra("RecordDetailId").orEmpty().isNotEmpty() && run.treadModel!!.treadDevice!!.deviceData.distance >= 500)
        // The finished workout screen is destroyed, as the system does.
        screen.pause().stop().destroy()
    }
}
