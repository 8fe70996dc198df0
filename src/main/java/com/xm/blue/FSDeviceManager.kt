/*
 * Keeps one shared device object per device family and hands it out by sport type. create maps
 * TREAD to the tread device. It maps BICYCLE, BOAT, ELLIPTICAL and MechanicalTreadmill to the
 * bicycle device, and ROPE and AbdominalWheel to the rope device. Each device is built lazily from
 * the Bluetooth device passed on first use. Any other type resets the data of every device built
 * so far and yields null.
 */
package com.xm.blue

import com.xm.blue.constant.FSSportType
import com.xm.blue.device.FSBicycleDevice
import com.xm.blue.device.FSRopeDevice
import com.xm.blue.device.FSTreadDevice
import com.xm.blue.inter.FSCommonDevice
import com.xm.blue.parse.FSBlueDevice
import java.util.Timer

/**
 * Description:设备管理类
 *
 *一个设备操作的类，管理当前创建的类型管理
 */
class FSDeviceManager private constructor(){
    private var mTreadDevice: FSCommonDevice? = null
    private var mBicycleDevice: FSCommonDevice? = null
    private var mRopeDevice: FSCommonDevice? = null
    var timer: Timer?=null

    /**
     * 保证单例
     */
    companion object {
        @Volatile
        private var single: FSDeviceManager? = null
        @get:JvmName("instance")
        val instance get() = getInstance()

        fun getInstance(): FSDeviceManager {
            // Double-checked locking: the lock is taken only while no instance exists, and
            // @Volatile on the field makes the finished instance visible to other threads.
            return single ?: synchronized(this) {
                single ?: FSDeviceManager().also { single = it }
            }
        }
    }

    /**
     * 按运动类型创建或复用对应的设备
     * blue:当前蓝牙设备
     */
     fun create(blue: FSBlueDevice, type: FSSportType): FSCommonDevice? {
        when (type) {
            FSSportType.TREAD -> {
                // The blue argument is used only here, so later calls get the cached device even
                // when they pass a different blue.
                if (mTreadDevice == null) {
                    mTreadDevice = FSTreadDevice(blue)
                }
                return mTreadDevice
            }

            FSSportType.BICYCLE,
            FSSportType.BOAT,
            FSSportType.ELLIPTICAL,
            FSSportType.MechanicalTreadmill -> {
                if (mBicycleDevice == null) {
                    mBicycleDevice = FSBicycleDevice(blue)
                }
                return mBicycleDevice
            }

            FSSportType.ROPE,
            FSSportType.AbdominalWheel -> {
                if (mRopeDevice == null) {
                    mRopeDevice = FSRopeDevice(blue)
                }
                return mRopeDevice
            }

            else -> {
                // 对于未知的设备类型，重置所有设备
                resetData()
                return null
            }
        }
    }

    /**
     * 重置所有设备的数据
     */
    fun resetData() {
        (mTreadDevice as FSTreadDevice?)?.resetData()
        (mBicycleDevice as FSBicycleDevice?)?.resetData()
        (mRopeDevice as FSRopeDevice?)?.resetData()
    }
}
