/*
 * Binds a program card with a rounded image of radius 15, plus its title and tag text, each set
 * only when present.
 */
package com.xm.landavio.adapter

import android.widget.ImageView
import androids.indira.dev.AppAdapter
import androids.indira.dev.loadRadius
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xm.landavio.R
import com.xm.landavio.data.program.FSAllProgramData
import com.xm.landavio.util.DeviceUtils

class RopeGradeAdapter : AppAdapter<FSAllProgramData>(R.layout.item_all_mode) {
    override fun convert(holder: BaseViewHolder, item: FSAllProgramData) {
        // A null image loads nothing. An empty image falls back to the default free image for
        // dtype, and 0 is used when dtype is null.
        item.image?.let {
            if (it.isNotEmpty()){
                holder.getView<ImageView>(com.landavio.R.id.rv_program)
                    .loadRadius(item.image, 15)
            }else{
                val deviceFreeImage = DeviceUtils.Utils.getDeviceFreeImage(item.dtype ?: 0)
                holder.getView<ImageView>(com.landavio.R.id.rv_program)
                    .loadRadius(deviceFreeImage, 15)
            }
        }

        item.title?.let {
            holder.setText(R.id.tv_title, it)
        }
        item.tag?.let {
            holder.setText(com.landavio.R.id.tv_sub_title, it)
        }
    }
}
