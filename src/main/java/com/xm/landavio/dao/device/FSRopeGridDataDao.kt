/*
 * Rope metric grid with five cells built from three arrays that match by position. setData fills
 * each cell by title id from FSRopeDeviceData, and calls countFrequency on every update. Units do
 * not apply: setIsMile does nothing.
 */
package com.xm.landavio.dao.device

import android.content.Context

import com.xm.blue.data.FSBaseDeviceData
import com.xm.blue.data.FSRopeDeviceData
import com.xm.landavio.R
import com.xm.landavio.data.device.FSSportGridIconData
import com.xm.landavio.inter.FSDeviceGridDataInterface

class FSRopeGridDataDao(context: Context) : FSBaseGridDataDao(), FSDeviceGridDataInterface {

    /**
     * Matches by position with unSelectedImageIds and ropetTitles; the fifth cell pairs the speed
     * icons with the k_trip_count title.
     */
    var selectedImageIds = intArrayOf(
        R.mipmap.graph_pace_count_selected,
        R.mipmap.graph_time_selected,
        R.mipmap.graph_calories_selected,
        R.mipmap.graph_frequency_selected,
        R.mipmap.graph_speed_selected,
    )

    var unSelectedImageIds = intArrayOf(
        R.mipmap.graph_pace_count_un,
        R.mipmap.graph_time_un,
        R.mipmap.graph_calories_un,
        R.mipmap.graph_frequency_un,
        R.mipmap.graph_speed_un
    )

    /**
     * Stays false unless it is assigned directly.
     */
    var isMileUnit = false;

    var ropetTitles = intArrayOf(
        R.string.count,
        R.string.it_takes,
        R.string.k_calorie,
        R.string.frequency,
        R.string.k_trip_count
    )

    init {
        list.clear()
        initList(
            context = context,
            selectedImageIds = selectedImageIds,
            unSelectedImageIds = unSelectedImageIds,
            titles = ropetTitles
        )
    }

    override fun getGridList(): MutableList<FSSportGridIconData> {
        return list
    }

    override fun setData(data: FSBaseDeviceData): MutableList<FSSportGridIconData> {
        // Any other data type leaves the values unchanged.
        if (data is FSRopeDeviceData) {
            list.forEach {
                val titleId = it.titleId
                it.value = getValue(data, titleId!!)
            }

        }
        return list
    }

    fun getValue(rope: FSRopeDeviceData, titleId: Int): String {
        return when (titleId) {
            R.string.count -> rope.count.toString()
            R.string.it_takes -> rope.timeStr
            R.string.k_calorie -> rope.calorieStr
            // Frequency comes from a call to countFrequency each time setData runs.
            R.string.frequency -> rope.countFrequency().toString()
            // The k_trip_count cell shows interruptTime.
            R.string.k_trip_count -> rope.interruptTime.toString()
            else -> ""
        }
    }

    override fun setIsMile(mile: Boolean) {
    }

    override fun getIsMile(): Boolean {
        return isMileUnit
    }
}
