package com.xm.landavio.ui.device

import android.content.Intent
import android.view.View
import android.widget.Button
import com.xm.landavio.R
import com.xm.landavio.ui.KuiTestKit
import com.xm.landavio.ui.device.program.TreadProgramActivity
import com.xm.landavio.ui.record.RecordResultActivity
import com.xm.landavio.ui.target.SetTargetActivity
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
        target.findViewById<View>(R.id.btn_start).performClick()
        KuiTestKit.pickFirstMachine(target.deviceListPop)

        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(TreadProgramActivity::class.java, KuiTestKit.next(target, TreadProgramActivity::class.java)!!).setup()
        val run = screen.get() as TreadProgramActivity<*>
        KuiTestKit.waitFor { (run.treadModel?.treadDevice?.deviceData?.speed ?: 0) > 0 }
        run.findViewById<View>(R.id.item_ssr_left).performClick()
        KuiTestKit.waitFor { ShadowDialog.getLatestDialog() != null }
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.bt_3).performClick()

        val result = KuiTestKit.next(run, RecordResultActivity::class.java, stepMs = 1000, tries = 600)
        assertTrue(result != null && result.getStringExtra("RecordDetailId").orEmpty().isNotEmpty())
        // The finished workout screen is destroyed, as the system does.
        screen.pause().stop().destroy()
    }
}
