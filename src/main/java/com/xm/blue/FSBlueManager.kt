/*
 * Wraps the FastBle BleManager in a process-wide singleton that scans for, connects to, reads
 * from, writes to and subscribes to BLE fitness devices, turning each library callback into a
 * Kotlin lambda. The companion's getInstance builds the manager once and stores the library's
 * BleManager in the shared bleManager field. Most methods dereference that field with !!, so
 * getInstance has to run before init, scan or notify. The current link lives in connBlueDevice,
 * connWearDevice and connected. getDeviceStatus and parseDeviceStatus choose a device class from
 * connBlueDevice's type and obtain it from FSDeviceManager, while disconnect and disconnectAll
 * clear that state.
 */
package com.xm.blue

import android.app.Activity
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.content.Intent
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleGattCallback
import com.clj.fastble.callback.BleNotifyCallback
import com.clj.fastble.callback.BleReadCallback
import com.clj.fastble.callback.BleScanCallback
import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.data.BleScanState
import com.clj.fastble.exception.BleException
import com.clj.fastble.scan.BleScanRuleConfig
import com.xm.blue.constant.FSConnectState
import com.xm.blue.constant.FSDeviceStatus
import com.xm.blue.constant.FSSportType
import com.xm.blue.device.FSBicycleDevice
import com.xm.blue.device.FSRopeDevice
import com.xm.blue.device.FSTreadDevice
import com.xm.blue.parse.FSBlueDevice
import com.xm.blue.parse.FSDeviceParse
import java.util.Timer
import java.util.UUID
import kotlin.concurrent.schedule

/**
 * The constructor is private, so the only instance comes from the companion's getInstance or
 * instance.
 */
class FSBlueManager private constructor() {
    var selectedDevice: FSBlueDevice? = null
    var connWearDevice: FSBlueDevice? = null

    /**
     * Read by getDeviceStatus and parseDeviceStatus; nulled by disconnect and disconnectAll, and
     * not set anywhere in this class.
     */
    var connBlueDevice: FSBlueDevice? = null
    var connectState: FSConnectState? = null
    var connectWearState: FSConnectState? = null
    var connected = false

    /**
     * Fetched on first use, which here is a getDeviceStatus or parseDeviceStatus call with a
     * non-null connBlueDevice.
     */
    val deviceManager: FSDeviceManager by lazy { FSDeviceManager.getInstance() }

    fun init(application: Application) {
        // bleManager is only assigned inside getInstance, so calling this through any other path
        // would throw NullPointerException on the !!.
        bleManager!!.init(application)
    }
    //判断是否支持BLE
    fun isSupportBle(): Boolean = bleManager!!.isSupportBle()

    //判断蓝牙是否打开
    fun isBlueOpen() = bleManager!!.isBlueEnable

    /**
     * Uses a safe call, so a null bleManager yields false instead of throwing.
     */
    fun isScanning()= bleManager?.scanSate == BleScanState.STATE_SCANNING

