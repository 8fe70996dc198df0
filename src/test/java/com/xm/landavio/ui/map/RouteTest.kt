package com.xm.landavio.ui.map

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.xm.landavio.R
import com.xm.landavio.ui.KuiTestKit
import com.xm.landavio.ui.device.TreadDeviceMapActivity
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A route on a machine: a hot route from the map mode's list, its detail, then the stand-in treadmill runs it on the map and the run is saved. */
@RunWith(RobolectricTestRunner::class)
class RouteTest {
    @Test
    fun aHotRouteOpensAndRunsOnTheTreadmill() {
        KuiTestKit.server()
        KuiTestKit.signedIn()
        KuiTestKit.bluetoothOn()
        val mode = Robolectric.buildActivity(MapModeActivity::class.java).setup().get()
        KuiTestKit.layOut(mode)
        val routes = mode.findViewById<RecyclerView>(R.id.recycler_view_route)
        KuiTestKit.waitFor { (routes.adapter?.itemCount ?: 0) > 0 }
        KuiTestKit.tapRow(routes, 0)

        val detail = Robolectric.buildActivity(RouteDetailActivity::class.java, KuiTestKit.next(mode, RouteDetailActivity::class.java)!!).setup().get()
        KuiTestKit.waitFor { detail.viewModel.mRouteDetail.value != null }
        detail.findViewById<View>(R.id.btn_start_device).performClick()
        val list = { detail.deviceListPop.findViewById<RecyclerView>(R.id.rv_popup_device_list) }
        KuiTestKit.waitFor(tries = 400) { (list()?.adapter?.itemCount ?: 0) > 0 }
        KuiTestKit.tapRow(list()!!, 0, R.id.container_bg)

        val run = Robolectric.buildActivity(TreadDeviceMapActivity::class.java, KuiTestKit.next(detail, TreadDeviceMapActivity::class.java)!!).setup().get()
        KuiTestKit.waitFor { (run.treadModel?.treadDevice?.deviceData?.distance ?: 0) > 0 }
        assertTrue(run.mapModel.currentDistance > 0)

        run.turnOff()
        // A run this short is saved only when the user says so.
        KuiTestKit.tapInDialog(run.getString(R.string.k_save), stepMs = 200, tries = 300)
        assertNotNull(KuiTestKit.next(run, com.xm.landavio.ui.record.RecordMapActivity::class.java, stepMs = 200, tries = 300))
    }
}
