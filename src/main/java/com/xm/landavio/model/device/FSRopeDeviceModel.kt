package com.xm.landavio.model.device

import androidx.lifecycle.MutableLiveData
import com.clj.fastble.data.BleDevice
import com.xm.blue.constant.FSDeviceStatus
import com.xm.blue.device.FSRopeDevice
import com.xm.landavio.dao.record.FSSaveTempRecordData
import com.xm.landavio.dao.record.clearData
import com.xm.landavio.dao.record.saveData
import com.xm.landavio.data.record.FSRecordDetail
import com.xm.landavio.inter.FSDeviceModelInterface
import java.util.Timer
import java.util.TimerTask

/**
 * 跳绳设备: the rope's live data, its free/pause/recover/stop commands and the workout record.
 */
class FSRopeDeviceModel : FSDeviceModel(), FSDeviceModelInterface {

    var ropeDevice: FSRopeDevice? = null
        set(value) {
            if (value != null) {
                bleDevice = value.blue.bleDevice
            }
            field = value
        }

    var ropeDeviceLiveData = MutableLiveData<FSRopeDevice>()

    override fun enableDirectNotify(bleDevice: BleDevice) {
        // Each notify setup starts a fresh record.
        recordData = FSRecordDetail()
        recordData?.initData()
        mBlueManager.enableNotify(
            bleDevice,
            { },
            {
                startTimerWrite()
            },
            {
                it?.let { bs ->
                    ropeDevice?.let { device ->
                        device.parse(bs)
                        saveData()
                        if (device.currentStatus == FSDeviceStatus.RopeEND) {
                            stopLiveData.postValue(true)
                        }
                        ropeDeviceLiveData.postValue(device)
                    }
                }
            }
        )
    }

    /**
     * Every 500 ms: a queued one-off command first, otherwise the command list once and then its
     * last command (the status request) over and over.
     */
    override fun startTimerWrite() {
        timer = Timer()
        timer?.schedule(object : TimerTask() {
            override fun run() {
                val ble = bleDevice ?: return
                ropeDevice?.let {
                    val cmd = it.currentCMDS
                    if (cmd != null) {
                        mBlueManager.write(ble, cmd)
                        it.currentCMDS = null
                    } else {
                        mBlueManager.write(ble, it.CMDs[cmdIndex])
                        if (cmdIndex < it.CMDs.size - 1) {
                            cmdIndex++
                        }
                    }
                }
            }
        }, 0, 500)
    }

    fun pause() {
        ropeDevice?.let { it.currentCMDS = it.pauseCMD }
    }

    fun recover() {
        ropeDevice?.let { it.currentCMDS = it.recoverCMD }
    }

    fun turnOff() {
        ropeDevice?.let { it.currentCMDS = it.endCMD }
    }

    override fun clearData() {
        recordData?.let { saveData.clearData() }
    }

    val saveData by lazy { FSSaveTempRecordData() }

    override fun saveData() {
        val device = ropeDevice ?: return
        recordData?.let {
            val data = device.deviceData
            it.create_time = data.create_time.toInt()
            it.runtime = data.time
            it.stepcount = data.count
            it.calories = data.calorieStr
            it.interruptTime = data.interruptTime.toString()
            it.maxContinueSkip = data.continueCount.toString()
            data.resultMaxFrequncy = maxOf(data.resultMaxFrequncy, data.countFrequency())
            it.maxFrequency = data.resultMaxFrequncy.toString()
            it.ropeMuAr = data.ropeDataArr
            it.type = device.blue.deviceType?.value ?: 0
            it.m_name = device.blue.netName ?: device.blue.name ?: device.blue.brand ?: ""
            it.model_image = device.blue.netImage ?: ""
            it.device = mBlueManager.connBlueDevice?.model ?: 0L
            saveData.saveData(it)
        }
    }
}
