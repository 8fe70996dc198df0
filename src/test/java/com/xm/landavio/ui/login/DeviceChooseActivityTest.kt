/*
 * Opens the device choice screen with no login. Tapping Enter before any cell is picked starts
 * nothing; picking the cell at adapter position 4 stores the rope type, and Enter then opens the
 * main screen.
 */
package com.xm.landavio.ui.login

import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.xm.blue.constant.FSSportType
import com.xm.landavio.R
import com.xm.landavio.model.device.FSDeviceChooseModel
import com.xm.landavio.ui.KuiTestKit
import com.xm.landavio.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Skip login and choose the home device: the chosen machine is what the home screen then offers. */
@RunWith(RobolectricTestRunner::class)
class DeviceChooseActivityTest {
    @Test
    fun theTappedMachineIsStoredAndEnterLeadsHome() {
        KuiTestKit.server()
        val activity = Robolectric.buildActivity(DeviceChooseActivity::class.java).setup().get()
        val grid = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // RecyclerView binds view holders only during layout, so the grid is measured and laid out
        // at 480 by 800 before any holder is looked up by position.
        grid.measure(0, 0); grid.layout(0, 0, 480, 800)
        activity.findViewById<Button>(R.id.btn_enter).performClick()
        assertNull(shadowOf(activity).nextStartedActivity)

        grid.findViewHolderForAdapterPosition(4)!!.itemView.performClick()
        // A new model instance is asked, so the choice must come from stored state rather than
        // from the screen's own object.
        assertEquals(FSSportType.ROPE, FSDeviceChooseModel().getChooseDevice())
        activity.findViewById<Button>(R.id.btn_enter).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
