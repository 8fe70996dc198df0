/*
 * Shows details of the machine the app is connected to, in a one-column list built from the
 * device-choose model. Once the notify channel is enabled and notify succeeds, the code reads
 * version fields into the shared connBlueDevice object. On notified data, it parses tread speed
 * and slope into the model. After each read or parse, the model's items are rebuilt and the whole
 * adapter is refreshed. The loading dialog opened by asLoading closes when the read with code 3
 * arrives. The top back button disconnects and finishes.
 */
package com.xm.landavio.ui.device

import android.os.Bundle
import android.view.KeyEvent
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androids.indira.dev.load
import androids.indira.habit.lifecycle.createVM
import androids.indira.ktx.ext.click
import androids.indira.ktx.ext.setVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.clj.fastble.data.BleDevice
import com.xm.blue.FSBlueManager
import com.xm.blue.FSDeviceManager
import com.xm.blue.constant.FSSportType
import com.xm.blue.device.FSTreadDevice
import com.xm.landavio.R
import com.xm.landavio.adapter.DeviceInformationAdapter
import com.xm.landavio.base.FSBaseActivity
import com.xm.landavio.ext.asLoading
import com.xm.landavio.manage.FSSportManage
import com.xm.landavio.model.device.FSDeviceChooseModel
import com.xm.landavio.model.device.FSScanModel
import com.xm.landavio.model.device.OnConnectedSuccess
import com.xm.landavio.model.device.OnNotifyDataChange
import com.xm.landavio.model.device.OnNotifySuccess

/**
 * Reads the connected device's version fields and shows them, with tread speed and slope data, in
 * a list.
 */
class DeviceInformationActivity :
    FSBaseActivity<FSScanModel>() {

    /**
     * Created on first use and kept for the activity's lifetime.
     */
    val mAdapter by lazy {
        DeviceInformationAdapter()
    }

    /**
     * Set by createVM near the start of onCreated; reading it before then throws.
     */
    lateinit var mDeviceModel: FSDeviceChooseModel

    override fun bindLayoutID(): Int {
        return R.layout.activity_device_information
    }

    override fun onCreated(savedInstanceState: Bundle?, extras: Bundle?) {

        FSSportManage.getInstance().cancelSave = false

        mDeviceModel = createVM(this, FSDeviceChooseModel::class.java)

        topItemClick()

        // The machine shown is the one the app is connected to.
        val selectedDevice = FSBlueManager.getInstance().connBlueDevice
        // Called first with the device, which may be null, so the list has items before any read;
        // it is called again after every read.
        mDeviceModel.initDeviceInformation(selectedDevice)

        // Already connected: enabling its notify channel starts the reads below.
        selectedDevice?.let {
            it.bleDevice?.let { ble -> viewModel.enableNotify(ble) }
            findViewById<ImageView>(R.id.iv_information_device).load(it.netImage)
        }

        // A one-column grid, so items stack as a plain vertical list.
        findViewById<RecyclerView>(R.id.rv_information).layoutManager = GridLayoutManager(this, 1)
        findViewById<RecyclerView>(R.id.rv_information).adapter = mAdapter
        mAdapter.setList(mDeviceModel.deviceTreadInformationItems)

        mAdapter.notifyDataSetChanged()

        asLoading(getString(R.string.loading)) {

            // Enables notify for whichever device the manager holds at that moment, not the
            // selectedDevice captured earlier.
            this@DeviceInformationActivity.OnConnectedSuccess {
                FSBlueManager.getInstance().connBlueDevice?.bleDevice?.let {
                    //使能 通知 通道
                    viewModel.enableNotify(it)
                }

            }

            this@DeviceInformationActivity.OnNotifySuccess {

                if (selectedDevice != null) {
                    // Unlike the enable step above, this asserts that bleDevice is non-null and
                    // throws if it is missing.
                    val bleDevice: BleDevice = selectedDevice.bleDevice!!
                    //查询各种版本的数据
                    FSBlueManager.getInstance().read(bleDevice) { err, value ->

                        when (err) {
                            // The callback's first argument picks the field: 0 is model, 1
                            // manufacturer, 2 software and 3 hardware version; any other code only
                            // triggers the rebuild below.
                            0 -> selectedDevice.deviceModel = value
                            1 -> selectedDevice.modelManufacturer = value
                            2 -> selectedDevice.softwareVersion = value
                            // Code 3 closes the loading dialog, stores the hardware version and
                            // asks the tread device for its speed and slope range.
                            3 -> {
                                dismiss()
                                selectedDevice.hardwareVersion = value
                                val fsTreadDevice: FSTreadDevice =
                                    FSDeviceManager.getInstance().create(
                                        selectedDevice, FSSportType.TREAD
                                    ) as FSTreadDevice
                                fsTreadDevice.getSpeedAndSlopeRange()
                            }
                        }
                        // Runs for every code, so the list reflects each field as soon as it
                        // arrives.
                        mDeviceModel.initDeviceInformation(selectedDevice)
                        //更新recycleView
                        mAdapter.notifyDataSetChanged()

                    }
                }

            }

            // Does nothing when no device was connected as the screen was created, since
            // selectedDevice is captured once.
            this@DeviceInformationActivity.OnNotifyDataChange { data ->

                selectedDevice?.let {

                    // 获取 设备管理器
                    val fsTreadDevice = FSDeviceManager.getInstance()
                        .create(it, FSSportType.TREAD) as FSTreadDevice
                    // Parses the notified data into deviceData before max speed and slope are
                    // set.
                    fsTreadDevice.parse(data)
                    // Takes max speed and slope from the device data just parsed from this
                    // notification.
                    mDeviceModel.setTreadMaxSpeedSlope(fsTreadDevice.deviceData)
                    mAdapter.notifyDataSetChanged()
                }


            }

        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears mLoading after the base class has finished its own destroy handling.
        mLoading = null
    }

    /**
     * Returns true for back, so back only disconnects and never finishes the activity.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        //监听手机返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            disconnectDevice()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Sets up the shared top bar: the back button disconnects and finishes, the title is shown and
     * the icon is hidden.
     */
    private fun topItemClick() {
        findViewById<LinearLayout>(R.id.ll_go_back).click {
            disconnectDevice()
            finish()
        }

        findViewById<LinearLayout>(R.id.ll_top).setVisible(true)
        findViewById<TextView>(R.id.tv_top_title).setVisible(true)
        findViewById<ImageView>(R.id.top_icon).setVisible(false)
        findViewById<TextView>(R.id.tv_top_title).text = getString(R.string.k_device_informaiton)

    }


}
