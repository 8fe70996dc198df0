package com.xm.landavio.ui.program

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.xm.landavio.R
import com.xm.landavio.ui.KuiTestKit
import com.xm.landavio.ui.device.program.TreadProgramActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A smart program: chosen from the program list (its minutes those of its sections), its voice files fetched, then run on the stand-in treadmill with voice guidance and background music. */
@RunWith(RobolectricTestRunner::class)
class ProgramTest {
    @Test
    fun aProgramFetchesItsVoicesAndStartsOnTheTreadmill() {
        KuiTestKit.server()
        KuiTestKit.signedIn()
        KuiTestKit.bluetoothOn()
        KuiTestKit.downloadServiceBound()
        val modes = Robolectric.buildActivity(ProgramModeActivity::class.java).setup().get()
        KuiTestKit.layOut(modes)
        val programs = modes.findViewById<RecyclerView>(R.id.recycler_view_mode)
        KuiTestKit.waitFor { (programs?.adapter?.itemCount ?: 0) > 0 }
        programs.measure(0, 0); programs.layout(0, 0, 480, 1600)
        val listed = programs.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_smart_subtitle).text.toString()
        KuiTestKit.tapRow(programs, 0)

        val detail = Robolectric.buildActivity(ProgramDetailActivity::class.java, KuiTestKit.next(modes, ProgramDetailActivity::class.java)!!).setup().get()
        KuiTestKit.waitFor { detail.viewModel.programDetailLiveData.value != null }
        // the list's minutes: its time sections' seconds in all
        val minutes = detail.viewModel.programDetailLiveData.value!!.section_json.orEmpty().sumOf { it!!.value.toInt() } / 60
        assertEquals("${detail.getString(R.string.k_about)} $minutes ${detail.getString(R.string.minutes)}", listed.substringAfter("· "))
        // its stages show in full, over Start
        KuiTestKit.layOut(detail)
        val stages = detail.findViewById<RecyclerView>(R.id.rv_program)
        assertTrue(stages.childCount > 0 && stages.getChildAt(stages.childCount - 1).bottom <= stages.height)
        // a stage's values each after its name and a space ("Speed 5   Incline 0")
        assertTrue(stages.getChildAt(0).findViewById<TextView>(R.id.tv_program_detail_subtitle).text.startsWith(detail.getString(R.string.speed) + " "))
        detail.findViewById<View>(R.id.btn_start).performClick()
        KuiTestKit.tapInDialog(detail.getString(R.string.confirm))
        // The 42 voice files come one after another; then the machine list shows.
        KuiTestKit.pickFirstMachine(detail.deviceListPop, stepMs = 200, tries = 1500)

        val screen = Robolectric.buildActivity(TreadProgramActivity::class.java, KuiTestKit.next(detail, TreadProgramActivity::class.java)!!).setup()
        val run = screen.get() as TreadProgramActivity<*>
        KuiTestKit.waitFor { (run.treadModel?.treadDevice?.deviceData?.speed ?: 0) > 0 }
        assertTrue(run.mProgramDetailData?.section_json.orEmpty().isNotEmpty())
        // The first section's voice guidance plays to its end, then the background music goes on.
        val voiced = { (run.binder?.getCurrent() ?: -1) >= 0 && !run.mMusicManager.voicePlaying }
        KuiTestKit.waitFor(stepMs = 200, tries = 300) { voiced() && run.mMusicBinder?.isPlaying() == true }
        assertTrue(voiced())
        assertTrue(run.mMusicBinder!!.isSetData() && run.mMusicBinder!!.isPlaying())
        // The workout screen is closed, as the system ends it: its machine polling stops (else it reaches a later test's machine).
        screen.pause().stop().destroy()
    }
}
