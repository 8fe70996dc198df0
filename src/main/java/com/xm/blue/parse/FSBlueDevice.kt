/*
 * Holds one Bluetooth fitness device's identity, version and connection details, and derives its
 * sport category from the numeric type code through the type setter. Parceling writes one int
 * marker and reads it back without using it, so a device recreated from a Parcel starts with every
 * field at its default rather than copying these values.
 */
package com.xm.blue.parse

import android.os.Parcel
import android.os.Parcelable
import com.clj.fastble.data.BleDevice
import com.xm.blue.constant.FSConnectState
import com.xm.blue.constant.FSSportType

class FSBlueDevice(): Parcelable {

    private constructor(parcel: Parcel) : this() {
        parcel.readInt()
    }

    var mac: String?=null // 蓝牙MAC地址
    var name: String?=null  // 设备型号
    var netName: String?=null  // 设备型号
    var model: Long?=null  // 设备型号id
    var brand: String?=null  // 设备厂商
    var deviceModel: String?=null
    var modelManufacturer: String?=null  // 设备制造商
    var factoryId: Long?=null  // 设备厂商id
    var deviceId: Long?=null  // 设备id
    var serial: Long?=null  // 序列号
    /**
     * The initializer 0 goes straight to the backing field without running this setter, so
     * deviceType stays null until type is assigned. For example, type = 2 gives BICYCLE, while
     * type = 5 leaves deviceType at whatever it held before.
     */
    var type: Long = 0
        set(value) {
            field = value
            // 未知类型时保留原有设备类型
            deviceType = when(value.toInt()) {
                0 -> FSSportType.TREAD
                1 -> FSSportType.ELLIPTICAL
                2 -> FSSportType.BICYCLE
                3 -> FSSportType.BOAT
                6 -> FSSportType.ROPE
                8 -> FSSportType.AbdominalWheel
                10 -> FSSportType.MechanicalTreadmill
                100 -> FSSportType.WAREHEART
                else -> deviceType
            }
        }
    var deviceType: FSSportType? = null // 设备类型
    var softwareVersion: String?=null  //软件版本
    var hardwareVersion:String?=null  // 硬件版本
    var rssi: Int = 0 // 信号强度
    var netImage: String?=null
    var enableNotifySuccess: Boolean = false // 蓝牙已启用通知
    var stateSuccess: Boolean = false // 蓝牙状态获取成功
    var dataArray: ByteArray? = null // 数据
    var bleDevice: BleDevice? = null // BleDevice蓝牙对象
    var connectState: FSConnectState? = null // 连接状态


    fun resetData() {

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds a Parcelable's creator through a static field named CREATOR, which naming the
     * companion object CREATOR provides.
     */
    companion object CREATOR : Parcelable.Creator<FSBlueDevice> {
        override fun createFromParcel(parcel: Parcel): FSBlueDevice {
            return FSBlueDevice(parcel)
        }

        override fun newArray(size: Int): Array<FSBlueDevice?> {
            return arrayOfNulls(size)
        }
    }


}
