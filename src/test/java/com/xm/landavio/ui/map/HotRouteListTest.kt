package com.xm.landavio.ui.map

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.xm.landavio.R
import com.xm.landavio.api.repository.RecordRepository
import com.xm.landavio.dao.record.FSSaveTempRecordData
import com.xm.landavio.ui.KuiTestKit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The map mode's hot routes: a route (937 m) lists in kilometres, with the runs saved on it counted. */
@RunWith(RobolectricTestRunner::class)
class HotRouteListTest {
    private fun firstRow(): String {
        val mode = Robolectric.buildActivity(MapModeActivity::class.java).setup().get()
        KuiTestKit.layOut(mode)
        val routes = mode.findViewById<RecyclerView>(R.id.recycler_view_route)
        KuiTestKit.waitFor { (routes.adapter?.itemCount ?: 0) > 0 }
        routes.measure(0, 0); routes.layout(0, 0, 480, 1600)
        return routes.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_map_subtitle).text.toString()
    }

    @Test
    fun aHotRouteListsItsKilometresAndItsRuns() {
        KuiTestKit.server()
        KuiTestKit.signedIn()
        val before = firstRow()
        val context = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.content.Context>()
        assertTrue(before, before.startsWith("0.94 " + context.getString(R.string.kilometers)))
        val completed = Regex("(\\d+) " + context.getString(R.string.completed)).find(before)!!.groupValues[1].toInt()

        // A map-mode run of it, saved naming the route (model type 6, the route's id), as the Java versions save one.
        runBlocking { RecordRepository.get().saveRecordDetail(FSSaveTempRecordData(distance = 937.0, runtime = 1200, model_type = 6, model_id = "1", ropeDataArr = mutableListOf())) }
        assertTrue(firstRow().endsWith("${completed + 1} " + context.getString(R.string.completed)))
    }
}
