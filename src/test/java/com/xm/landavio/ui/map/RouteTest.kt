package com.xm.landavio.ui.map

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.xm.landavio.R
import com.xm.landavio.ui.KuiTestKit
import com.xm.landavio.ui.device.BicycleDeviceMapActivity
import com.xm.landavio.ui.device.TreadDeviceMapActivity
import com.xm.landavio.ui.record.RecordListActivity
import com.xm.landavio.ui.record.RecordMapActivity
import com.xm.landavio.widget.chart.FSRecordHistoryBarChart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

/** A route on a machine: a hot route from the map mode's list, its detail, then the stand-in treadmill runs it on the map, and
 *  the saved run is in the week's records and chart and opens on its map. */
@RunWith(RobolectricTestRunner::class)
class RouteTest {
    /** The map mode's first hot route, its detail's Start, and the first machine of the device list. */
    private fun hotRouteStartedOnTheFirstMachine(): RouteDetailActivity {
        val mode = Robolectric.buildActivity(MapModeActivity::class.java).setup().get()
        KuiTestKit.layOut(mode)
        val routes = mode.findViewById<RecyclerView>(R.id.recycler_view_route)
        KuiTestKit.waitFor { (routes.adapter?.itemCount ?: 0) > 0 }
        KuiTestKit.tapRow(routes, 0)
        val detail = Robolectric.buildActivity(RouteDetailActivity::class.java, KuiTestKit.next(mode, RouteDetailActivity::class.java)!!).setup().get()
        KuiTestKit.waitFor { detail.viewModel.mRouteDetail.value != null }
        detail.findViewById<View>(R.id.btn_start_device).performClick()
        KuiTestKit.pickFirstMachine(detail.deviceListPop)
        return detail
    }

    @Test
    fun aHotRouteOpensAndRunsOnTheTreadmill() {
        KuiTestKit.server()
        KuiTestKit.signedIn()
        KuiTestKit.bluetoothOn()
        val detail = hotRouteStartedOnTheFirstMachine()

        val screen = Robolectric.buildActivity(TreadDeviceMapActivity::class.java, KuiTestKit.next(detail, TreadDeviceMapActivity::class.java)!!).setup()
        val run = screen.get()
        // 10 m at least: the records show kilometres to two places.
        KuiTestKit.waitFor(stepMs = 500) { (run.treadModel?.treadDevice?.deviceData?.distance ?: 0) >= 10 }
        assertTrue(run.mapModel.currentDistance > 0)

        run.turnOff()
        // A run this short is saved only when the user says so.
        KuiTestKit.tapInDialog(run.getString(R.string.k_save), stepMs = 200, tries = 300)
        assertNotNull(KuiTestKit.next(run, RecordMapActivity::class.java, stepMs = 200, tries = 300))
        // The finished workout screen is destroyed, as the system does (else its machine goes on being polled).
        screen.pause().stop().destroy()

        // The run is in this week's records, with a bar today, and its row opens it on the map.
        val records = Robolectric.buildActivity(RecordListActivity::class.java).setup().get()
        val rows = records.findViewById<RecyclerView>(R.id.recyclerView)
        KuiTestKit.waitFor { (rows.adapter?.itemCount ?: 0) > 0 }
        val chart = records.findViewById<FSRecordHistoryBarChart>(R.id.bar_chart)
        KuiTestKit.waitFor { chart.data != null }
        // The week's bars start on Sunday.
        assertTrue(chart.data.dataSets[0].values[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1].y > 0)
        KuiTestKit.tapRow(rows, 0)
        val shown = Robolectric.buildActivity(RecordMapActivity::class.java, KuiTestKit.next(records, RecordMapActivity::class.java)!!).setup().get()
        val distance = { shown.findViewById<TextView>(R.id.tv_result_distance).text.toString() }
        KuiTestKit.waitFor { distance().isNotEmpty() }
        assertTrue(distance().toDouble() > 0)
    }

    @Test
    fun aBikeChosenAtTheStartRidesAHotRoute() {
        KuiTestKit.server()
        KuiTestKit.signedIn()
        KuiTestKit.bluetoothOn()
        KuiTestKit.chooseHomeDevice(2)
        val detail = hotRouteStartedOnTheFirstMachine()

        val screen = Robolectric.buildActivity(BicycleDeviceMapActivity::class.java, KuiTestKit.next(detail, BicycleDeviceMapActivity::class.java)!!).setup()
        val run = screen.get()
        KuiTestKit.waitFor(stepMs = 500, tries = 400) { run.mapModel.currentDistance > 0 }
        assertTrue(run.mapModel.currentDistance > 0)
        screen.pause().stop().destroy()
    }

    @Test
    fun theTrackChosenInTheRunsSettingsStaysCheckedAfterAMapIsChosen() {
        KuiTestKit.server()
        KuiTestKit.signedIn()
        KuiTestKit.bluetoothOn()
        val detail = hotRouteStartedOnTheFirstMachine()
        val screen = Robolectric.buildActivity(TreadDeviceMapActivity::class.java, KuiTestKit.next(detail, TreadDeviceMapActivity::class.java)!!).setup()
        val run = screen.get()
        KuiTestKit.layOut(run)
        run.findViewById<View>(R.id.iv_setting).performClick()
        KuiTestKit.waitFor { run.stylePop.isShow }
        val rows = run.stylePop.findViewById<RecyclerView>(R.id.rv_setting)
        val back = run.stylePop.findViewById<View>(R.id.iv_go_back)
        // Music (its on/off switch, then five tracks): the last track; then Map: the third map; then Music again.
        KuiTestKit.tapRow(rows, 0); KuiTestKit.tapRow(rows, 5); back.performClick()
        KuiTestKit.tapRow(rows, 1); KuiTestKit.tapRow(rows, 2); back.performClick()
        KuiTestKit.tapRow(rows, 0)
        rows.measure(0, 0); rows.layout(0, 0, 480, 1600)
        assertEquals(listOf(5), (1..5).filter { rows.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<View>(R.id.iv_right_icon).visibility == View.VISIBLE })
        screen.pause().stop().destroy()
    }

    @Test
    fun aTrackChosenInTheRunsSettingsLeavesTheMapInUseChecked() {
        KuiTestKit.server()
        KuiTestKit.signedIn()
        KuiTestKit.bluetoothOn()
        val detail = hotRouteStartedOnTheFirstMachine()
        val screen = Robolectric.buildActivity(TreadDeviceMapActivity::class.java, KuiTestKit.next(detail, TreadDeviceMapActivity::class.java)!!).setup()
        val run = screen.get()
        KuiTestKit.layOut(run)
        run.findViewById<View>(R.id.iv_setting).performClick()
        KuiTestKit.waitFor { run.stylePop.isShow }
        val rows = run.stylePop.findViewById<RecyclerView>(R.id.rv_setting)
        // Music: the third track; then Map: the map the run shows, the first, is the one checked.
        KuiTestKit.tapRow(rows, 0); KuiTestKit.tapRow(rows, 3); run.stylePop.findViewById<View>(R.id.iv_go_back).performClick()
        KuiTestKit.tapRow(rows, 1)
        rows.measure(0, 0); rows.layout(0, 0, 480, 1600)
        assertEquals(listOf(0), (0..2).filter { rows.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<View>(R.id.iv_right_icon).visibility == View.VISIBLE })
        screen.pause().stop().destroy()
    }
}
