package com.xm.landavio.ui.record

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.xm.landavio.R
import com.xm.landavio.api.repository.RecordRepository
import com.xm.landavio.dao.record.FSSaveTempRecordData
import com.xm.landavio.ui.KuiTestKit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Records: this week's list holds a saved run, and its result page shows it from the server. */
@RunWith(RobolectricTestRunner::class)
class RecordTest {
    @Test
    fun aSavedRunIsListedAndItsResultPageShowsIt() {
        KuiTestKit.server()
        KuiTestKit.signedIn()
        runBlocking { RecordRepository.get().saveRecordDetail(FSSaveTempRecordData(distance = 3.0, runtime = 1200, ropeDataArr = mutableListOf())) }
        val list = Robolectric.buildActivity(RecordListActivity::class.java).setup().get()
        val rows = list.findViewById<RecyclerView>(R.id.recyclerView)
        KuiTestKit.waitFor { (rows.adapter?.itemCount ?: 0) > 0 }
        KuiTestKit.tapRow(rows, 0)

        val result = Robolectric.buildActivity(RecordResultActivity::class.java, KuiTestKit.next(list, RecordResultActivity::class.java)!!).setup().get()
        val distance = { result.findViewById<TextView>(R.id.tv_result_distance).text.toString() }
        KuiTestKit.waitFor { distance().isNotEmpty() }
        assertEquals(3.0, distance().toDouble(), 0.001)
    }
}
