/*
 * Drives Bluetooth discovery and connection for the scan screen, keeping ordinary devices and
 * wearables in separate lists. scan clears the lists it is asked to refresh, sets a type filter
 * and passes each scan result to parse, which files it as an ordinary device or a wearable. When
 * the scan ends, the lists get their connected flags and are posted to LiveData. For ordinary
 * devices, parse also starts a network lookup that adds a display name and image to the same
 * entries. connect and disconnect take a position in the posted lists, so each FSBlueDevice list
 * must stay index-aligned with its FSDevice list; connection results are stored on the shared
 * manager and reported through LiveData or context callbacks.
 */
package com.xm.landavio.model.device

import android.app.Application
import androids.indira.ktx.ext.toStoreBoolean
import androidx.lifecycle.MutableLiveData
import com.clj.fastble.data.BleDevice
import com.xm.blue.FSBlueManager
import com.xm.blue.constant.BlueState
import com.xm.blue.constant.FSConnectState
import com.xm.blue.parse.FSBlueDevice
import com.xm.landavio.R
import com.xm.landavio.api.repository.DeviceRepository
import com.xm.landavio.base.FSBaseViewMode
import com.xm.landavio.dao.database.FSDeviceDao
import com.xm.landavio.data.view.FSModelItem
import com.xm.landavio.database.AppDatabase
import com.xm.landavio.database.FSDevice
import kotlinx.coroutines.runBlocking

/**
 * 扫描界面相关
 */
open class FSScanModel : FSBaseViewMode() {

    //连接次数
    var connectCount: Int = 0
    //跳转相关
    val skipLiveData = MutableLiveData<Boolean>()
    //扫描开关
    val blueState: MutableLiveData<BlueState> = MutableLiveData<BlueState>()
    // 是否在燃脂锻炼中
    var isTurnOff: Boolean = false
    // 改变频率完成
    var isOver: Boolean = false

    //心跳
    var heart = 0

    //模式
    var modeStyle: FSModeType? = null

    //选择的设备DB
    var selectDevice: FSDevice? = null

    /**
     * Set by scan from its wear argument; when true, the scan keeps only wearables, and the
     * ordinary list is cleared and posted empty.
     */
    var isOnlyWear = false

    // 方向 横屏 竖屏
    var orientationLand: Boolean = true

    /**
     * The database is opened only when scan first queries the device table, not when the model is
     * created.
     */
    val deviceDao: FSDeviceDao by lazy {
        AppDatabase.getInstance(application).deviceDao
    }

    //是否播放音乐
    fun isMusicPlay(): Boolean {
        // Reads the stored "MusicIsPlay" flag; if nothing has been stored yet, it returns true.
        return toStoreBoolean("MusicIsPlay", true)
    }

    //是否有扫描消息
    var devicesLiveData = MutableLiveData<List<FSDevice>>()
    //可穿戴设备的蓝牙设备
    var wearDeviceLiveData = MutableLiveData<List<FSDevice>>()

    //是否正在扫描
    fun isScanning(): Boolean {
        return mBlueManager.isScanning()
    }

    //取消扫描
    fun cancelScan() {
        mBlueManager.cancelScan()
    }

