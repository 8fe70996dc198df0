/*
 * Holds the data behind a device choosing and information screen: a grid item list taken from the
 * device repository, and a fixed table of ten label and value rows describing one device. The
 * labels are read from string resources the first time the table is accessed, and every value
 * starts empty. initDeviceInformation fills the descriptive rows from an FSBlueDevice, and
 * setTreadMaxSpeedSlope fills the speed and slope range rows. Both methods write rows by position,
 * so the order of rows in the table is part of their contract.
 */
package com.xm.landavio.model.device

import com.xm.blue.data.FSTreadDeviceData
import com.xm.blue.parse.FSBlueDevice
import com.xm.landavio.R
import com.xm.landavio.api.repository.DeviceRepository
import com.xm.landavio.base.FSBaseViewMode
import com.xm.landavio.data.device.FSDeviceInformationItemData
import com.xm.landavio.data.view.FSDeviceGridItem
import com.xm.landavio.util.DeviceUtils

class FSDeviceChooseModel : FSBaseViewMode() {
    /**
     * Set only by initItems, so reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var items: List<FSDeviceGridItem>

    /**
     * Whole device data
     */
    val deviceTreadInformationItems by lazy {
        // Built once on first access; rows 3 and 4 are written by setTreadMaxSpeedSlope and every
        // other row by initDeviceInformation, so inserting or reordering entries shifts what those
        // indices update.
        arrayListOf(
            FSDeviceInformationItemData(
                getString(R.string.type),
                ""
            ),
            FSDeviceInformationItemData(
                getString(R.string.brand),
                ""
            ),
            FSDeviceInformationItemData(
                getString(R.string.k_blue_name),
                ""
            ),
            /**
             * Speed range
             */
            FSDeviceInformationItemData(
                getString(R.string.speed), ""
            ),
            /**
             * Slope range
             */
            FSDeviceInformationItemData(
                getString(R.string.k_simplebevel),
                ""
            ),
            FSDeviceInformationItemData(
                getString(R.string.k_manu_facturer),
                ""
            ),
            FSDeviceInformationItemData(
                getString(R.string.k_device_model),
                ""
            ),
            FSDeviceInformationItemData(
                getString(R.string.k_device_mode_name),
                ""
            ),
            FSDeviceInformationItemData(
                getString(R.string.k_device_version),
                ""
            ),
            FSDeviceInformationItemData(
                getString(R.string.k_version_software), ""
            )
        )
    }

    override fun onCreate() {
        super.onCreate()
    }

    fun initItems() {
        items = DeviceRepository.get().deviceIcons
    }

    fun setTreadMaxSpeedSlope(tread: FSTreadDeviceData) {
        // Writes the maximum before the minimum, so maxSpeed 12 and minSpeed 1 give "12~1"; each
        // value appears in its toString form.
        deviceTreadInformationItems[3].value = "%s~%s".format(tread.maxSpeed, tread.minSpeed)
        deviceTreadInformationItems[4].value = "%s~%s".format(tread.maxSlope, tread.minSlope)
    }

    fun initDeviceInformation(device: FSBlueDevice?) {
        // A null device leaves every row with its previous value.
        device?.let {
            val type = it.type.toInt()
            // An unknown type leaves row 0 unchanged; a known type with no deviceNames entry makes
            // the !! throw NullPointerException.
            if (DeviceUtils.types.contains(type)) {
                deviceTreadInformationItems[0].value =
                    context.getString(DeviceUtils.deviceNames[type]?.toInt()!!)
            }
            // Null fields become empty strings, so a row never shows "null".
            deviceTreadInformationItems[1].value = it.brand ?: ""
            deviceTreadInformationItems[2].value = it.netName ?: ""
            deviceTreadInformationItems[5].value = it.modelManufacturer ?: ""
            deviceTreadInformationItems[6].value = it.deviceModel ?: ""
            deviceTreadInformationItems[7].value = it.name ?: ""
            deviceTreadInformationItems[8].value = it.softwareVersion ?: ""
            deviceTreadInformationItems[9].value = it.hardwareVersion ?: ""
        }
    }
}
