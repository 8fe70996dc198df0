/*
 * Builds a stepped line for one chosen parameter from a list of params items. The first item's
 * value starts at x = 0, and at each later item the line rises or falls vertically at the time
 * taken from the item before it.
 */
package com.xm.landavio.dao.chart

import com.github.mikephil.charting.data.Entry
import com.xm.landavio.data.video.ParamsItem
import com.xm.landavio.util.FSDataUtil

/**
 * @desc Maps the params items to stepped chart entries
 */
fun List<ParamsItem>.getParamsEntry(type: ParamType, divideBy60: Boolean = true): MutableList<Entry> {
    // Filled in place; if any step throws, such as a null t, the points added before the failure
    // are still returned.
    val listPoint = mutableListOf<Entry>()
    try {
        for (item in this) {
            // indexOf gives the position of the first equal item, and that position picks the
            // previous item.
            val index = indexOf(item)
            when (index) {
                0 -> {
                    listPoint.add(Entry(0f, item.getValue(type)))
                }

                size -> {
                    val indexNext = get(index - 1) ?: continue
                    val temp =
                        if (divideBy60) FSDataUtil.getFloat(indexNext.t!!.toFloat() / 60f, 2) else FSDataUtil.getFloat(
                            indexNext.t!!.toFloat() / 1f, 2)
                    listPoint.add(Entry(temp, indexNext.getValue(type)))
                }

                else -> {
                    // x is the previous item's t, divided by 60 when divideBy60 is set, then
                    // passed through FSDataUtil.getFloat with 2.
                    val indexNext = get(index - 1) ?: continue
                    val temp =
                        if (divideBy60) FSDataUtil.getFloat(indexNext.t!!.toFloat() / 60f, 2) else FSDataUtil.getFloat(
                            indexNext.t!!.toFloat() / 1f, 2)
                    // Two points at one x draw the vertical step. For example, with t=60 and value
                    // 5, followed by value 8, and divideBy60 set, this gives (1, 5) and then (1,
                    // 8).
                    listPoint.add(Entry(temp, indexNext.getValue(type)))
                    listPoint.add(Entry(temp, item.getValue(type)))
                }
            }
        }
    } catch (ignore: Exception) {
    }

    return listPoint
}
