/*
 * Fills each device-information row with the item's title and value in two text views, set on
 * every bind.
 */
package com.xm.landavio.adapter

import androids.indira.dev.AppAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xm.landavio.R
import com.xm.landavio.data.device.FSDeviceInformationItemData

//设备信息 适配器
class DeviceInformationAdapter : AppAdapter<FSDeviceInformationItemData>(R.layout.item_device_information){
    override fun convert(holder: BaseViewHolder, item: FSDeviceInformationItemData) {
        holder.setText(R.id.tv_item_title, item.title)
        holder.setText(R.id.tv_item_value, item.value)
    }
}
