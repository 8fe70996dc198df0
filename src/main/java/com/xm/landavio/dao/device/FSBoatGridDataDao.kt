/*
 * Rowing metric grid with eight cells built from three arrays that match by position. setData
 * fills the cells by title id from FSBicycleDeviceData, the same class the bicycle grid reads,
 * including its count. Units are not tracked here: setIsMile does nothing, so the distance title
 * stays k_distance.
 */
package com.xm.landavio.dao.device

import android.content.Context

import com.xm.blue.data.FSBaseDeviceData
import com.xm.blue.data.FSBicycleDeviceData
import com.xm.landavio.R
import com.xm.landavio.data.device.FSSportGridIconData
import com.xm.landavio.inter.FSDeviceGridDataInterface

class FSBoatGridDataDao(context: Context) : FSBaseGridDataDao(), FSDeviceGridDataInterface {

    /**
     * Matches by position with unSelectedImageIds and boatTitles; keep all three arrays the same
     * length and order.
     */
    var selectedImageIds = intArrayOf(
        R.mipmap.graph_pace_count_selected,
        R.mipmap.graph_time_selected,
        R.mipmap.graph_distance_selected,
        R.mipmap.graph_frequency_selected,
        R.mipmap.graph_calories_selected,
        R.mipmap.graph_speed_selected,
        R.mipmap.graph_av_speed_selected,
        R.mipmap.graph_power_selected,
    )

    var unSelectedImageIds = intArrayOf(
        R.mipmap.graph_pace_count_un,
        R.mipmap.graph_time_un,
        R.mipmap.graph_distance_un,
        R.mipmap.graph_frequency_un,
        R.mipmap.graph_calories_un,
        R.mipmap.graph_speed_un,
        R.mipmap.graph_av_speed_un,
        R.mipmap.graph_power_un
    )

    /**
     * Only a direct assignment changes this, so otherwise getIsMile returns false.
     */
    var isMileUnit = false;

    var boatTitles = intArrayOf(
        R.string.count,
        R.string.it_takes,
        R.string.k_distance,
        R.string.frequency,
        R.string.k_calorie,
        R.string.speed,
        R.string.average_speed,
        R.string.power
    )

    init {
        list.clear()
        initList(
            context = context,
            selectedImageIds = selectedImageIds,
            unSelectedImageIds = unSelectedImageIds,
            titles = boatTitles
        )
    }

    override fun getGridList(): MutableList<FSSportGridIconData> {
        return list
    }

    override fun setData(data: FSBaseDeviceData): MutableList<FSSportGridIconData> {
        // Only FSBicycleDeviceData fills the values; any other type returns the list unchanged.
        if (data is FSBicycleDeviceData) {
            list.forEach {
                val titleId = it.titleId
                it.value = getValue(data, titleId!!)
            }

        }
        return list
    }

    /**
     * An id with no match gives an empty string.
     */
    fun getValue(bicycle: FSBicycleDeviceData, titleId: Int): String {
        return when (titleId) {
            R.string.count -> bicycle.count.toString()
            R.string.it_takes -> bicycle.timeStr
            R.string.k_distance -> bicycle.distanceStr
            R.string.frequency -> bicycle.frequency.toString()
            R.string.speed -> bicycle.speedStr
            R.string.k_calorie -> bicycle.calorieStr
            R.string.average_speed -> bicycle.averageSpeed.toString()
            R.string.power -> bicycle.watt.toString()
            else -> ""
        }
    }

    /**
     * Leaves isMileUnit and every title as they are.
     */
    override fun setIsMile(mile: Boolean) {
    }

    override fun getIsMile(): Boolean {
        return isMileUnit
    }
}
