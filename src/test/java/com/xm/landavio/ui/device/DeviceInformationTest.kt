package com.xm.landavio.ui.device

import androidx.recyclerview.widget.RecyclerView
import com.xm.blue.FSBlueManager
import com.xm.blue.constant.FSSportType
import com.xm.blue.parse.FSBlueDevice
import com.xm.landavio.R
import com.xm.landavio.ui.KuiTestKit
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The device information page, as the host starts it for the chosen machine: it connects and shows what the machine's 180A service holds. */
@RunWith(RobolectricTestRunner::class)
class DeviceInformationTest {
    @Test
    fun theChosenTreadmillsDeviceInformationIsShown() {
        KuiTestKit.server()
        KuiTestKit.bluetoothOn()
        val manager = FSBlueManager.getInstance()
        var found: FSBlueDevice? = null
        manager.scan({}, { seen -> manager.parse(seen)?.takeIf { it.deviceType == FSSportType.TREAD }?.let { found = it } }, {})
        KuiTestKit.waitFor { found != null }
        manager.cancelScan()
        manager.selectedDevice = found

        val screen = Robolectric.buildActivity(DeviceInformationActivity::class.java).setup()
        val page = screen.get()
        val rows = page.mDeviceModel.deviceTreadInformationItems
        // The four reads go out half a second apart on the clock (a Timer), not on the looper.
        KuiTestKit.waitFor(stepMs = 200, tries = 300) { rows.drop(5).all { it.value.isNotEmpty() } }
        // Maker, model number, name, software and hardware revision.
        assertTrue(rows.drop(5).all { it.value.isNotEmpty() })
        assertTrue((page.findViewById<RecyclerView>(R.id.rv_information).adapter?.itemCount ?: 0) == rows.size)
        // Back lets the machine go and closes the page (the system then destroys it).
        page.findViewById<android.view.View>(R.id.ll_go_back).performClick()
        assertTrue(page.isFinishing)
        screen.pause().stop().destroy()
    }
}
