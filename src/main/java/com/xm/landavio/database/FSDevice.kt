/*
 * Room entity for the device table, with a unique index on address so no two rows share an
 * address; uid is generated by Room when left at 0.
 */
package com.xm.landavio.database

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * 连接设备
 */
@Entity(tableName = "device", indices = [Index(value = ["address"], unique = true)])
data class FSDevice(
    @PrimaryKey(autoGenerate = true)
    var uid: Int = 0,
    var type: Long = 0,
    var address: String = "",
    var blueName: String = "",
    var rssi: Int = -1000,
    var netImg: String = "",
    var model: String = "",
    var netName: String = "",
    var brand: String = "",
    var isConnected: Boolean = false
) {
    /**
     * Room ignores this secondary constructor. It fills only the scan fields and leaves the
     * others, such as netImg and brand, at their defaults.
     */
    @Ignore
    constructor(type: Long, address: String, blueName: String, rssi: Int, model: String) : this() {
        this.type = type
        this.address = address
        this.blueName = blueName
        this.rssi = rssi
        this.model = model
        this.isConnected = false
    }

    override fun toString(): String {
        return "FSDevice(type=$type, address='$address', uid=$uid " +
                " blueName=$blueName netImage = $netImg)"
    }
}
