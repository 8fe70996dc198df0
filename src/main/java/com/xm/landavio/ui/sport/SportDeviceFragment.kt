/*
 * Drives the sport tab's device panel: scanning for Bluetooth equipment, showing one device's
 * image and name, and connecting to it or to a heart-rate wear device. onCreated starts a scan
 * when Bluetooth is open and wires the device-list popup and the connect row. onVisible registers
 * with EventBus and attaches LiveData observers that refresh the panel as scan results arrive;
 * onInvisible removes them, cancels scanning and unregisters. count records scans started, and
 * isChooseDevices with chooseDeviceSeconds stop a device the user picked from being replaced by
 * fresh scan results.
 */
package com.xm.landavio.ui.sport

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androids.indira.dev.load
import androids.indira.ktx.ext.click
import androids.indira.ktx.ext.setVisible
import androids.indira.ktx.ext.toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.xm.blue.FSBlueManager
import com.xm.blue.constant.BlueState
import com.xm.blue.constant.FSConnectState
import com.xm.landavio.R
import com.xm.landavio.base.FSBaseFragment
import com.xm.landavio.base.FSPage
import com.xm.landavio.base.FSScanConnectActivity
import com.xm.landavio.bean.EventMessage
import com.xm.landavio.database.FSDevice
import com.xm.landavio.ext.FSScanBluePopup
import com.xm.landavio.model.device.FSScanModel
import com.xm.landavio.model.device.onWearStatue
import com.xm.landavio.ui.MainActivity
import com.xm.landavio.util.DeviceUtils
import java.util.Date
import java.util.Timer
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SportDeviceFragment : FSBaseFragment<FSScanModel>(true) {

    override fun bindLayoutID() = R.layout.fragment_device
    var timer: Timer? = null


    override fun onCreated(savedInstanceState: Bundle?, extras: Bundle?) {
        //如果蓝牙没有打开,波浪需要隐藏, 如果打开扫描

        if (!mBlueManage.isBlueOpen()) {
            view?.findViewById<ConstraintLayout>(R.id.wave_view_fg)?.setVisible(false)
        } else {
            count++
            viewModel.scan()
        }
        // The popup is opened unfiltered; the listener below is attached only if the popup is
        // already showing once scanAndShowPop returns.
        view?.findViewById<View>(R.id.more_device)?.click {
            val main = requireActivity() as MainActivity
            (main as FSScanConnectActivity<*>).scanAndShowPop(
                viewModel,
                filter = false,
                noListerer = true
            )
            if (main.deviceListPop.isShow()) {
                main.deviceListPop.clickListener = object : FSScanBluePopup.FSConnectClickListener {
                    // Picking a device marks it as chosen and stamps the time in whole seconds, so
                    // the devicesLiveData observer keeps it on screen for the next ten seconds.
                    override fun itemClick(position: Int, device: FSDevice) {

                        setDeviceImageAndName(device)
                        isChooseDevices = true
                        chooseDeviceSeconds = (Date().time / 1000).toInt()
                        main.deviceListPop.dismiss()
                    }

                    // Repeats the same unfiltered scan, narrowed to the requested deviceType.
                    override fun reScan(deviceType: Int) {
                        (main as FSScanConnectActivity<*>).scanAndShowPop(
                            viewModel,
                            filter = false,
                            noListerer = true,
                            deviceType = deviceType
                        )
                    }

                    override fun skipClick() {
                    }

                    // The activity starts observing the wear connection before connectWear is
                    // called for that list position.
                    override fun wearItemClick(position: Int, device: FSDevice) {
                        val activity = requireActivity() as MainActivity
                        activity.onWearObserver(viewModel, position)
                        viewModel.connectWear(position)
                    }
                }
            }

        }

        // The activity observes this view model before connecting. The index comes from where
        // selectDevice sits in the current scan list; nothing happens when selectDevice or the
        // list is null.
        getView()?.findViewById<View>(R.id.ll_device_connect)!!.setOnClickListener {
            val main = requireActivity() as MainActivity
            main.onObserver(viewModel)
            main.currentPage = FSPage.FSSportDeviceFragment
            (viewModel.selectDevice)?.let {
                (viewModel.devicesLiveData.value)?.let { lists ->
                    isChooseDevices = true
                    val index = lists.indexOf(it)
                    viewModel.connect(index)
                }
            }
        }

        view?.findViewById<ImageView>(R.id.iv_device)!!.setOnClickListener {

        }


        //心率广播的监听 设备断开的时候
        requireContext().onWearStatue { status ->
            if (status == FSConnectState.SUCCESS.value) {
                getView()?.findViewById<View>(R.id.ll_heartwear)?.findViewById<ImageView>(R.id.iv_wear_device)?.load(
                    R.mipmap.wear_device_connected)
            } else if (status == FSConnectState.DISCONNECTED.value) {
                toast(getString(R.string.k_heart_accidental_desc))
                getView()?.findViewById<View>(R.id.ll_heartwear)?.findViewById<ImageView>(R.id.iv_wear_device)?.load(
                    R.mipmap.wear_device_not_connect)
            }
        }
    }

    /**
     * 显示设备信息
     */
    internal fun setDeviceImageAndName(device: FSDevice) {
        // The connect row reads selectDevice to decide which device to connect.
        viewModel.selectDevice = device
        getView()?.findViewById<ConstraintLayout>(R.id.wave_view_fg)?.setVisible(false)
        // A network image wins; without one, the local image is looked up by device type, and the
        // image view is left unchanged if there is no entry for that type.
        if (device.netImg.isNullOrEmpty()) {
            DeviceUtils.deviceIamges[device.type.toInt()]?.let {
                getView()?.findViewById<ImageView>(R.id.iv_device)!!.load(it)
            }
        } else {
            device.netImg?.let { getView()?.findViewById<ImageView>(R.id.iv_device)!!.load(it) }
        }
        // The label reads "brand netName" when a brand exists, otherwise netName alone.
        if (device.brand.isNullOrEmpty()) {
            getView()?.findViewById<TextView>(R.id.tv_find_cause)!!.text = device.netName
        } else {
            getView()?.findViewById<TextView>(R.id.tv_find_cause)!!.text =
                "${device.brand} ${device.netName}"
        }
    }

    /**
     * Called from onVisible on every show and undone in onInvisible, so each observer is attached
     * once per visible period.
     */
    private fun setUpObserver() {
        viewModel.blueState.observe(this) {
            if (BlueState.NOTOPEN == it) {
                toast(getString(R.string.blue_is_not_open))
            }
        }
        // Wear scan results reach the popup only while it is showing.
        viewModel.wearDeviceLiveData.observe(this) {
            val main = requireActivity() as MainActivity
            if (main.deviceListPop != null && main.deviceListPop.isShow()) {
                main.deviceListPop.hideSkipButton()
                main.deviceListPop.setWearList(it)

            }
        }
        //跟新扫描到的设备
        viewModel.devicesLiveData.observe(this) { t ->
            if (t.isNotEmpty()) {
                getView()?.findViewById<View>(R.id.tv_scanning)!!.setVisible(false)
                getView()?.findViewById<View>(R.id.ll_device_connect)!!.setVisible(true)
                this.deviceLists = t
                // The first result becomes the shown device unless the user picked or connected
                // one since the page last became visible.
                if (!isChooseDevices) {
                    setDeviceImageAndName(t[0])
                }
                val main = requireActivity() as MainActivity
                if (main.deviceListPop != null) {
                    if (main.deviceListPop.isShow()) {
                        main.deviceListPop.hideSkipButton()
                        main.deviceListPop.setList(t)
                    }
                    val device = t.first()
                    // With the popup dismissed, the first device replaces the display unless a
                    // pick happened in the last ten seconds. Example: a pick at 1000 s with
                    // results at 1008 s keeps the pick; at 1011 s, 1011 - 1000 = 11 > 10, so
                    // t.first() is shown.
                    if (main.deviceListPop.isDismiss()) {
                        val currentSeconds = (Date().time / 1000).toInt()
                        if (chooseDeviceSeconds == 0 || (chooseDeviceSeconds != 0 && (currentSeconds - chooseDeviceSeconds > 10))) {
                            getView()?.findViewById<TextView>(R.id.tv_find_cause)!!.text =
                                device.blueName
                            getView()?.findViewById<View>(R.id.wave_view_fg)!!.setVisible(false)
                            setDeviceImageAndName(device)
                        }
                    }
                }
            }
        }
    }

    private var deviceLists: List<FSDevice> = mutableListOf()
    /**
     * Reset to false on each onVisible and each type-1 event; set true when the user picks or
     * connects a device.
     */
    var isChooseDevices: Boolean = false
    /**
     * Time of the last popup pick in seconds since the epoch; 0 until the first pick.
     */
    var chooseDeviceSeconds: Int = 0
    override fun onVisible(initialVisible: Boolean) {
        super.onVisible(initialVisible)
        // This registration pairs with unregister in onInvisible; EventBus throws if a subscriber
        // registers twice, so the two calls must stay balanced.
        EventBus.getDefault().register(this)
        isChooseDevices = false
        pageVisible = true
        //如果蓝牙没有打开,波浪需要隐藏
        if (!mBlueManage.isBlueOpen()) {
            view?.findViewById<ConstraintLayout>(R.id.wave_view_fg)?.setVisible(false)
        }
        setUpObserver()
        // On the first visibility no scan starts here, since onCreated already began one when
        // Bluetooth is open.
        if (!initialVisible && mBlueManage.isBlueOpen()) {
            count++
            viewModel.scan()
        }

        // The icon is set to connected only when the stored wear device is actually connected, and
        // to not-connected only when none is stored; a stored but disconnected device leaves the
        // icon as it was.
        mBlueManage.connWearDevice?.let {
            it.bleDevice?.let {   conenctDevice ->
                if (mBlueManage.isConnected(conenctDevice))
                    getView()?.findViewById<View>(R.id.ll_heartwear)?.findViewById<ImageView>(R.id.iv_wear_device)?.load(
                        R.mipmap.wear_device_connected)
            }
        }
        if (mBlueManage.connWearDevice == null) {
            getView()?.findViewById<View>(R.id.ll_heartwear)?.findViewById<ImageView>(R.id.iv_wear_device)?.load(R.mipmap.wear_device_not_connect)
        }
    }

    override fun onInvisible() {
        super.onInvisible()
        // count > 0 means a scan began since the last hide, so only then is scanning cancelled and
        // the counter reset.
        if (count > 0) {
            timer?.cancel()
            count = 0
            viewModel.cancelScan()
        }
        viewModel.devicesLiveData.removeObservers(this)
        viewModel.blueState.removeObservers(this)
        viewModel.wearDeviceLiveData.removeObservers(this)
        pageVisible = false
        EventBus.getDefault().unregister(this)
    }

    override fun onStart() {
        super.onStart()
    }


    private var count = 0
    /**
     * Delivered on the main thread, and only between onVisible and onInvisible while the fragment
     * is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveMsg(message: EventMessage) {
        // 扫描设备
        if (message.type == 1) {
            // Type 1 asks for a fresh scan: the chosen-device flag and the manager's stored device
            // are cleared first, so the next results can fill the panel again.
            isChooseDevices = false
            FSBlueManager.getInstance().connBlueDevice = null
            // The one-second delay runs on a new Timer thread; runOnUiThread returns the scan to
            // the main thread, and activity?. skips it if the fragment has been detached.
            Timer().schedule(object : java.util.TimerTask() {
                override fun run() {
                    activity?.runOnUiThread {
                        count++
                        viewModel.scan()
                    }
                }
            }, 1000)
        }
    }

}
