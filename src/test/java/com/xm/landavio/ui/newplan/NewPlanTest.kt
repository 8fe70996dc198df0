package com.xm.landavio.ui.newplan

import android.view.View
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
        assertEquals(5, week.viewModel.customerWeeks!!.count { it.selected })
        assertNotNull(ShadowToast.getTextOfLatestToast())
        week.findViewById<View>(R.id.btn_plan_create).performClick()
        assertNotNull(KuiTestKit.next(week, NewPlanDetailActivity::class.java))
    }
}
