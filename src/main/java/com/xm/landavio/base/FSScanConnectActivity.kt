/*
 * Runs the Bluetooth scan-and-connect flow for subclass screens: a scan is started on an
 * FSScanModel, results appear in either a list popup or a landscape popup that slides in from the
 * right, and item clicks are turned into connect calls. A connect click shows a loading dialog and
 * subscribes forever-observers to the model's connection state, notify-success and notify-data
 * LiveData. Parsed device statuses are reduced to a few values and passed to connectedSuccess;
 * wearable connections report through onWearStatue and wearConnectSuccess. The observers are kept
 * in two tracked lists so they can be replaced on each connect and all removed in onDestroy.
 */
package com.xm.landavio.base

import androids.indira.habit.compat.BaseViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.kongzue.dialog.v3.MessageDialog
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.util.XPopupUtils
import com.xm.blue.FSBlueManager
import com.xm.blue.constant.FSConnectState
import com.xm.blue.constant.FSDeviceStatus
import com.xm.landavio.R
import com.xm.landavio.bean.EventMessage
import com.xm.landavio.database.FSDevice
import com.xm.landavio.ext.FSBleScanLandPopup
import com.xm.landavio.ext.FSScanBluePopup
import com.xm.landavio.ext.asLoading
import com.xm.landavio.model.device.FSScanModel
import com.xm.landavio.model.device.onWearStatue
import org.greenrobot.eventbus.EventBus

/**
 * name 扫描连接逻辑统一处理
 */
abstract class FSScanConnectActivity<VM : BaseViewModel>(useDataBinding: Boolean = true) : FSBaseActivity<VM>(useDataBinding) {

    var connected = false

    var currentPage: FSPage? = null

    /**
     * 扫描设备的窗口
     */
    val deviceListPop: FSScanBluePopup by lazy { FSScanBluePopup(this) }

    val landPopup: FSBleScanLandPopup by lazy { FSBleScanLandPopup(this) }

    var sleepDialog: MessageDialog? = null

    /**
     * Remembered together with isFilter so the list popup's reScan repeats the last scan's wear
     * and filter options.
     */
    var isOnlyWear = false

    var isFilter = false

    var showIsRunning = false

    /**
     * Observers added with observeForever by observerScanData; they are not tied to the lifecycle,
     * so onDestroy must remove them.
     */
    private val scanObservers = mutableListOf<Pair<LiveData<*>, Observer<*>>>()

    /**
     * Observers added by onObserver; the list is emptied at the start of every onObserver call, so
     * repeated connect taps do not stack duplicate handlers.
     */
    private val connectObservers = mutableListOf<Pair<LiveData<*>, Observer<*>>>()

    /**
     * Registers the observer and records the pair, so every registration made here can later be
     * undone by removeTracked.
     */
    private fun <T> LiveData<T>.observeTracked(list: MutableList<Pair<LiveData<*>, Observer<*>>>, observer: Observer<T>) {
        observeForever(observer)
        list.add(this to observer)
    }

    /**
     * The casts are needed because the list holds star-projected types. Each observer was stored
     * beside the LiveData it was registered on, so every pair matches.
     */
    @Suppress("UNCHECKED_CAST")
    private fun removeTracked(list: MutableList<Pair<LiveData<*>, Observer<*>>>) {
        list.forEach { (data, observer) -> (data as LiveData<Any?>).removeObserver(observer as Observer<Any?>) }
        list.clear()
    }

    /**
     * Receives only TreadNORMAL, TreadRUNNING, TreadPAUSE or TreadDisable, after onObserver has
     * normalised the parsed status.
     */
    abstract fun connectedSuccess(status: FSDeviceStatus)

    abstract fun wearConnectSuccess()

    /**
     * The scan starts even when Bluetooth is off. noListerer shows the popup but leaves its
     * existing click listener in place. deviceType is passed unchanged to both the model and the
     * popup.
     */
    fun scanAndShowPop(
        model: FSScanModel,
        filter: Boolean = true,
        noListerer: Boolean = false,
        wear: Boolean = false,
        noWear: Boolean = false,
        deviceType: Int = -100
    ) {
        model.scan(filter, wear, noWear, deviceType)
        isOnlyWear = wear
        isFilter = filter
        deviceListPop.setDeviceType(deviceType)
        // With Bluetooth off, the user is asked to enable it and no popup is shown.
        if (mBlueManager.isBlueOpen()) {
            if (!deviceListPop.isShow()) {
                XPopup.Builder(requireContext()).isRequestFocus(false)
                    .asCustom(deviceListPop).show()
                // After show() the popup starts in its empty state until devicesLiveData delivers
                // results.
                if (deviceListPop.isShow) {
                    deviceListPop.setNoData(0)
                }
                if (noListerer) return
                addPopClickListener(model)
            } else {
                // When the popup is already open, a wear scan clears the old list so stale
                // wearable entries are replaced by the new results.
                if (wear) {
                    deviceListPop.setList(emptyList())
                }
                deviceListPop.showSkipButton()
                if (noListerer) return
                addPopClickListener(model)
            }
        } else {
            mBlueManager.openBleForResult(requireActivity())
        }
    }

