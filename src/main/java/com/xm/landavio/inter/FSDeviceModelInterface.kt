package com.xm.landavio.inter

import com.clj.fastble.data.BleDevice

/**
 * 设备数据管理类
 * */
interface FSDeviceModelInterface {

    /**
     * 直接开启通叫
     * */
    fun enableDirectNotify(bleDevice: BleDevice)

    /**
     * 轮训通叫
     * */
    fun startTimerWrite()

    /**
     * 清理数据
     * */
    fun clearData()

    /**
     * 保存数据
     * */
    fun saveData()
}
