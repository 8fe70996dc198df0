package com.xm.landavio.ui.device

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.xm.blue.FSBlueManager
import com.xm.landavio.R
import com.xm.landavio.ui.KuiTestKit
import com.xm.landavio.ui.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The device information page, opened once the home screen has connected the treadmill: it shows what the machine's 180A service holds. */
@RunWith(RobolectricTestRunner::class)
class DeviceInformationTest {
    @Test
    fun theConnectedTreadmillsDeviceInformationIsShown() {
        KuiTestKit.server()
        KuiTestKit.bluetoothOn()
        // The home screen's free workout connects the machine its scan lists.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        KuiTestKit.tapHomeCard(main, R.id.item_model_free)
        KuiTestKit.pickFirstMachine(main.deviceListPop)
        KuiTestKit.waitFor { FSBlueManager.getInstance().connBlueDevice != null }

        val screen = Robolectric.buildActivity(DeviceInformationActivity::class.java).setup()
        val page = screen.get()
        val rows = page.mDeviceModel.deviceTreadInformationItems
        // The four reads go out half a second apart on the clock (a Timer), not on the looper.
        KuiTestKit.waitFor(stepMs = 200, tries = 300) { rows.drop(5).all { it.value.isNotEmpty() } }
        // Maker, model number, name, software and hardware revision.
        assertTrue(rows.drop(5).all { it.value.isNotEmpty() })
        assertTrue((page.findViewById<RecyclerView>(R.id.rv_information).adapter?.itemCount ?: 0) == rows.size)
        // Back lets the machine go and closes the page (the system then destroys it).
        page.findViewById<View>(R.id.ll_go_back).performClick()
        assertTrue(page.isFinishing)
        screen.pause().stop().destroy()
    }
}
