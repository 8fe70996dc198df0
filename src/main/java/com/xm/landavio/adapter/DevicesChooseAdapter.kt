/*
 * Binds each device grid item to a selectable tile: an icon, a name from a string resource, and a
 * background and text color that switch when the item is selected.
 */
package com.xm.landavio.adapter

import android.graphics.Color
import android.widget.ImageView
import androids.indira.dev.AppAdapter
import androids.indira.dev.load
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xm.landavio.R
import com.xm.landavio.data.view.FSDeviceGridItem

/**
 *FSDeviceGridChooseFragment中的设备信息适配器
 */
class DevicesChooseAdapter : AppAdapter<FSDeviceGridItem>(
    R.layout.item_device_choose
){
    override fun convert(holder: BaseViewHolder, item: FSDeviceGridItem) {
        holder.run {
            //查找id是iv_icon的imageview进行设置图片
            getView<ImageView>(R.id.iv_icon).load(item.icon)
            //获取item的title,转化成string显示
            item.title?.let {
                holder.setText(R.id.tv_name,
                    context.getString(it)
                )
            }

            // The unselected defaults are assigned on every bind, so a recycled tile that was
            // selected returns to the white shadowed background and gray text.
            var background = R.drawable.white_radius_shadow_5
            var textColor = Color.parseColor("#666666")
            //当前item被选中
            if (item.selected) {
                //设置背景
                background = R.drawable.device_shade_shape_red6
                //设置文字
                textColor = Color.parseColor("#FFFFFF")
                // For a selected item, this icon replaces the normal icon loaded above. An
                // unselected item reloads the normal icon on each bind.
                holder.getView<ImageView>(R.id.iv_icon).load(item.selectedIcon)
            }
            setBackgroundResource(R.id.bg, background)
            setTextColor(R.id.tv_name, textColor)
        }
    }

}
