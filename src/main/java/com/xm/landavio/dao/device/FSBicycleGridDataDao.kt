/*
 * Bicycle metric grid. Construction builds ten cells from three arrays whose entries match by
 * position. setData then fills each cell's value from FSBicycleDeviceData by looking up the cell's
 * title id. The unit flag changes the first cell's title through the bicycleTitles array and the
 * context stored by the base class. getGridList and setData return the same list instance, so
 * callers see updates in place.
 */
package com.xm.landavio.dao.device

import android.content.Context

import com.xm.blue.data.FSBaseDeviceData
import com.xm.blue.data.FSBicycleDeviceData
import com.xm.landavio.R
import com.xm.landavio.data.device.FSSportGridIconData
import com.xm.landavio.inter.FSDeviceGridDataInterface

class FSBicycleGridDataDao(context: Context) : FSBaseGridDataDao(), FSDeviceGridDataInterface {

    /**
     * Position i here, in unSelectedImageIds and in bicycleTitles describes one cell; keep all
     * three arrays the same length and order.
     */
    var selectedImageIds = intArrayOf(
        R.mipmap.graph_distance_selected,
        R.mipmap.graph_time_selected,
        R.mipmap.graph_frequency_selected,
        R.mipmap.graph_speed_selected,
        R.mipmap.graph_calories_selected,
        R.mipmap.graph_match_speed_selected,
        R.mipmap.graph_av_speed_selected,
        R.mipmap.graph_av_match_speed_selected,
        R.mipmap.graph_power_selected,
        R.mipmap.graph_slope_selected,
    )

    var unSelectedImageIds = intArrayOf(
        R.mipmap.graph_distance_un,
        R.mipmap.graph_time_un,
        R.mipmap.graph_frequency_un,
        R.mipmap.graph_speed_un,
        R.mipmap.graph_calories_un,
        R.mipmap.graph_match_speed_un,
        R.mipmap.graph_av_speed_un,
        R.mipmap.graph_av_match_speed_un,
        R.mipmap.graph_power_un,
        R.mipmap.graph_slope_un
    )

    /**
     * 第一个公里对应的文本
     */
    var isMileUnit: Boolean = false
        set(value) {
            // Switching units relabels only the first cell. getValue maps both kilometers and
            // mile to distanceStr, so the shown value stays the same.
            run {
                // This writes into bicycleTitles itself, so a later initList also picks up the new
                // title.
                bicycleTitles[0] = if (value) R.string.mile else R.string.kilometers
                if (list.isNotEmpty()) {
                    list[0].titleId = bicycleTitles[0]
                    mContext?.let {
                        list[0].title = it.getString(bicycleTitles[0])
                    }
                }
            }
            field = value
        }

    var bicycleTitles = intArrayOf(
        R.string.kilometers,
        R.string.k_runtime,
        R.string.frequency,
        R.string.speed,
        R.string.k_calorie,
        R.string.pace,
        R.string.average_speed,
        R.string.average_pace,
        R.string.power,
        R.string.k_simplebevel
    )

    /**
     * Runs after the property initializers declared above it, so the three arrays are already set
     * when initList reads them.
     */
    init {
        list.clear()
        initList(
            context = context,
            selectedImageIds = selectedImageIds,
            unSelectedImageIds = unSelectedImageIds,
            titles = bicycleTitles
        )
    }

    override fun getGridList(): MutableList<FSSportGridIconData> {
        return list
    }

    /**
     * Any other data type leaves every value unchanged; the list is returned either way.
     */
    override fun setData(data: FSBaseDeviceData): MutableList<FSSportGridIconData> {
        if (data is FSBicycleDeviceData) {
            list.forEach {
                val titleId = it.titleId
                // initList sets titleId for every cell it builds, so the non-null assertion holds
                // for those cells.
                it.value = getValue(data, titleId!!)
            }

        }
        return list
    }

    /**
     * An id with no match gives an empty string, so that cell shows blank.
     */
    fun getValue(bicycle: FSBicycleDeviceData, titleId: Int): String {
        return when (titleId) {
            R.string.kilometers -> bicycle.distanceStr
            R.string.mile -> bicycle.distanceStr
            R.string.k_runtime -> bicycle.timeStr
            R.string.frequency -> bicycle.frequency.toString()
            R.string.speed -> bicycle.speedStr
            R.string.k_calorie -> bicycle.calorieStr
            R.string.pace -> bicycle.paceStr.toString()
            R.string.average_speed -> bicycle.averageSpeed.toString()
            R.string.average_pace -> bicycle.averagePace.toString()
            R.string.power -> bicycle.watt.toString()
            R.string.k_simplebevel -> bicycle.slope.toString()
            else -> ""
        }
    }

    /**
     * Goes through the isMileUnit setter, which also updates the first cell's title.
     */
    override fun setIsMile(mile: Boolean) {
        isMileUnit = mile
    }

    override fun getIsMile(): Boolean {
        return isMileUnit
    }
}
