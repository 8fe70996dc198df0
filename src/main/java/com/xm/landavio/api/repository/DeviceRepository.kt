/*
 * Gives one place for device data: a remote device-information lookup that goes through
 * ApiRepository's safeApiCall, and reads and writes on the local device table through FSDeviceDao.
 * It also builds the fixed lists of the six sport types and their grid icons that screens show.
 * deviceDao and application are lazy and chained, so the first DAO call resolves the application
 * through ApplicationModel and then opens AppDatabase. The application must already be available
 * by then. Callers share one instance through the companion Singleton.
 */
package com.xm.landavio.api.repository

import androids.indira.ktx.core.Singleton
import androids.indira.ktx.core.lifecycle.ApplicationModel
import com.lanrevel.refurl.ObjectResult
import com.xm.blue.constant.FSSportType
import com.xm.landavio.FSApplication
import com.xm.landavio.R
import com.xm.landavio.api.ApiRepository
import com.xm.landavio.dao.database.FSDeviceDao
import com.xm.landavio.data.device.FSDeviceInformation
import com.xm.landavio.data.plan.FSCustomerPlanItemData
import com.xm.landavio.data.view.FSDeviceGridItem
import com.xm.landavio.database.AppDatabase
import com.xm.landavio.database.FSDevice

class DeviceRepository : ApiRepository() {

    /**
     * The companion supplies the shared instance. The constructor stays public, so a separate
     * DeviceRepository() would get its own lazy fields.
     */
    companion object : Singleton<DeviceRepository>({
        DeviceRepository()
    })


    /**
     * The four strings go unchanged to service.deviceInfo. Failures come back inside the
     * ObjectResult as handled by safeApiCall, not as exceptions to the caller.
     */
    suspend fun deviceInformation(
        deviceId: String,
        factory: String,
        model: String,
        type: String
    ): ObjectResult<FSDeviceInformation> =
        safeApiCall { service.deviceInfo(deviceId, factory, model, type) }


    /**
     * The vararg array is spread into insertAll, so one call can write several devices. Calling
     * with no arguments passes an empty array.
     */
    suspend fun insertDevice(vararg users: FSDevice) {
        deviceDao.insertAll(*users)
    }

    suspend fun updateDevice(device: FSDevice) {
        deviceDao.updateDevice(device)
    }

    /**
     * Looks up a single stored device by its address string. Whatever the DAO returns for an
     * unknown address is passed straight back.
     */
    suspend fun getDevice(address: String) = deviceDao.getDevice(address)

    suspend fun getAllDevice() = deviceDao.getAll()

    /**
     * Forwards to the DAO query of the same name without filtering anything here.
     */
    suspend fun deleteEmptyMacDevice() {
        deviceDao.deleteEmptyMacDevice()
    }

    /**
     * The first access forces application, then AppDatabase.getInstance; every DAO-backed method
     * above depends on this.
     */
    val deviceDao: FSDeviceDao by lazy {
        AppDatabase.getInstance(application).deviceDao;
    }

    /**
     * 获取本地化的运动类型
     */
    val deviceTypeItems: List<FSCustomerPlanItemData> get() {
        // The getter builds a new list on each read. Its type order matches deviceIcons, so index
        // i refers to the same sport type in both lists.
        return listOf(
            FSCustomerPlanItemData(R.string.treadmill, type = FSSportType.TREAD.value),
            FSCustomerPlanItemData(R.string.elliptic_machine, type = FSSportType.ELLIPTICAL.value),
            FSCustomerPlanItemData(R.string.bicycle, type = FSSportType.BICYCLE.value),
            FSCustomerPlanItemData(R.string.rowing_machine, type = FSSportType.BOAT.value),
            FSCustomerPlanItemData(R.string.rope_skipping, type = FSSportType.ROPE.value),
            FSCustomerPlanItemData(R.string.k_abroller, type = FSSportType.AbdominalWheel.value),
            )

    }

    val deviceIcons: List<FSDeviceGridItem> get() {
        // For every entry, unSelectedIconId and hasDeviceUnSelectedIconId point to the same
        // resource, so those two states look the same.
        return listOf(
            FSDeviceGridItem(
                unSelectedIconId = R.mipmap.icon_tread_unselected,
                freeIconId = R.mipmap.icon_tread_free,
                hasDeviceUnSelectedIconId = R.mipmap.icon_tread_unselected,
                selectIconId = R.mipmap.icon_tread_selected,
                title = R.string.treadmill,
                deviceType = FSSportType.TREAD.value
            ),
            FSDeviceGridItem(
                unSelectedIconId = R.mipmap.icon_elliptic_unselected,
                freeIconId = R.mipmap.icon_elliptic_free,
                hasDeviceUnSelectedIconId = R.mipmap.icon_elliptic_unselected,
                selectIconId = R.mipmap.icon_elliptic_selected,
                title = R.string.elliptic_machine,
                deviceType = FSSportType.ELLIPTICAL.value
            ),
            FSDeviceGridItem(
                unSelectedIconId = R.mipmap.icon_bicycle_unselected,
                freeIconId = R.mipmap.icon_bicycle_free,
                hasDeviceUnSelectedIconId = R.mipmap.icon_bicycle_unselected,
                selectIconId = R.mipmap.icon_bicycle_selected,
                title = R.string.bicycle,
                deviceType = FSSportType.BICYCLE.value
            ),
            FSDeviceGridItem(
                unSelectedIconId = R.mipmap.icon_boat_unselected,
                freeIconId = R.mipmap.icon_boat_free,
                hasDeviceUnSelectedIconId = R.mipmap.icon_boat_unselected,
                selectIconId = R.mipmap.icon_boat_selected,
                title = R.string.rowing_machine,
                deviceType = FSSportType.BOAT.value
            ),
            FSDeviceGridItem(
                unSelectedIconId = R.mipmap.icon_rope_unselected,
                freeIconId = R.mipmap.icon_rope_free,
                hasDeviceUnSelectedIconId = R.mipmap.icon_rope_unselected,
                selectIconId = R.mipmap.icon_rope_selected,
                title = R.string.rope_skipping,
                deviceType = FSSportType.ROPE.value
            ),
            FSDeviceGridItem(
                unSelectedIconId = R.mipmap.icon_abroller_unselected,
                freeIconId = R.mipmap.icon_abroller_free,
                hasDeviceUnSelectedIconId = R.mipmap.icon_abroller_unselected,
                selectIconId = R.mipmap.icon_abroller_selected,
                title = R.string.k_abroller,
                deviceType = FSSportType.AbdominalWheel.value
            )
        )
    }

    val application: FSApplication by lazy {
        // The cast throws a ClassCastException if the registered application is not an
        // FSApplication.
        ApplicationModel.get().requireApplication() as FSApplication
    }

}