    private fun addPopClickListener(model: FSScanModel) {
        // The listener is replaced on each call, so clicks always act on the most recent model.
        deviceListPop?.clickListener = object : FSScanBluePopup.FSConnectClickListener {
            override fun itemClick(position: Int, device: FSDevice) {
                // Connect observers are attached before connecting so no state change is missed. A
                // device that is already connected is disconnected first and then reconnected at
                // the same position.
                onObserver(model)
                if (device.isConnected==true) {
                    model.disconnect(position)
                }
                model.connect(position)
                connected = false
            }

            override fun skipClick() {
                model.skipLiveData.postValue(true)
            }

            // noListerer keeps its default of false here, so the rescan attaches a new listener
            // again.
            override fun reScan(deviceType: Int) {
                scanAndShowPop(model, isFilter, wear = isOnlyWear, deviceType = deviceType)
            }

            override fun wearItemClick(position: Int, device: FSDevice) {
                onWearObserver(model, position)
                model.connectWear(position)
            }

        }
    }

    /**
     * Filtering is always on here. The reScan below calls back with noWear at its default of true,
     * whatever value the first call used.
     */
    fun scanLand(model: FSScanModel, wear: Boolean = false, noWear: Boolean = true) {
        model.scan(true, wear, noWear)
        if (!landPopup.isShow()) {
            // The popup is shifted right by 55% of the screen width; for example, a 1080 px screen
            // gives 594.
            val offset = (XPopupUtils.getScreenWidth(requireContext()) * 0.55).toInt()
            landPopup.isOnlyWear = wear
            XPopup.Builder(requireContext()).isRequestFocus(false)
                .popupAnimation(PopupAnimation.TranslateFromRight)
                .offsetX(offset)
                .asCustom(landPopup).show()
        }
        // The listener is attached only if the popup is showing after the show() call above.
        if (landPopup.isShow) {
            landPopup.isOnlyWear = wear
            landPopup.clickListener = object : FSBleScanLandPopup.FSConnectClickListener {
                override fun wearClick(position: Int, device: FSDevice) {
                    onWearObserver(model, position)
                    model.connectWear(position)
                }

                override fun itemClick(position: Int, device: FSDevice) {
                    onObserver(model)
                    model.connect(position)
                }

                override fun reScan() {
                    landPopup.isOnlyWear = wear
                    scanLand(model, wear)
                }

                override fun skipClick() {

                }

            }
        }

    }

    fun dismissPop() {
        if (deviceListPop != null && deviceListPop!!.isShow()) {
            deviceListPop!!.dismiss()
        }
    }

    /**
     * Each emission updates only the popups that are currently visible. Wearable lists stop
     * updating once a wear device is connected, so the list stays fixed after a wearable connects.
     */
    fun observerScanData(model: FSScanModel) {
        model.devicesLiveData.observeTracked(scanObservers, Observer {
            if (!deviceListPop.isDismiss()) {
                deviceListPop!!.setList(it)
            }
            if (landPopup.isShow) {
                landPopup?.setList(it)
            }
        })
        model.wearDeviceLiveData.observeTracked(scanObservers, Observer {
            if (!deviceListPop.isDismiss() && mBlueManager.connWearDevice == null) {
                deviceListPop!!.setWearList(it)
            }
            if (landPopup.isShow && mBlueManager.connWearDevice == null) {
                landPopup?.setWearList(it)
            }
        })
    }

    /**
     * Shows a connecting dialog and reacts to the raw state values from onWearStatue. On success
     * the dialog closes after 500 ms and wearConnectSuccess runs. On fail or disconnect the stored
     * wear device is cleared and event code 2 is posted. Any other value leaves the dialog open.
     */
    fun onWearObserver(model: FSScanModel, position: Int) {
        this.asLoading(getString(R.string.connecting)) {
            mLoading = this
            mLoading?.popupInfo?.isRequestFocus = false
            requireContext().onWearStatue {
                if (it == FSConnectState.SUCCESS.value) {
                    mLoading?.setTitle(requireContext().getString(R.string.connect_success))
                    mLoading?.delayDismiss(500)
                    wearConnectSuccess()
                } else if (it == FSConnectState.FAIL.value || it == FSConnectState.DISCONNECTED.value) {
                    mLoading?.setTitle(requireContext().getString(R.string.device_disconnected))
                    mLoading?.delayDismiss(500)
                    mBlueManager.connWearDevice = null
                    val message = EventMessage(2, requireContext().getString(R.string.device_disconnected))
                    EventBus.getDefault().post(message)
                }
            }
        }
    }

