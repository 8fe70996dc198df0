package com.xm.blue

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.xm.blue.constant.FSDeviceStatus
import com.xm.blue.constant.FSSportType
import com.xm.blue.device.FSTreadDevice
import com.xm.blue.parse.FSBlueDevice
import com.xm.blue.util.DataUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The treadmill job of the Kotlin version's BLE stack, on the stand-in treadmill. */
@RunWith(RobolectricTestRunner::class)
class FSBlueManagerTest {
    private fun pass(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun treadmillIsFoundConnectedAndReportsTheSpeedItWasSet() {
        val manager = FSBlueManager.instance
        manager.init(ApplicationProvider.getApplicationContext())
        manager.setConfig(true, 1000L)
        var tread: FSBlueDevice? = null
        manager.openBle()
        manager.scan({}, { found -> manager.parse(found)?.takeIf { it.deviceType == FSSportType.TREAD }?.let { tread = it } }, {})
        pass(1000)
        val ble = tread!!.bleDevice!!
        manager.connect(ble, {}, {}, { manager.connBlueDevice = tread }, {})
        pass(200)
        assertTrue(manager.isConnected(ble))

        val device = FSDeviceManager.instance.create(tread!!, FSSportType.TREAD) as FSTreadDevice
        manager.enableNotify(ble, {}, {}, { it?.let(device::parse) })
        device.turnOn()
        pass(3500)
        manager.write(ble, device.getRealData(DataUtil.intToByte(80, 2)))
        pass(10000)
        device.getDeviceStatus()
        pass(100)
        assertEquals(FSDeviceStatus.TreadRUNNING, device.currentStatus)
        assertEquals(80, device.deviceData.speed)
        assertEquals(2, device.deviceData.slope)
    }
}
