/*
 * Binds the user's own route into the same `item_map_route` layout used by `MapRouteAdapter`. The
 * subtitle holds only the distance and the time, with no walking label or completion count.
 */
package com.xm.landavio.adapter

import androids.indira.dev.AppAdapter
import androids.indira.dev.loadRadius
import androids.indira.ktx.ext.dp2px
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xm.landavio.R
import com.xm.landavio.data.program.FSMyRouteData

class MyRouteAdapter : AppAdapter<FSMyRouteData>(R.layout.item_map_route) {
    override fun convert(holder: BaseViewHolder, item: FSMyRouteData) {
        loadRadius(holder.getView(R.id.iv_route_bg), item.image, dp2px(context,12.5f))

        item.start_name?.let { holder.setText(R.id.tv_start, it) }
        item.end_name?.let { holder.setText(R.id.tv_end, it) }

        // The hour part appears only when `hour` is positive. For example, hour 2 and minute 5
        // gives "distance km·  2 hour 5 minutes".
        if (item.hour > 0) {
            holder.setText(R.id.tv_map_subtitle, "${item.distance} ${getString(R.string.kilometers)}·  ${item.hour} ${getString(
                    R.string.hour)} ${item.minute} ${getString(R.string.minutes)}")
        } else {
            holder.setText(R.id.tv_map_subtitle, "${item.distance} ${getString(R.string.kilometers)}·  ${item.minute} ${getString(
                R.string.minutes)}")
        }
    }

    /**
     * This helper resolves a string resource through the adapter's context.
     */
    fun getString(id : Int) : String{
        return context.getString(id)
    }
}