    /**
     * deviceType 有值 直接根据参数过滤设备 否则 判断全局是否主动选择了设备类型
     */
    fun scan(filter: Boolean = false, wear: Boolean = false, noWear: Boolean = true, deviceType: Int = -100) {
        //是否设置扫描可连接蓝牙附近的手环
        this.isOnlyWear = wear
        // Wearable results are dropped only when the caller excludes them and did not ask for
        // wearables only; with noWear false, the previous wearable list survives until the scan's
        // end callback posts a new one.
        if (noWear && !wear) {
            fsWearBlueDevices.clear()
            bleWearDevices.clear()
            wearDeviceLiveData.postValue(emptyList())
        }
        // 只扫描可穿戴
        if (this.isOnlyWear) {
            fsBlueDevices.clear()
            bleDevices.clear()
            devicesLiveData.postValue(emptyList())
        }
        // Example: filter=false with no deviceType gives -1, so every type is accepted;
        // filter=true uses the chosen device's value; an explicit deviceType such as 5 overrides
        // both.
        filterType = if (filter) getChooseDevice().value else -1

        //如果设置了设备类型 则扫描该类型的设备
        if (deviceType != -100) {
            //如果主动选择了设备类型 则按设备类型过滤  没有则 扫描附近的所有设备
            filterType = deviceType
        }
        // runBlocking holds the calling thread until the Bluetooth checks, the database query and
        // the start of the scan request have finished.
        runBlocking {
            if (!mBlueManager.isBlueOpen()) {
                blueState.postValue(BlueState.NOTOPEN)
                return@runBlocking
            }
            // A second call while a scan is running returns here, but the list clearing and the
            // filterType change above have already happened.
            if (isScanning()) {
                return@runBlocking
            }
            // 只扫描可穿戴,清理蓝牙设备
            if (this@FSScanModel.isOnlyWear) {
                fsBlueDevices.clear()
                bleDevices.clear()
            }
            //查询列表里的历史设备
            val data = deviceDao.getAll()

            // The three callbacks are used for scan start, for each result and for scan end: the
            // first empties the ordinary lists again, the second files each result through parse.
            mBlueManager.scan({
                bleDevices.clear()
                fsBlueDevices.clear()
            }, {
                parse(it)
            }, {
                //扫描结束后 更新列表
                mBlueManager.cancelScan()

                // Wearable results are published only when the caller did not exclude them; every
                // connected flag is cleared, then only the entry whose address matches the
                // manager's connected wearable is set.
                if (noWear.not()) {
                    if (fsWearBlueDevices.size > 0) {
                        fsWearBlueDevices.forEach {
                            it.isConnected = false
                        }

                        val connWearDevice = mBlueManager.connWearDevice

                        if (connWearDevice != null) {
                            fsWearBlueDevices.firstOrNull {
                                it.address == connWearDevice.mac
                            }?.isConnected = true
                        }
                        wearDeviceLiveData.postValue(fsWearBlueDevices)
                    } else {
                        wearDeviceLiveData.postValue(emptyList())
                    }
                }
                // The same marking for ordinary devices: at most one entry, the first whose
                // address matches connBlueDevice, ends up flagged connected.
                if (this@FSScanModel.isOnlyWear.not()) {
                    if (fsBlueDevices.size > 0) {
                        fsBlueDevices.sortedBy {
                            it.rssi
                        }
                        fsBlueDevices.forEach {
                            it.isConnected = false
                        }

                        val connBlueDevice = mBlueManager.connBlueDevice

                        if (connBlueDevice != null) {
                            fsBlueDevices.firstOrNull {
                                it.address == connBlueDevice.mac
                            }?.isConnected = true

                        }
                        devicesLiveData.postValue(fsBlueDevices)
                    } else {
                        devicesLiveData.postValue(emptyList())
                    }
                } else {
                    devicesLiveData.postValue(emptyList())
                }
            })
        }
    }

    // 可穿戴设备
    var bleWearDevices: MutableList<FSBlueDevice> = ArrayList()
    var bleDevices: MutableList<FSBlueDevice> = ArrayList()
    var fsBlueDevices: MutableList<FSDevice> = ArrayList()
    var fsWearBlueDevices: MutableList<FSDevice> = ArrayList()