    fun hidePop() {
        if (deviceListPop.isShow) {
            deviceListPop.dismiss()
        }
        if (landPopup.isShow) {
            landPopup.dismiss()
        }
    }

    /**
     * Disconnects the wearable and then the main device; each step is skipped when that device or
     * its bleDevice is null.
     */
    fun disconnectAllDevice() {
        if (mBlueManager?.connWearDevice != null) {
            mBlueManager?.connWearDevice?.bleDevice?.let {
                mBlueManager?.disconnectWear(it)
            }
        }
        if (mBlueManager?.connBlueDevice != null) {
            mBlueManager?.connBlueDevice?.bleDevice?.let {
                mBlueManager.disconnect(it)
            }
        }
    }

    fun onObserver(model: FSScanModel) {
        removeTracked(connectObservers)
        this@FSScanConnectActivity.asLoading(getString(R.string.connecting)) {
            mLoading = this
            mLoading?.popupInfo?.isRequestFocus = false
            // A true result requests the device status, and the reply is expected on
            // notifyLiveData below. A false result shows the timeout text, closes the dialog after
            // 1 s, and disconnects and clears the callbacks for the current device.
            model.notifySuccessLiveData?.observeTracked(connectObservers, Observer { isSuccess ->
                if (isSuccess) {
                    FSBlueManager.getInstance().getDeviceStatus()
                } else {
                    mLoading?.setTitle(requireContext().getString(R.string.k_connect_out_time))?.delayDismiss(1000)
                    mBlueManager?.connBlueDevice?.bleDevice?.let {
                        mBlueManager.disconnect(it)
                        mBlueManager.clearCharacterCallback(it)
                    }
                }
            })
            model.notifyLiveData?.observeTracked(connectObservers, Observer {
                // An unparseable packet gives null and is ignored. Bicycle and rope normal map to
                // TreadNORMAL and bicycle running maps to TreadRUNNING. Any other status triggers
                // no callback.
                val status = FSBlueManager.getInstance().parseDeviceStatus(it)
                status?.let {
                    if (it == FSDeviceStatus.TreadNORMAL || it == FSDeviceStatus.BicycleNORMAL || it == FSDeviceStatus.RopeNormal) {
                        connectedSuccess(FSDeviceStatus.TreadNORMAL)
                    } else if (it == FSDeviceStatus.TreadRUNNING || it == FSDeviceStatus.BicycleRUNNING) {
                        connectedSuccess(FSDeviceStatus.TreadRUNNING)
                    } else if (it == FSDeviceStatus.TreadPAUSE) {
                        connectedSuccess(FSDeviceStatus.TreadPAUSE)
                    } else if (it == FSDeviceStatus.TreadDisable) {
                        connectedSuccess(FSDeviceStatus.TreadDisable)
                    }
                }
            })
            model.blueStateLiveData?.observeTracked(connectObservers, Observer {
                when (it) {
                    // A start or a retry reopens the loading dialog and closes any sleep dialog
                    // left from an earlier disconnect.
                    FSConnectState.START, FSConnectState.RETRY -> {
                        mLoading?.setTitle(getString(R.string.connecting))?.show()
                        hideSleepDialog()
                    }

                    // After the link is up, notifications are enabled on the connected device so
                    // that notify results and status data can arrive.
                    FSConnectState.SUCCESS -> {
                        mLoading?.dismiss()
                        hideSleepDialog()
                        mBlueManager?.connBlueDevice?.bleDevice?.let {
                            model.enableNotify(it)
                        }
                    }

                    // Posts event code 11 so other screens learn that the connection failed.
                    FSConnectState.FAIL -> {
                        mLoading?.setTitle(getString(R.string.connect_fail))?.delayDismiss(1000)
                        val message = EventMessage(11, "连接失败")
                        EventBus.getDefault().post(message)
                    }

                    // A new sleep dialog opens only when none is showing, and its dismiss callback
                    // clears the field. Event code 1 is posted unless the model marks the
                    // disconnect as a turn-off.
                    FSConnectState.DISCONNECTED -> {
                        mLoading?.dismiss()
                        if (sleepDialog == null || !sleepDialog!!.isShow) {
                            sleepDialog = showDeviceIsSleeping {
                                sleepDialog = null
                            }
                        }
                        if(!model.isTurnOff) {
                            val message = EventMessage(1, "hello")
                            EventBus.getDefault().post(message)
                        }
                    }

                    else -> {

                    }
                }
            })
        }
    }

    fun hideSleepDialog() {
        if (sleepDialog != null && sleepDialog!!.isShow) {
            sleepDialog?.doDismiss()
        }
    }

    /**
     * The sleep dialog is closed and all forever-observers are removed before super.onDestroy, so
     * no callback reaches the destroyed activity.
     */
    override fun onDestroy() {
        hideSleepDialog()
        removeTracked(scanObservers)
        removeTracked(connectObservers)
        super.onDestroy()
    }

}
