/*
 * Shows map search suggestions from AMap `Tip` objects. Each row displays the suggestion's name
 * and address.
 */
package com.xm.landavio.adapter

import androids.indira.dev.AppAdapter
import com.amap.api.services.help.Tip
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xm.landavio.R

class MapSearchAdapter : AppAdapter<Tip>(R.layout.item_map_search) {
    override fun convert(holder: BaseViewHolder, item: Tip) {
        holder.setText(R.id.tv_point_name, item.name)
        holder.setText(R.id.tv_point_address, item.address)
    }
}
