/*
 * Builds the eight treadmill grid tiles and fills in their displayed values from treadmill
 * readings. The constructor pairs each unselected icon, selected icon and title id by index and
 * marks the first tile selected. setData then sets every tile's value through getValue, keyed by
 * the tile's title id. The isMileUnit setter rewrites the first title in both treadTitles and the
 * first tile. Kotlin runs the array property initializers declared below before the constructor
 * body, so the arrays are filled when the loop reads them.
 */
package com.xm.landavio.dao.device

import android.content.Context
import com.xm.blue.data.FSBaseDeviceData
import com.xm.blue.data.FSTreadDeviceData
import com.xm.landavio.R
import com.xm.landavio.data.device.FSSportGridIconData
import com.xm.landavio.inter.FSDeviceGridDataInterface

/**
 * 跑步有氧设备
 */
class FSTreadGridDataDao : FSDeviceGridDataInterface {

    /**
     * getGridList and setData both return this same mutable list, so callers holding it see later
     * value and title changes.
     */
    var list: MutableList<FSSportGridIconData> = ArrayList()

    /**
     * Kept so the isMileUnit setter can resolve the new title text; the setter skips the text
     * update while this is null.
     */
    private var mContext: Context? = null

    constructor( context : Context ){
        this.mContext = context;

        list.clear();
        // The loop is bounded by selectedImageIds, so unSelectedImageIds and treadTitles must be
        // at least as long and in the same order. Each tile starts with value "0".
        for (index in 0..selectedImageIds.size - 1) {
            list.add(FSSportGridIconData(unSelectedImageIds[index], selectedImageIds[index], context.getString(treadTitles[index]), "0", index,treadTitles[index]))
        }
        list.get(0).selected = true
    }

    /**
     * Both distance titles return the same distanceStr, so switching units changes only the label
     * here. A null pace falls back to a zero pace string, and any unlisted title id yields an
     * empty string.
     */
    fun getValue(bicycle: FSTreadDeviceData, titleId: Int): String {
        return when (titleId) {
            R.string.kilometers -> bicycle.distanceStr
            R.string.mile -> bicycle.distanceStr
            R.string.k_runtime -> bicycle.timeStr
            R.string.pace -> bicycle.paceStr ?: "0′0″"

            R.string.k_stride_frequency -> bicycle.strideFrequency()
            R.string.k_calorie -> bicycle.calorieStr
            R.string.step -> bicycle.stepCount.toString()

            R.string.average_speed -> bicycle.averageSpeed.toString()
            R.string.average_pace -> bicycle.averagePace.toString()

            else -> ""
        }

    }

    override fun getGridList(): List<FSSportGridIconData> {
        return list
    }

    override fun setData(data: FSBaseDeviceData): List<FSSportGridIconData> {
        // Data of any other device type leaves the tiles holding their previous values.
        if (data !is FSTreadDeviceData) return list
        val bicycle = data

        list.forEach {
            // Throws if a tile's titleId is null; the constructor always sets it from treadTitles.
            it.value = getValue(bicycle, it.titleId!!)
        }
        return list
    }

    var selectedImageIds = intArrayOf(
            R.mipmap.graph_distance_selected,   //距离里程
            R.mipmap.graph_time_selected,  //时间

            R.mipmap.graph_match_speed_selected,      //配速
            R.mipmap.graph_av_foot_selected,  //步频

            R.mipmap.graph_calories_selected,     //卡路里
            R.mipmap.graph_foot_selected,    //步数

            R.mipmap.graph_av_speed_selected,      //平均速度
            R.mipmap.graph_av_match_speed_selected     //平均配速

    )
    var unSelectedImageIds = intArrayOf(
            R.mipmap.graph_distance_un,   //距离里程
            R.mipmap.graph_time_un,  //时间

            R.mipmap.graph_match_speed_un,      //配速
            R.mipmap.graph_av_foot_un,  //步频

            R.mipmap.graph_calories_un,     //卡路里
            R.mipmap.graph_foot_un,    //步数

            R.mipmap.graph_av_speed_un,      //平均速度
            R.mipmap.graph_av_match_speed_un     //平均配速
    )

    /**
     * Entry 0 is not fixed: the isMileUnit setter swaps it between R.string.kilometers and
     * R.string.mile.
     */
    var treadTitles = intArrayOf(
            R.string.kilometers,     //距离里程
            R.string.k_runtime,     //时间
            R.string.pace,    //配速
            R.string.k_stride_frequency,  //步频
            R.string.k_calorie,   //卡路里
            R.string.step,    //步数
            R.string.average_speed,   //平均速度
            R.string.average_pace     //平均配速

    )

    /**
     * Sets the first title to miles or kilometres to match the flag, in both the array and the
     * first tile.
     */
    var isMileUnit: Boolean = false
        set(_isMileUnit) {
            run {
                // For example, setting true puts R.string.mile at index 0 and on the first tile,
                // and reloads that tile's title text from the context.
                treadTitles[0] = if (_isMileUnit) R.string.mile else R.string.kilometers
                if (list.size > 0) {
                    list[0].titleId = treadTitles[0]
                    if (mContext != null)
                        list[0].title = mContext!!.getString(treadTitles[0])
                }
            }
            field = _isMileUnit
        }

    override fun setIsMile(isMile: Boolean) {
        isMileUnit = isMile
    }

    override fun getIsMile(): Boolean {
        return this.isMileUnit
    }
}
