/*
 * Runs the main screen under Robolectric, covering the upload of workouts kept in the local store,
 * a rescan after a failed connection, where the switch-device tip sits, the home tab's time
 * format, and the home tab after recreation. Each test calls KuiTestKit.server() first and does
 * its other setup before MainActivity is built, so the screen starts with that state in place. The
 * screen's work is asynchronous, so each check polls with KuiTestKit.waitFor and then asserts the
 * same condition.
 */
package com.xm.landavio.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.landavio.standin.ble.StandInDevice
import androids.indira.ktx.ext.storePutKey
import androids.indira.ktx.ext.toStoreString
import com.xm.landavio.R
import com.xm.landavio.api.repository.RecordRepository
import com.xm.landavio.dao.record.FSSaveTempRecordData
import com.xm.landavio.ui.record.RecordListActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** What the main screen does on its own: it uploads the workouts left unsent, and offers a rescan when a machine fails to connect. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    @Test
    fun workoutsLeftUnsentAreUploadedOneByOneWhenTheAppStarts() {
        KuiTestKit.server()
        KuiTestKit.signedIn()
        // Two workouts the phone kept because the server could not be reached when they ended.
        mutableListOf(
            FSSaveTempRecordData(recordId = 1, distance = 1.0, runtime = 600, ropeDataArr = mutableListOf()),
            FSSaveTempRecordData(recordId = 2, distance = 2.0, runtime = 900, ropeDataArr = mutableListOf())
        ).storePutKey("RecordTempSaveData")
        KuiTestKit.bluetoothOn()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // The stored list reads "[]" only once both kept workouts have left it.
        KuiTestKit.waitFor(stepMs = 200, tries = 100) { "RecordTempSaveData".toStoreString() == "[]" }
        assertEquals("[]", "RecordTempSaveData".toStoreString())
        // The record list is built after the uploads, so its rows come from what they sent: two
        // workouts, two rows.
        val list = Robolectric.buildActivity(RecordListActivity::class.java).setup().get()
        val rows = list.findViewById<RecyclerView>(R.id.recyclerView)
        KuiTestKit.waitFor { (rows.adapter?.itemCount ?: 0) >= 2 }
        assertEquals(2, rows.adapter?.itemCount)
    }

    @Test
    fun aFailedConnectionOffersARescan() {
        KuiTestKit.server()
        KuiTestKit.chooseHomeDevice(0)
        KuiTestKit.signedIn()
        KuiTestKit.bluetoothOn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        KuiTestKit.tapHomeCard(main, R.id.item_model_free)
        // A lambda, so each call finds the popup's list anew rather than holding a view taken
        // before the scan filled it.
        val list = { main.deviceListPop.findViewById<RecyclerView>(R.id.rv_popup_device_list) }
        KuiTestKit.waitFor(tries = 400) { (list()?.adapter?.itemCount ?: 0) > 0 }
        try {
            // The treadmill the scan found is out of range when the user taps it: connecting fails.
            System.setProperty("landavio.ble.device", "hr")
            StandInDevice.renew()
            KuiTestKit.tapRow(list()!!, 0, R.id.container_bg)
            KuiTestKit.tapInDialog(main.getString(R.string.confirm), stepMs = 1000, tries = 300)
        } finally {
            // System properties are JVM-wide, so finally clears this one even when a tap throws,
            // and later tests do not connect to "hr".
            System.clearProperty("landavio.ble.device")
            StandInDevice.renew()
        }
        // The rescan's list is up again.
        KuiTestKit.waitFor { main.deviceListPop.isShow }
        assertTrue(main.deviceListPop.isShow)
    }

    @Test
    @Config(qualifiers = "w480dp-h800dp")
    fun theSwitchDeviceTipPointsAtTheSwitchControl() {
        KuiTestKit.server()
        KuiTestKit.chooseHomeDevice(0)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tip = ArrayList<View>()
        // findViewsWithText adds to the list without emptying it, so each poll clears it first.
        // isShown also needs every ancestor visible.
        KuiTestKit.waitFor { tip.clear(); main.window.decorView.findViewsWithText(tip, main.getString(R.string.tip_switch_device), View.FIND_VIEWS_WITH_TEXT); tip.any { it.isShown } }
        val switch = main.findViewById<View>(R.id.ll_switch)
        val bubble = IntArray(2).also { tip.first().getLocationOnScreen(it) }
        val control = IntArray(2).also { switch.getLocationOnScreen(it) }
        // Its words just under the control, across the control's middle.
        assertTrue(bubble[1] >= control[1] + switch.height && bubble[1] < control[1] + switch.height + 100)
        // The control's middle x lies inside the tip's span: x 100 and width 80 give 140.
        assertTrue(control[0] + switch.width / 2 in bubble[0]..bubble[0] + tip.first().width)
    }

    @Test
    fun theHomeTabShowsTheTimeExercisedAsMinutesAndSeconds() {
        KuiTestKit.server()
        KuiTestKit.signedIn()
        // The record is saved before MainActivity is built. A runtime of 125 s is 2 min 5 s, shown
        // as "02:05".
        runBlocking { RecordRepository.get().saveRecordDetail(FSSaveTempRecordData(distance = 500.0, runtime = 125, ropeDataArr = mutableListOf())) }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val time = { main.supportFragmentManager.fragments.firstOrNull()?.childFragmentManager?.fragments?.firstOrNull()?.view?.findViewById<TextView>(R.id.textView11) }
        KuiTestKit.waitFor { !time()?.text.isNullOrEmpty() }
        assertEquals("02:05", time()!!.text.toString())
    }

    @Test
    fun theHomeTabStillShowsTheUserAfterTheScreenIsRecreated() {
        KuiTestKit.server()
        KuiTestKit.signedIn()
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        val count = { screen.get().supportFragmentManager.fragments.firstOrNull()?.childFragmentManager?.fragments?.firstOrNull()?.view?.findViewById<TextView>(R.id.tv_count) }
        // The first load reads "0" before any record is saved, so the later "1" can only come from
        // the recreated screen loading again.
        KuiTestKit.waitFor { count()?.text == "0" }
        runBlocking { RecordRepository.get().saveRecordDetail(FSSaveTempRecordData(distance = 500.0, runtime = 125, ropeDataArr = mutableListOf())) }
        // The phone is turned: the screen is made again, and its home tab asks for the user again.
        screen.recreate()
        KuiTestKit.waitFor { count()?.text == "1" }
        assertEquals("1", count()!!.text.toString())
    }
}
