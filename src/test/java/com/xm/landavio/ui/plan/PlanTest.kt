package com.xm.landavio.ui.plan

import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.xm.landavio.R
import com.xm.landavio.ui.KuiTestKit
import com.xm.landavio.ui.device.TreadDeviceActivity
import com.xm.landavio.ui.record.RecordListActivity
import com.xm.landavio.ui.record.RecordResultActivity
import com.xm.landavio.widget.chart.FSRecordHistoryBarChart
import com.xm.landavio.ui.sport.HomeSportFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import com.xm.landavio.api.repository.PlanRepository
import com.xm.landavio.data.plan.FSCustomerPlanData
import kotlinx.coroutines.runBlocking
import java.util.Calendar

/** A training plan: made from the home screen's plan card through body data and the plan settings, then today's workout run on the stand-in treadmill and found in the week's records. */
@RunWith(RobolectricTestRunner::class)
class PlanTest {
    @Test
    fun aPlanMadeFromTheHomeScreenRunsTodaysWorkoutIntoTheRecords() {
        KuiTestKit.server()
        KuiTestKit.signedIn()
        KuiTestKit.bluetoothOn()
        val home = KuiTestKit.host(HomeSportFragment())
        val card = home.requireView().findViewById<View>(R.id.item_today_plan)
        assertEquals(View.VISIBLE, card.visibility)
        card.findViewById<View>(R.id.linearLayout3).performClick()

        val body = Robolectric.buildActivity(CustomizeTrainBodyActivity::class.java, KuiTestKit.next(home.requireActivity(), CustomizeTrainBodyActivity::class.java)!!).setup().get()
        body.findViewById<EditText>(R.id.et_age_value).setText("30")
        body.findViewById<EditText>(R.id.et_weight_value).setText("70")
        body.findViewById<View>(R.id.ll_choose_girl).performClick()
        val ruler = body.findViewById<View>(R.id.ruler_height)
        ruler.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200f, 10f, 0))
        ruler.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100f, 10f, 0))
        assertTrue(body.findViewById<TextView>(R.id.tv_height).text.startsWith("1"))
        body.findViewById<View>(R.id.bt_customize_next).performClick()

        var step: Intent = KuiTestKit.next(body, CustomerTrainSettingActivity::class.java)!!
        var today: Intent? = null
        while (today == null) {
            val setting = Robolectric.buildActivity(CustomerTrainSettingActivity::class.java, step).setup().get()
            val choices = setting.findViewById<RecyclerView>(R.id.rv_plan_type)
            KuiTestKit.waitFor { (choices.adapter?.itemCount ?: 0) > 0 }
            // On the weekday page every day is picked, so today has a task.
            for (row in 0 until if (choices.adapter!!.itemCount == 7) 7 else 1) KuiTestKit.tapRow(choices, row)
            setting.findViewById<View>(R.id.bt_customize_next).performClick()
            KuiTestKit.waitFor { KuiTestKit.peek(setting) != null }
            when (KuiTestKit.peek(setting)) {
                TodayPlanDetailActivity::class.java.name -> today = KuiTestKit.next(setting, TodayPlanDetailActivity::class.java)
                else -> step = KuiTestKit.next(setting, CustomerTrainSettingActivity::class.java)!!
            }
        }

        val plan = Robolectric.buildActivity(TodayPlanDetailActivity::class.java, today).setup().get()
        KuiTestKit.layOut(plan)
        // The start button listens once today's plan has come from the server.
        KuiTestKit.waitFor { plan.findViewById<View>(R.id.bt_start_program).hasOnClickListeners() }
        plan.findViewById<View>(R.id.bt_start_program).performClick()

        // The plan's detail from the server, then its start finds the stand-in treadmill and runs on it.
        val detail = Robolectric.buildActivity(MyPlanDetailActivity::class.java, KuiTestKit.next(plan, MyPlanDetailActivity::class.java)!!).setup().get()
        KuiTestKit.waitFor { detail.viewModel.myPlanDetailLiveData.value != null }
        assertTrue(detail.mAdapter.itemCount > 0)
        detail.findViewById<View>(R.id.btn_start_plan).performClick()
        KuiTestKit.pickFirstMachine(detail.deviceListPop)
        val screen = Robolectric.buildActivity(TreadDeviceActivity::class.java, KuiTestKit.next(detail, TreadDeviceActivity::class.java)!!).setup()
        val run = screen.get() as TreadDeviceActivity<*>
        // 10 m at least: the records show kilometres to two places.
        KuiTestKit.waitFor(stepMs = 500) { (run.treadModel?.treadDevice?.deviceData?.distance ?: 0) >= 10 }
        run.turnOff()
        // A run this short is saved only when the user says so.
        KuiTestKit.tapInDialog(run.getString(R.string.k_save), stepMs = 200, tries = 300)
        assertNotNull(KuiTestKit.next(run, RecordResultActivity::class.java, stepMs = 200, tries = 300))
        screen.pause().stop().destroy()

        // This week's records hold the run, and its bar chart has today's bar.
        val records = Robolectric.buildActivity(RecordListActivity::class.java).setup().get()
        val rows = records.findViewById<RecyclerView>(R.id.recyclerView)
        val chart = records.findViewById<FSRecordHistoryBarChart>(R.id.bar_chart)
        KuiTestKit.waitFor { (rows.adapter?.itemCount ?: 0) > 0 && chart.data != null }
        assertEquals(1, rows.adapter!!.itemCount)
        // The week's bars start on Sunday.
        assertTrue(chart.data.dataSets[0].values[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1].y > 0)
    }

    @Test
    fun theHeightTheRulerStartsAtGoesWithThePlan() {
        val body = Robolectric.buildActivity(CustomizeTrainBodyActivity::class.java).setup().get()
        body.findViewById<EditText>(R.id.et_age_value).setText("30")
        body.findViewById<EditText>(R.id.et_weight_value).setText("70")
        body.findViewById<View>(R.id.bt_customize_next).performClick()
        val plan = KuiTestKit.next(body, CustomerTrainSettingActivity::class.java)!!.getParcelableExtra<FSCustomerPlanData>("planPageType")!!
        assertEquals(170f, plan.height!!.toFloat())
    }

    @Test
    fun eachRemoveTakesThePlanOnScreenAndMyPlansOpenTheOther() {
        KuiTestKit.server()
        KuiTestKit.signedIn()
        // Two plans made earlier, on every weekday.
        runBlocking { repeat(2) { PlanRepository.get().makePlan(FSCustomerPlanData(1, 1, 0, "70", "170", "30", disease = "", weekDay = "1,2,3,4,5,6,7")) } }
        // The user's plans as the server keeps them (none: a failed answer).
        val plans = { runBlocking { PlanRepository.get().myPlan() }.let { if (it.isSuccess) it.value.map { plan -> plan.pid.toString() } else emptyList() } }
        val home = KuiTestKit.host(HomeSportFragment())
        KuiTestKit.waitFor { home.fsHomeModel.todayLiveData.value != null }
        // Today's plan card's "more" opens the plan; the plan's "more" (remove) removes it and goes on to my plans.
        home.requireView().findViewById<View>(R.id.textView8).performClick()
        val today = Robolectric.buildActivity(TodayPlanDetailActivity::class.java, KuiTestKit.next(home.requireActivity(), TodayPlanDetailActivity::class.java)!!).setup().get()
        today.findViewById<View>(R.id.ll_myplan_more).performClick()
        KuiTestKit.tapInDialog(today.getString(R.string.confirm))
        KuiTestKit.waitFor { plans().size == 1 }
        assertFalse(plans().contains(today.intent.getStringExtra("planPid")))
        val mine = Robolectric.buildActivity(MyPlanActivity::class.java, KuiTestKit.next(today, MyPlanActivity::class.java)!!).setup().get()
        val rows = mine.findViewById<RecyclerView>(R.id.rv_my_plan)
        KuiTestKit.waitFor { (rows.adapter?.itemCount ?: 0) > 0 }
        KuiTestKit.tapRow(rows, 0)

        val plan = Robolectric.buildActivity(TodayPlanDetailActivity::class.java, KuiTestKit.next(mine, TodayPlanDetailActivity::class.java)!!).setup().get()
        val days = plan.findViewById<RecyclerView>(R.id.rv_plan)
        KuiTestKit.waitFor { (days.adapter?.itemCount ?: 0) > 0 }
        assertEquals("Lose weight", plan.findViewById<TextView>(R.id.tv_plan_title).text.toString())
        days.measure(0, 0); days.layout(0, 0, 480, 1600)
        // Its days (the first a 30-minute brisk walk), its dates from first to last, its seven days a week.
        assertTrue(days.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_plan_sub_title).text.startsWith("30" + plan.getString(R.string.minutes)))
        assertTrue(plan.findViewById<TextView>(R.id.tv_time_range).text.matches(Regex("\\d{8}~\\d{8}")))
        assertEquals("7", plan.findViewById<View>(R.id.item_plan_week).findViewById<TextView>(R.id.tv_plan_value).text.toString())

        // Removed from my plans, it goes too.
        plan.findViewById<View>(R.id.ll_myplan_more).performClick()
        KuiTestKit.tapInDialog(plan.getString(R.string.confirm))
        KuiTestKit.waitFor { plans().isEmpty() }
        assertEquals(emptyList<String>(), plans())
    }
}
