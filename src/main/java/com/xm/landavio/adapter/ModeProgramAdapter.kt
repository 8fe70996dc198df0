/*
 * Binds a program mode card with a rounded background image, a title, and a subtitle of distance,
 * calories and time.
 */
package com.xm.landavio.adapter

import android.widget.ImageView
import androids.indira.dev.AppAdapter
import androids.indira.dev.loadRadius
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xm.landavio.R
import com.xm.landavio.data.program.FSProgramModelData

class ModeProgramAdapter : AppAdapter<FSProgramModelData>(R.layout.item_mode_program) {
    override fun convert(holder: BaseViewHolder, item: FSProgramModelData) {
        // The image is loaded only when it is non-null. The radius of 20 is passed as is, with no
        // dp conversion.
        item.image?.let {
            holder.getView<ImageView>(com.xm.landavio.R.id.iv_mode_bg)?.let { view -> loadRadius(view, it, 20) }
        }

        holder.setText(R.id.tv_mode_title, item.title)
        // When `distance` is null its part becomes empty but the first "·" is still written. For
        // example, calories 120 and time 30 produce "·120kCal·30min" with the units resolved.
        val subTitle = (item.distance?.let { String.format("%s%s",it,context.getString(R.string.kilometers)) } ?: "") +
                "·" + String.format("%s%s",item.calories,context.getString(R.string.kCal)) +
                "·" + String.format("%s%s",item.time,context.getString(R.string.minutes))
        holder.setText(R.id.tv_mode_sub_title, subTitle)
    }
}
