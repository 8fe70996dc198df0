package com.xm.landavio.inter

import com.xm.blue.data.FSBaseDeviceData
import com.xm.landavio.data.device.FSSportGridIconData

/**
 *      des:   计数器,数据表格,根据不同的模式,设置数据
 *      @param data  得到设置后的列表列表数据
 */
interface FSDeviceGridDataInterface {
    fun getIsMile(): Boolean
    fun setIsMile(mile: Boolean)

    /**
     * Returns the grid list built from data for the current mode.
     */
    fun setData(data: FSBaseDeviceData): List<FSSportGridIconData>
    fun getGridList(): List<FSSportGridIconData>
}
