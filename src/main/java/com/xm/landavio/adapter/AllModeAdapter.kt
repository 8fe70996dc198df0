/*
 * Binds each program item to a row of item_all_mode, filling the image, title and subtitle views.
 * A null field leaves its view untouched, so a recycled row can keep the previous item's value.
 */
package com.xm.landavio.adapter

import android.widget.ImageView
import androids.indira.dev.AppAdapter
import androids.indira.dev.loadRadius
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xm.landavio.R
import com.xm.landavio.data.program.FSAllProgramData
import com.xm.landavio.util.DeviceUtils

/**
 * All Mode 的 Adapter
 */
class AllModeAdapter : AppAdapter<FSAllProgramData>(R.layout.item_all_mode) {
    override fun convert(holder: BaseViewHolder, item: FSAllProgramData) {
        item.image?.let {
            if (it.isNotEmpty()) {
                holder.getView<ImageView>(R.id.rv_program).loadRadius(item.image, 15)
            } else {
                // An empty image string falls back to a device image chosen by dtype, using 0 when
                // dtype is null. A null image skips both branches.
                val deviceFreeImage = DeviceUtils.getDeviceFreeImage(item.dtype ?: 0)
                holder.getView<ImageView>(R.id.rv_program).loadRadius(deviceFreeImage, 15)
            }
        }

        item.title?.let {
            holder.setText(R.id.tv_title, it)
        }

        item.tag?.let {
            holder.setText(R.id.tv_sub_title, it)
        }
    }
}