    fun openBle() {
        bleManager!!.enableBluetooth()
    }
    fun openBleForResult(activity: Activity) {
        // The outcome reaches the activity's onActivityResult under request code 4097, and the
        // caller has to match that code.
        activity.startActivityForResult(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE),4097)
    }

    fun setConfig(autoConnect: Boolean, timeout: Long) {
        // The scan filter keeps devices advertising either service, built from the short ids fff0
        // and 180d through UuidUtils.uuid16To128.
        val serviceUUIDs = arrayOf(UUID.fromString(UuidUtils.uuid16To128("fff0")), UUID.fromString(UuidUtils.uuid16To128("180d")))
        val scanRuleConfig = BleScanRuleConfig.Builder()
            .setAutoConnect(autoConnect)
            .setScanTimeOut(timeout)
            .setServiceUuids(serviceUUIDs)
            .build()
        // The scan rule applies to later scan calls, so setConfig must come before scan for
        // autoConnect, the timeout and the service filter to take effect.
        BleManager.getInstance().initScanRule(scanRuleConfig)
        // These options allow one reconnect attempt after 5000 ms, a 20000 ms connect timeout and
        // a 5000 ms timeout per operation.
        BleManager.getInstance()
            .enableLog(true)
            .setReConnectCount(1, 5000)
            .setConnectOverTime(20000)
            .setOperateTimeout(5000)
    }

    fun parse(bleDevice: BleDevice): FSBlueDevice? {
        return  FSDeviceParse.parse(bleDevice)
    }

    fun cancelScan() {
        // Both checks are needed: cancelling is skipped when the manager is missing or no scan is
        // running.
        if (bleManager != null && bleManager!!.scanSate == BleScanState.STATE_SCANNING) {
            bleManager!!.cancelScan()
        }
    }

    fun read(bleDevice: BleDevice, success: (Int, String) -> Unit) {
        val keys = arrayListOf("00002a24-0000-1000-8000-00805f9b34fb","00002a29-0000-1000-8000-00805f9b34fb","00002a27-0000-1000-8000-00805f9b34fb","00002a28-0000-1000-8000-00805f9b34fb")
        // A single Timer runs four reads spaced 500 ms apart, at 500, 1000, 1500 and 2000 ms, so
        // the reads do not overlap on the link.
        val timer = Timer()
        (0..3).forEach { index ->
            timer.schedule(500L * (index + 1)) {
                // The last task cancels the timer, which ends its thread once this task finishes;
                // the read below still runs.
                if (index == 3) timer.cancel()
                bleManager?.read(bleDevice, "0000180a-0000-1000-8000-00805f9b34fb", keys[index], object : BleReadCallback() {
                    override fun onReadFailure(exception: BleException?) {}
                    override fun onReadSuccess(data: ByteArray?, value: String?) {
                        if (value != null) {
                            // The index tells the caller which of the four keys the string belongs
                            // to. A failed read or a null value produces no callback at all.
                            success(index,value)
                        }
                    }
                })
            }

        }

    }

    fun write(bleDevice: BleDevice, data: ByteArray) {
        // Sends data to characteristic fff2 under service fff0 and ignores both success and
        // failure.
        bleManager?.write(bleDevice, UuidUtils.uuid16To128("fff0"), UuidUtils.uuid16To128("fff2"), data, object : BleWriteCallback() {
            override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray?) {}
            override fun onWriteFailure(exception: BleException?) {}
        })
    }

    /**
     * The outcome is reported only through the lambdas. Nothing here sets connBlueDevice or
     * connected.
     */
    fun connect(bleDevice: BleDevice,
                start: () -> Unit, fail: () -> Unit, success: (BluetoothGatt) -> Unit, disconnect: () -> Unit) {
        bleManager?.connect(bleDevice,
                object : BleGattCallback() {
                    override fun onStartConnect() {
                        start()
                    }

                    override fun onConnectFail(bleDevice: BleDevice?, exception: BleException?) {
                        fail()
                    }

                    override fun onConnectSuccess(bleDevice: BleDevice?, gatt: BluetoothGatt?, status: Int) {
                        if (gatt != null) {
                            success(gatt)
                        }
                    }

                    override fun onDisConnected(isActiveDisConnected: Boolean, device: BleDevice?, gatt: BluetoothGatt?, status: Int) {
                        disconnect()
                    }
                })
    }

    fun isConnected(bleDevice: BleDevice) = bleManager!!.isConnected(bleDevice)

    private fun stopNotify(bleDevice: BleDevice) {
        // Uses the same fff0 and fff1 pair that enableNotify uses by default.
        bleManager!!.stopNotify(bleDevice, UuidUtils.uuid16To128("fff0"), UuidUtils.uuid16To128("fff1"))
    }

    private fun stopWearNotify() {
        // Does nothing when there is no wear device or when it has no bleDevice.
        connWearDevice?.bleDevice?.let { stopNotify(it) }
    }

    /**
     * The service and characteristic ids are short forms expanded by UuidUtils. Every notification
     * payload is handed to dataChanged as raw bytes.
     */
    fun enableNotify(bleDevice: BleDevice, fail: (BleException?)->Unit, success: ()->Unit, dataChanged: ((ByteArray?) -> Unit), serviceId: String="fff0", characterId:String="fff1") {
        bleManager!!.notify(bleDevice,
                UuidUtils.uuid16To128(serviceId),
                UuidUtils.uuid16To128(characterId),
                object : BleNotifyCallback() {
                    override fun onNotifySuccess() {
                        success()
                    }

                    override fun onNotifyFailure(exception: BleException?) {
                        fail(exception)
                    }

                    override fun onCharacteristicChanged(data: ByteArray?) {
                        dataChanged.invoke(data)
                    }

                })
    }



    /**
     * Uses the rule set by setConfig. finished receives the full result list when the scan ends.
     */
    fun scan(start: (Boolean) -> Unit, scanning: (BleDevice) -> Unit, finished: ((List<BleDevice>) -> Unit)) {
        bleManager!!.scan(object : BleScanCallback() {
            override fun onScanStarted(success: Boolean) {
                start(success)
            }

            override fun onScanning(bleDevice: BleDevice) {
                scanning(bleDevice)
            }

            override fun onScanFinished(scanResultList: List<BleDevice>) {
                finished(scanResultList)
            }

            override fun onLeScan(bleDevice: BleDevice?) {
                super.onLeScan(bleDevice)

            }
        })
    }

    fun disconnectAll() {
        // Only connBlueDevice is cleared; connWearDevice and connected keep their values.
        bleManager?.disconnectAllDevice()
        connBlueDevice = null
    }

    /**
     * A null type or an unlisted type does nothing. The casts assume deviceManager.create returns
     * the class that matches the type; any other class throws ClassCastException.
     */
    fun getDeviceStatus() {
        if (connBlueDevice != null) {
            when (connBlueDevice!!.deviceType) {
                null -> {}
                // Treadmill and bicycle-family devices clear their data and rebind to
                // connBlueDevice before they are queried, while rope-family devices are queried as
                // they are.
                FSSportType.TREAD -> {
                    val device = deviceManager.create(connBlueDevice!!, connBlueDevice!!.deviceType!!) as FSTreadDevice
                    device.resetData()
                    device.blue = connBlueDevice!!
                    device.blue.model = connBlueDevice!!.model
                    device.getDeviceStatus()
                }
                FSSportType.BICYCLE,
                FSSportType.ELLIPTICAL,
                FSSportType.BOAT,
                FSSportType.MechanicalTreadmill -> {
                    val device = deviceManager.create(connBlueDevice!!, connBlueDevice!!.deviceType!!) as FSBicycleDevice
                    device.resetData()
                    device.blue = connBlueDevice!!
                    device.blue.model = connBlueDevice!!.model
                    device.getDeviceStatus()
                }
                FSSportType.ROPE,
                FSSportType.AbdominalWheel -> {
                    val device = deviceManager.create(connBlueDevice!!, connBlueDevice!!.deviceType!!) as FSRopeDevice
                    device.getDeviceStatus()
                }
                else -> {}
            }
        }
    }

    /**
     * Returns null when nothing is connected, when the type is null or when the type is not
     * listed. Otherwise it feeds the bytes to the matching device and returns that device's
     * currentStatus.
     */
    fun parseDeviceStatus(bytes: ByteArray) :FSDeviceStatus?{
        if (connBlueDevice != null) {
            when (connBlueDevice!!.deviceType) {
                null -> return null
                FSSportType.TREAD -> {
                    val device = deviceManager.create(connBlueDevice!!, connBlueDevice!!.deviceType!!) as FSTreadDevice
                    device.parse(bytes)
                    return device.currentStatus
                }
                FSSportType.BICYCLE,
                FSSportType.ELLIPTICAL,
                FSSportType.BOAT,
                FSSportType.MechanicalTreadmill -> {
                    val device = deviceManager.create(connBlueDevice!!, connBlueDevice!!.deviceType!!) as FSBicycleDevice
                    device.parse(bytes)
                    return device.currentStatus
                }
                FSSportType.ROPE,
                FSSportType.AbdominalWheel -> {
                    val device = deviceManager.create(connBlueDevice!!, connBlueDevice!!.deviceType!!) as FSRopeDevice
                    device.parse(bytes)
                    return device.currentStatus
                }

                else -> {return null}
            }
        }else{
            return null
        }
    }

    fun clearCharacterCallback(bleDevice: BleDevice) {
        // Drops the library's per-characteristic callbacks registered for this device.
        BleManager.getInstance().clearCharacterCallback(bleDevice)
    }

    fun disconnectWear(bleDevice: BleDevice){

        // Any exception from the disconnect is swallowed.
        try {
            if(connWearDevice?.bleDevice != null) {
                bleManager?.disconnect(bleDevice)
            }
        } catch (_: Exception) {}

    }

    fun disconnect(bleDevice: BleDevice,type:String="3") {
        try {
            // Steps run in order: connected is cleared, callbacks are removed before the link
            // drops so late data stops reaching the notify lambdas, the main device is forgotten,
            // and then the wear device is disconnected.
            connected = false
            connBlueDevice?.bleDevice?.let {
                clearCharacterCallback(it)
                bleManager?.disconnect(it)
            }
            connBlueDevice = null
            connWearDevice?.bleDevice?.let { disconnectWear(it) }
        } catch (_: Exception) {

        }
    }

    fun parseWear(bleDevice: BleDevice):FSBlueDevice? {
        return FSDeviceParse.parseWear(bleDevice)
    }

    companion object {
        /**
         * Volatile makes a fully built instance visible to threads that read single outside the
         * lock.
         */
        @Volatile
        private var single: FSBlueManager? = null
        /**
         * Exposes the getter to Java as instance(), which avoids a clash with the companion's
         * getInstance() function.
         */
        @get:JvmName("instance")
        val instance get() = getInstance()
        var bleManager: BleManager? = null

        fun getInstance() =
            single ?: synchronized(this) {
                // The check is repeated inside the lock so that two racing threads create only one
                // manager. bleManager is filled in the same step.
                single ?: FSBlueManager().also {
                    single = it
                    bleManager = BleManager.getInstance()
                }
            }
    }
}
