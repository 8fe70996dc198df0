package com.xm.landavio.ui.training

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.xm.landavio.R
import com.xm.landavio.ui.KuiTestKit
import com.xm.landavio.ui.course.CourseHomeFragment
import com.xm.landavio.ui.device.workout.TreadWorkoutActivity
import com.xm.landavio.ui.record.RecordResultActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The course tab: a workout course from the list, its files fetched, then run on the stand-in treadmill, its stages' targets the course's minutes, to its end, leaving a record. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w480dp-h800dp")
class CourseTest {
    @Test
    fun aWorkoutCourseFetchesItsFilesAndPlaysToItsEndOnTheTreadmill() {
        KuiTestKit.server()
        KuiTestKit.signedIn()
        KuiTestKit.bluetoothOn()
        KuiTestKit.downloadServiceBound()
        val tab = KuiTestKit.host(CourseHomeFragment())
        val courses = { tab.childFragmentManager.fragments.first().requireView().findViewById<RecyclerView>(R.id.rv_workout) }
        KuiTestKit.waitFor { (courses()?.adapter?.itemCount ?: 0) > 0 }
        KuiTestKit.tapRow(courses(), 1)

        val detail = Robolectric.buildActivity(WorkoutDetailActivity::class.java, KuiTestKit.next(tab.requireActivity(), WorkoutDetailActivity::class.java)!!).setup().get()
        val start = { detail.findViewById<View>(R.id.btn_work_start) }
        val stages = detail.findViewById<RecyclerView>(R.id.rv_workout)
        KuiTestKit.waitFor { (stages.adapter?.itemCount ?: 0) > 0 && !stages.isLayoutRequested }
        // The page (480x800) gives the course's sections and minutes with their words.
        val minutesShown = detail.findViewById<TextView>(R.id.tv_mode_time).text
        assertEquals("${stages.adapter!!.itemCount} ${detail.getString(R.string.k_section)}", KuiTestKit.line(detail.findViewById(R.id.tv_section_count)))
        assertEquals("$minutesShown ${detail.getString(R.string.minutes)}", KuiTestKit.line(detail.findViewById(R.id.tv_mode_time)))
        start().performClick()
        KuiTestKit.waitFor(stepMs = 200, tries = 300) { (start() as android.widget.Button).text == detail.getString(R.string.k_start) }
        start().performClick()
        KuiTestKit.pickFirstMachine(detail.deviceListPop)
        val screen = Robolectric.buildActivity(TreadWorkoutActivity::class.java, KuiTestKit.next(detail, TreadWorkoutActivity::class.java)!!).setup()
        val run = screen.get()
        // Each stage's ring shows its target in minutes; after 200 m at a walk (less asks whether to
        // keep the record) each is skipped, the last ended.
        KuiTestKit.waitFor(stepMs = 1000, tries = 600) { (run.treadModel?.treadDevice?.deviceData?.distance ?: 0) >= 200 }
        val shown = { id: Int -> run.findViewById<TextView>(id).text.toString() }
        val targets = mutableListOf<String>()
        do {
            KuiTestKit.waitFor(stepMs = 200, tries = 300) { shown(R.id.tv_ready_index).startsWith("${targets.size + 1}/") }
            targets += run.mProgramDetailData!!.progressTitle
            run.findViewById<View>(R.id.btn_next_section).performClick()
            val last = shown(R.id.tv_ready_index) == "${targets.size}/${targets.size}"
            KuiTestKit.tapInDialog(run.getString(if (last) R.string.k_end else R.string.confirm))
        } while (!last)
        // The stages' targets add up to the minutes the workout's page gives.
        val minutes = targets.sumOf { Regex("[\\d.]+").find(it)!!.value.toDouble() }
        assertEquals(targets.toString(), detail.findViewById<TextView>(R.id.tv_mode_time).text.toString().toDouble(), minutes, 0.05)
        val result = KuiTestKit.next(run, RecordResultActivity::class.java, stepMs = 1000, tries = 2400)
        assertTrue(result != null && result.getStringExtra("RecordDetailId").orEmpty().isNotEmpty())
        // The finished workout screen is destroyed, as the system does.
        screen.pause().stop().destroy()
    }
}