    /**
     * Results are de-duplicated by MAC against fsBlueDevices, so a device that advertises
     * repeatedly is handled once per scan; wearables are checked separately against
     * bleWearDevices.
     */
    internal fun parse(bleDevice: BleDevice) {
        //过滤相同的设备
        val find = fsBlueDevices.find { it.address == bleDevice.mac }
        if (find == null) {
            //过滤蓝牙设备
            mBlueManager.parse(bleDevice)?.let {
                // filterType -1 means no filter; otherwise the parsed deviceType value must match,
                // and a null deviceType never matches.
                if (filterType != -1) {
                    //设备类型不匹配则过滤
                    if (it.deviceType?.value != filterType) {
                        return
                    }
                }
                // A null mac or name makes !! throw, and the catch below discards that device
                // without any report.
                try {
                    if (filterType != -1) {
                        //设备类型不匹配则过滤
                        if (it.type.toInt() == filterType) {
                            // Both lists are appended together so a list position means the same
                            // device in each; connect, disconnect and getDeviceInformation rely on
                            // that.
                            fsBlueDevices.add(FSDevice(it.type, it.mac!!, it.name!!, it.rssi, it.model.toString()))
                            bleDevices.add(it)
                        }
                    } else {
                        fsBlueDevices.add(FSDevice(it.type, it.mac!!, it.name!!, it.rssi, it.model.toString()))
                        bleDevices.add(it)
                    }

                    // 请求接口,查看设备信息
                    getDeviceInformation(it)
                } catch (e: java.lang.Exception) {
                }
            } ?: kotlin.run {
                //过滤穿戴设备
                mBlueManager.parseWear(bleDevice)?.let {
                    // The wearable branch runs only when the ordinary parser returns null; entries
                    // without a MAC or name are skipped instead of thrown.
                    val deviceWear = bleWearDevices.firstOrNull { device ->
                        device.mac == bleDevice.mac
                    }
                    if (deviceWear == null && it.mac != null && it.name != null) {
                        bleWearDevices.add(it)
                        fsWearBlueDevices.add(FSDevice(it.type, it.mac!!, it.name!!, it.rssi, it.model.toString()))
                    }
                }
            }
        }
    }

    /**
     * Matches the response to the first listed device with the same model string, so devices that
     * share a model only get the details on that first entry.
     */
    private fun getDeviceInformation(blue: FSBlueDevice) {
        launchOnUI {
            val deviceInformationResult = DeviceRepository.get().deviceInformation(
                blue.deviceId.toString(),
                blue.serial.toString(), blue.model.toString(), blue.type.toString()
            )

            if (deviceInformationResult.isSuccess) {
                val deviceInformation = deviceInformationResult.value
                val firstOrNull = fsBlueDevices.firstOrNull { fsDevice ->
                    fsDevice.model == blue.model.toString()
                }
                firstOrNull?.let {
                    it.netImg = deviceInformation.image ?: ""
                    it.netName = deviceInformation.name ?: ""
                    it.brand = deviceInformation.brand ?: ""
                    it.model = it.model

                    //更新列表里的数据
                    bleDevices[fsBlueDevices.indexOf(it)]?.apply {
                        netName = deviceInformation.name
                        brand = deviceInformation.brand
                        netImage = deviceInformation.image
                        model = model
                    }

                    devicesLiveData.postValue(fsBlueDevices)
                }
            }

            // On failure, the display name falls back to the Bluetooth name and the image and
            // brand are blanked, so the list still shows something.
            val exception = deviceInformationResult.exceptionOrNull()
            if (exception != null) {
                val firstOrNull = fsBlueDevices.firstOrNull { fsDevice ->
                    fsDevice.model == blue.model.toString()
                }
                firstOrNull?.let {
                    it.netImg = ""
                    it.netName = it.blueName
                    it.brand = ""
                    it.model = it.model

                    devicesLiveData.postValue(fsBlueDevices)
                }
            }
        }
    }

    //断开按钮
    fun disconnect(position: Int) {
        // An out-of-range position is ignored; nothing is disconnected.
        if (bleDevices != null && bleDevices.size > position) {
            bleDevices[position]?.let {
                val bleDevice = it?.bleDevice

                bleDevice?.let {
                    mBlueManager.disconnect(bleDevice)
                }
            }
        }
    }

