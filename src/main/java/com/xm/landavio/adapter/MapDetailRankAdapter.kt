/*
 * Fills one row of a route ranking with a circular avatar, the nickname, the run time and the rank
 * number. A null nickname or run time leaves that view's current text unchanged.
 */
package com.xm.landavio.adapter

import android.widget.ImageView
import androids.indira.dev.AppAdapter
import androids.indira.dev.loadCircle
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xm.landavio.R
import com.xm.landavio.data.map.FSRouteRankData

class MapDetailRankAdapter : AppAdapter<FSRouteRankData>(R.layout.item_map_rank) {
    override fun convert(holder: BaseViewHolder, item: FSRouteRankData) {
        holder.getView<ImageView>(com.landavio.R.id.iv_icon).loadCircle(item.image)
        item.nickname?.let { holder.setText(com.landavio.R.id.tv_name, it) }
        item.runtime?.let { holder.setText(R.id.tv_map_time, it) }
        // `index` is turned into a String first, because an Int passed to `setText` would be read
        // as a string resource id.
        holder.setText(com.landavio.R.id.tv_serial, item.index.toString())
    }
}
