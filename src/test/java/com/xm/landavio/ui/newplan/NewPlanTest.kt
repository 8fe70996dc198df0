package com.xm.landavio.ui.newplan

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.xm.landavio.R
import com.xm.landavio.ui.KuiTestKit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The new-plan pages, as the host starts them: a machine, a level, the training days (more than four draws a tip), then the plan. */
@RunWith(RobolectricTestRunner::class)
class NewPlanTest {
    @Test
    fun aMachineALevelAndDaysLeadToThePlan() {
        val device = Robolectric.buildActivity(PlanOfDeviceActivity::class.java).setup().get()
        KuiTestKit.tapRow(device.findViewById(R.id.rv_plan_device_type), 0)
        val level = Robolectric.buildActivity(PlanOfLevelActivity::class.java, KuiTestKit.next(device, PlanOfLevelActivity::class.java)!!).setup().get()
        KuiTestKit.tapRow(level.findViewById(R.id.rv_plan_level_type), 0)
        val week = Robolectric.buildActivity(PlanOfWeekActivity::class.java, KuiTestKit.next(level, PlanOfWeekActivity::class.java)!!).setup().get()
        val days = week.findViewById<RecyclerView>(R.id.rv_plan_week_type)
        (0 until 5).forEach { KuiTestKit.tapRow(days, it) }
        // The picked days show in the accent colour, and a fifth one draws the tip.
        KuiTestKit.waitFor { true }; days.measure(0, 0); days.layout(0, 0, 480, 1600)
        val picked = (0 until days.adapter!!.itemCount).map {
            days.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.bt_plan_week_type).currentTextColor == Color.parseColor("#EE3040")
        }
        assertEquals(listOf(true, true, true, true, true, false, false), picked)
        assertEquals("科学运动，建议一周不超过4天", ShadowToast.getTextOfLatestToast())
        week.findViewById<View>(R.id.btn_plan_create).performClick()
        assertNotNull(KuiTestKit.next(week, NewPlanDetailActivity::class.java))
    }
}
