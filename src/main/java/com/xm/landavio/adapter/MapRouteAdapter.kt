/*
 * Binds a route card with a cover image, start and end names, and a subtitle. The subtitle holds
 * the distance, the walking time and the completion count.
 */
package com.xm.landavio.adapter

import androids.indira.dev.AppAdapter
import androids.indira.dev.loadRadius
import androids.indira.ktx.ext.dp2px
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xm.landavio.R
import com.xm.landavio.data.program.FSMapRouteData

class MapRouteAdapter : AppAdapter<FSMapRouteData>(R.layout.item_map_route) {

    override fun convert(holder: BaseViewHolder, item: FSMapRouteData) {
        // The 12.5 dp corner radius is converted to pixels for the current screen before it is
        // passed to `loadRadius`.
        loadRadius(holder.getView(R.id.iv_route_bg), item.image, dp2px(context,12.5f))
        item.start_name?.let { holder.setText(R.id.tv_start, it) }
        item.end_name?.let { holder.setText(R.id.tv_end, it) }
        // The hour part is included only when `hour` is positive. For example, hour 0, minute 35
        // and 12 completions gives "distance km· walk 35 minutes 12 completed".
        if (item.hour > 0) {
            holder.setText(
                R.id.tv_map_subtitle,
                "${item.distance} ${getString(R.string.kilometers)}· ${getString(R.string.k_walk_about)} " +
                "${item.hour} ${getString(R.string.hour)} ${item.minute} ${getString(R.string.minutes)} " +
                "${item.complete_num} ${getString(R.string.completed)}"
            )
        } else {
            holder.setText(
            R.id.tv_map_subtitle,
            "${item.distance} ${getString(R.string.kilometers)}· ${getString(R.string.k_walk_about)} ${item.minute} ${getString(R.string.minutes)} ${item.complete_num} ${getString(R.string.completed)}"
            )
        }
    }

    /**
     * This helper resolves a string resource through the adapter's context so the subtitle
     * template stays short.
     */
    fun getString(id : Int) : String{
        return context.getString(id)
    }
}
