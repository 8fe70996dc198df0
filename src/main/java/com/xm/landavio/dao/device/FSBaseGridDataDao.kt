/*
 * Base for the device metric grids: initList builds one cell for each position from three parallel
 * arrays and selects the first cell.
 */
package com.xm.landavio.dao.device

import android.content.Context

import com.xm.landavio.data.device.FSSportGridIconData

open class FSBaseGridDataDao {
    var list: MutableList<FSSportGridIconData> = mutableListOf();

    /**
     * Kept so a subclass can reload a title after construction.
     */
    var mContext: Context? = null;

    /**
     * 初始化列表：图片 标题
     */
    protected fun initList(context: Context, selectedImageIds: IntArray, unSelectedImageIds: IntArray, titles: IntArray) {
        mContext = context;
        list.clear()
        // The loop length comes from selectedImageIds, so the other two arrays must be at least as
        // long.
        for (i in selectedImageIds.indices) {
            list.add(
                FSSportGridIconData(
                    icon = unSelectedImageIds[i],
                    selectIcon = selectedImageIds[i],
                    title = context.getString(titles[i]),
                    value = "0",
                    i,
                    titleId = titles[i],
                )
            )
        }
        // The first cell is the default selection; empty arrays make this throw.
        list[0].selected = true
    }
}
