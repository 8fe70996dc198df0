package com.xm.landavio.ui.program

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.clj.fastble.BleManager
import com.xm.blue.constant.FSSportType
import com.xm.landavio.R
import com.xm.landavio.ui.KuiTestKit
import com.xm.landavio.ui.MainActivity
import com.xm.landavio.ui.device.program.BicycleProgramActivity
import com.xm.landavio.ui.device.program.TreadProgramActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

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
        val screen = runOnTheTreadmill(detail)
        val run = screen.get() as TreadProgramActivity<*>
        assertTrue(run.mProgramDetailData?.section_json.orEmpty().isNotEmpty())
        // The first section's voice guidance plays to its end, then the background music goes on.
        val voiced = { (run.binder?.getCurrent() ?: -1) >= 0 && !run.mMusicManager.voicePlaying }
        KuiTestKit.waitFor(stepMs = 200, tries = 300) { voiced() && run.mMusicBinder?.isPlaying() == true }
        assertTrue(voiced())
        assertTrue(run.mMusicBinder!!.isSetData() && run.mMusicBinder!!.isPlaying())
        // The workout screen is closed, as the system ends it: its machine polling stops (else it reaches a later test's machine).
        screen.pause().stop().destroy()
    }

    /** Start on the program's page, confirmed: its voice files come one after another, then the first machine listed is picked and the run screen follows the treadmill's speed. */
    private fun runOnTheTreadmill(detail: ProgramDetailActivity): ActivityController<TreadProgramActivity<*>> {
        detail.findViewById<View>(R.id.btn_start).performClick()
        KuiTestKit.tapInDialog(detail.getString(R.string.confirm))
        KuiTestKit.pickFirstMachine(detail.deviceListPop, stepMs = 200, tries = 1500)
        val screen = Robolectric.buildActivity(TreadProgramActivity::class.java, KuiTestKit.next(detail, TreadProgramActivity::class.java)!!).setup()
        KuiTestKit.waitFor { (screen.get().treadModel?.treadDevice?.deviceData?.speed ?: 0) > 0 }
        return screen
    }

    /** A view the user sees whole inside the 480x800 window. */
    private fun onScreen(view: View): Boolean {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        return view.isShown && view.width > 0 && view.height > 0 && at[0] >= 0 && at[1] >= 0 && at[0] + view.width <= 480 && at[1] + view.height <= 800
    }

    @Test
    @Config(qualifiers = "w480dp-h800dp")
    fun theProgramRunShowsItsStageAndTargetAndNextSectionMovesOn() {
        KuiTestKit.server()
        KuiTestKit.signedIn()
        KuiTestKit.bluetoothOn()
        KuiTestKit.downloadServiceBound()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        KuiTestKit.tapHomeCard(main, R.id.item_model_program)
        val modes = Robolectric.buildActivity(ProgramModeActivity::class.java, KuiTestKit.next(main, ProgramModeActivity::class.java)!!).setup().get()
        KuiTestKit.layOut(modes)
        val programs = modes.findViewById<RecyclerView>(R.id.recycler_view_mode)
        KuiTestKit.waitFor { (programs?.adapter?.itemCount ?: 0) > 0 }
        KuiTestKit.tapRow(programs, 0)
        val detail = Robolectric.buildActivity(ProgramDetailActivity::class.java, KuiTestKit.next(modes, ProgramDetailActivity::class.java)!!).setup().get()
        KuiTestKit.waitFor { detail.viewModel.programDetailLiveData.value != null }
        val screen = runOnTheTreadmill(detail)
        val run = screen.get() as TreadProgramActivity<*>
        KuiTestKit.layOut(run)
        // The program's cover shows at 480x800: its stage, the stage's speed target, and Stop, Next section, Skip and Details.
        val stage = run.findViewById<TextView>(R.id.tv_wk_action_name)
        assertTrue(stage.text.toString(), onScreen(stage) && stage.text.startsWith("1/"))
        val left = run.findViewById<View>(R.id.item_ssr_left)
        assertTrue(onScreen(left) && left.findViewById<TextView>(R.id.tv_ssr_target_value).text.isNotEmpty())
        listOf(R.id.btn_next_over, R.id.btn_next_section, R.id.btn_ready_skip, R.id.btn_wk_detail, R.id.ll_right_draw)
            .forEach { assertTrue(run.resources.getResourceEntryName(it), onScreen(run.findViewById(it))) }
        // Skip ends the stage's ready time; Next section, once confirmed, moves to the second stage.
        KuiTestKit.tapLabel(run.window.decorView, run.getString(R.string.lbl_skip))
        assertFalse(run.findViewById<View>(R.id.ll_ready_time).isShown)
        KuiTestKit.tapLabel(run.window.decorView, run.getString(R.string.k_skip_program))
        KuiTestKit.tapInDialog(run.getString(R.string.confirm))
        KuiTestKit.waitFor { stage.text.startsWith("2/") }
        assertTrue(stage.text.toString(), stage.text.startsWith("2/") && onScreen(stage))
        screen.pause().stop().destroy()
    }

    /** The program list the system restores (its process ended while the list showed) lists the chosen machine's programs, as before. */
    @Test
    fun aRestoredProgramListKeepsItsMachine() {
        KuiTestKit.server()
        KuiTestKit.chooseHomeDevice(2)
        KuiTestKit.signedIn()
        val titles = { modes: ProgramModeActivity ->
            KuiTestKit.layOut(modes)
            val programs = modes.findViewById<RecyclerView>(R.id.recycler_view_mode)
            KuiTestKit.waitFor { (programs?.adapter?.itemCount ?: 0) > 0 }
            programs.measure(0, 0); programs.layout(0, 0, 480, 1600)
            (0 until programs.adapter!!.itemCount).map { programs.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tv_samrt_title).text.toString() }
        }
        val first = Robolectric.buildActivity(ProgramModeActivity::class.java).setup()
        val listed = titles(first.get())
        val state = Bundle().also { first.saveInstanceState(it) }
        first.pause().stop().destroy()
        assertEquals(listOf("Hill climb"), listed)
        assertEquals(listed, titles(Robolectric.buildActivity(ProgramModeActivity::class.java).setup(state).get()))
    }

    /** Back on a bike program's run while the bike is connected asks first: after Cancel the run and the bike stay, and Back asks again. */
    @Test
    fun backOnABikeProgramWaitsForTheAnswer() {
        KuiTestKit.server()
        KuiTestKit.signedIn()
        KuiTestKit.downloadServiceBound()
        KuiTestKit.connect(FSSportType.BICYCLE)
        val modes = Robolectric.buildActivity(ProgramModeActivity::class.java).setup().get()
        KuiTestKit.layOut(modes)
        val programs = modes.findViewById<RecyclerView>(R.id.recycler_view_mode)
        KuiTestKit.waitFor { (programs?.adapter?.itemCount ?: 0) > 0 }
        KuiTestKit.tapRow(programs, 0)
        val detail = Robolectric.buildActivity(ProgramDetailActivity::class.java, KuiTestKit.next(modes, ProgramDetailActivity::class.java)!!).setup().get()
        KuiTestKit.waitFor { detail.viewModel.programDetailLiveData.value != null }
        detail.findViewById<View>(R.id.btn_start).performClick()
        KuiTestKit.tapInDialog(detail.getString(R.string.confirm))
        val screen = Robolectric.buildActivity(BicycleProgramActivity::class.java, KuiTestKit.next(detail, BicycleProgramActivity::class.java, stepMs = 200, tries = 1500)!!).setup()
        val run = screen.get()
        KuiTestKit.waitFor { BleManager.getInstance().isConnected(run.bleDevice) }
        val back = { listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { run.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }; KuiTestKit.waitFor { true } }
        back()
        KuiTestKit.tapInDialog(run.getString(R.string.cancel))
        back()
        assertFalse(run.isFinishing)
        assertTrue(BleManager.getInstance().isConnected(run.bleDevice))
        screen.pause().stop().destroy()
    }
}