    /**
     * The retry counter is reset here only; calling connect(FSBlueDevice) directly keeps counting
     * from earlier attempts.
     */
    fun connect(position: Int) {
        try {
            if (bleDevices != null && bleDevices.size > position) {
                val blueDevice = bleDevices[position]
                connectCount = 0
                connect(blueDevice)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 连接穿戴设备
     */
    fun connectWear(position: Int) {
        if (bleWearDevices != null && bleWearDevices.size > position) {
            val blueDevice = bleWearDevices[position]
            connectWear(blueDevice)
        }
    }

    /**
     * The four callbacks handle start, failure, success and disconnect; each stores the state on
     * the shared manager, keeps or clears connWearDevice, and passes the state value to
     * context.setWearStatue.
     */
    private fun connectWear(blueDevice: FSBlueDevice) {
        blueDevice.bleDevice?.let {
            mBlueManager.connect(it, {
                mBlueManager.connectWearState = FSConnectState.START
                context.setWearStatue(FSConnectState.START.value)
            }, {
                mBlueManager.connectWearState = FSConnectState.FAIL
                mBlueManager.connWearDevice = null
                context.setWearStatue(FSConnectState.FAIL.value)
            }, {
                mBlueManager.connWearDevice = blueDevice
                mBlueManager.connectWearState = FSConnectState.SUCCESS
                context.setWearStatue(FSConnectState.SUCCESS.value)
            }, {
                mBlueManager.connectWearState = FSConnectState.DISCONNECTED
                mBlueManager.connWearDevice = null
                context.setWearStatue(FSConnectState.DISCONNECTED.value)
            })
        }
    }

    //连接蓝牙设备
    fun connect(blueDevice: FSBlueDevice) {
        // Retry trace: the first attempt makes the count 1, and failures at 1, 2 and 3 each call
        // connect again; the failure at 4 posts FAIL, so there are at most four attempts.
        connectCount++
        val bleDevice = blueDevice?.bleDevice
        bleDevice?.let {
            // A device the manager already reports as connected is skipped, so no callback fires
            // and no state is posted.
            if (!FSBlueManager.instance.isConnected(bleDevice)) {
                mBlueManager.connect(it, {
                    mBlueManager.connectState = FSConnectState.START
                    blueStateLiveData.postValue(FSConnectState.START)
                }, {
                    // 最多重试连接3次
                    if (connectCount <= 3) {
                        connect(blueDevice)
                        blueStateLiveData.postValue(FSConnectState.RETRY)
                    } else {
                        blueStateLiveData.postValue(FSConnectState.FAIL)
                        mBlueManager.connBlueDevice = null
                    }

                    // This runs after both branches, so the manager shows FAIL even while a retry
                    // is starting.
                    mBlueManager.connectState = FSConnectState.FAIL
                }, {
                    blueDevice.connectState = FSConnectState.SUCCESS
                    mBlueManager.connBlueDevice = blueDevice
                    context.connectedSuccess(blueDevice)
                    blueStateLiveData.postValue(FSConnectState.SUCCESS)
                }, {
                    // Clearing stateSuccess and enableNotifySuccess means notifications have to be
                    // enabled again after a reconnect.
                    blueDevice.connectState = FSConnectState.DISCONNECTED
                    mBlueManager.connBlueDevice = null
                    blueDevice.run {
                        stateSuccess = false
                        enableNotifySuccess = false
                    }

                    blueStateLiveData.postValue(FSConnectState.DISCONNECTED)
                })
            }
        }
    }

    var blueStateLiveData = MutableLiveData<FSConnectState>()
    var notifyLiveData = MutableLiveData<ByteArray>()
    var notifySuccessLiveData = MutableLiveData<Boolean>()

    /**
     * Wearable data arrives on the service and characteristic identifiers given here and goes to
     * the context only, not to notifyLiveData.
     */
    fun enableWearNotify(bleDevice: BleDevice) {
        mBlueManager.enableNotify(bleDevice, {
            context.notifyFail()
        }, {
            context.notifySuccess()
        }, {
            // 接收穿戴设备数据
            it?.let { context.notifyWearDataChange(it) }
        }, "180d", "2a37")
    }

    /**
     * A failed enable does nothing here; success and each received packet are posted to LiveData
     * and also passed to the context.
     */
    fun enableNotify(bleDevice: BleDevice) {
        mBlueManager.enableNotify(bleDevice, {
        }, {
            notifySuccessLiveData.postValue(true)
            context.notifySuccess()
        }, {
            it?.let { notifyLiveData.postValue(it); context.notifyDataChange(it) }
        })
    }

    // 模式ITEM
    val modelItems = arrayOf(
        FSModelItem(R.mipmap.icon_tread_free, context.getString(R.string.mode_free)),
        FSModelItem(R.mipmap.icon_target_model, context.getString(R.string.mode_target)),
        FSModelItem(R.mipmap.icon_program_model, context.getString(R.string.program_mode))
    )

    // 设备过滤
    private var filterType = -1

    /**
     * Position 0 of modelItems is the free mode entry, so this replaces only its icon.
     */
    fun setFreeModeIcon(icon : Int?) {
        modelItems[0].icon = icon
    }

    fun getFreeIcon() {
    }
}
