/*
 * Binds a route item into a hot-route card. It loads the cover image with 5 dp rounded corners and
 * shows the start and end names, each cut to 15 characters. The subtitle gives the distance
 * followed by the travel time.
 */
package com.xm.landavio.adapter

import androids.indira.dev.AppAdapter
import androids.indira.dev.loadRadius
import androids.indira.ktx.ext.dp2px
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xm.landavio.R
import com.xm.landavio.data.program.FSMapRouteData

class HotRouteAdapter : AppAdapter<FSMapRouteData>(R.layout.item_hot_route) {
    override fun convert(holder: BaseViewHolder, item: FSMapRouteData) {
        loadRadius(holder.getView(R.id.iv_route_bg), item.image, dp2px(context,5f))

        var startName = item.start_name
        // A null name skips `setText`, so the view keeps whatever text it already had. A name
        // longer than 15 characters keeps its first 15 and gets "..." added, so a 20-character
        // name is shown as 18 characters.
        if (startName != null) {
            if (startName.length > 15) {
                startName = startName.substring(0, 15)
                startName += "..."
            }
            holder.setText(R.id.tv_start, startName)
        }

        var endName = item.end_name
        if (endName != null) {
            if (endName.length > 15) {
                endName = endName.substring(0, 15)
                endName += "..."
            }
            holder.setText(R.id.tv_end, endName)
        }

        val stringBuilder =  "${item.distance}${context.getString(R.string.kilometers)}"

        // Hours appear only when `hour` is above zero. For example, hour 1 and minute 20 gives
        // "distance · 1 hour 20 minutes", while hour 0 and minute 40 gives "distance · 40
        // minutes".
        val subTitle = if (item.hour > 0) {
            stringBuilder + " · ${item.hour} " + context.getString(R.string.hour) + " ${item.minute} " + context.getString(R.string.minutes)
        } else {
            stringBuilder + " · ${item.minute} " + context.getString(R.string.minutes)
        }

        holder.setText(com.landavio.R.id.tv_sub_title, subTitle)
    }

}
