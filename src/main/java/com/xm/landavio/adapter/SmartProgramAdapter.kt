/*
 * Binds a smart program mode card: a left bar colored by level, the title, a subtitle with section
 * count and duration, and the completion count.
 */
package com.xm.landavio.adapter

import android.graphics.Color
import androids.indira.dev.AppAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xm.landavio.R
import com.xm.landavio.data.program.FSSmartProgramModeData

class SmartProgramAdapter : AppAdapter<FSSmartProgramModeData>(R.layout.item_smart_program_mode) {

    /**
     * Levels 1 to 4 each map to one bar color, and the map is built on the first bind.
     */
    val colorsMap: Map<Int, String> by lazy {
        mapOf(
            1 to "#73C174",
            2 to "#E1EE35",
            3 to "#FF852D",
            4 to "#EE3040",
        )
    }
    override fun convert(holder: BaseViewHolder, item: FSSmartProgramModeData) {
        item.level?.let {
            // A null level or one outside 1..4 skips this call, so the bar keeps its layout color
            // or, in a reused view, the last color set.
            if (it in 1..4){
                holder.setBackgroundColor(R.id.ll_left_bar, Color.parseColor(colorsMap[it]))
            }
        }

        item.title?.let {
            holder.setText(R.id.tv_samrt_title, it)
        }

        // Example: section_num 5 and time 30 produce "5 <section> · <about> 30 <minutes>".
        holder.setText(
            R.id.tv_smart_subtitle, String.format(
                "%s %s · %s %s %s", item.section_num.toString(),
                context.getString(R.string.k_section), context.getString(R.string.k_about),
                item.time.toString(), context.getString(R.string.minutes)
            )
        )

        holder.setText(R.id.tv_smart_count, "${item.complete_num}")

    }
}
