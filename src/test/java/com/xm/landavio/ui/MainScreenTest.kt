package com.xm.landavio.ui

import androidx.recyclerview.widget.RecyclerView
import androids.indira.ktx.ext.storePutKey
import androids.indira.ktx.ext.toStoreString
import com.xm.landavio.R
import com.xm.landavio.bean.EventMessage
import com.xm.landavio.dao.record.FSSaveTempRecordData
import com.xm.landavio.ui.record.RecordListActivity
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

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
        KuiTestKit.waitFor(stepMs = 200, tries = 100) { "RecordTempSaveData".toStoreString() == "[]" }
        assertEquals("[]", "RecordTempSaveData".toStoreString())
        val list = Robolectric.buildActivity(RecordListActivity::class.java).setup().get()
        val rows = list.findViewById<RecyclerView>(R.id.recyclerView)
        KuiTestKit.waitFor { (rows.adapter?.itemCount ?: 0) >= 2 }
        assertEquals(2, rows.adapter?.itemCount)
    }

    @Test
    fun aFailedConnectionOffersARescan() {
        KuiTestKit.server()
        KuiTestKit.signedIn()
        KuiTestKit.bluetoothOn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // What the connecting screen posts when the machine can't be connected.
        EventBus.getDefault().post(EventMessage(11, "连接失败"))
        KuiTestKit.tapInDialog(main.getString(R.string.confirm))
        val list = { main.deviceListPop.findViewById<RecyclerView>(R.id.rv_popup_device_list) }
        KuiTestKit.waitFor(tries = 400) { (list()?.adapter?.itemCount ?: 0) > 0 }
        assertTrue(main.deviceListPop.isShow && list()!!.adapter!!.itemCount > 0)
        // The rescan runs its second out.
        KuiTestKit.waitFor(stepMs = 500, tries = 4) { false }
    }
}
