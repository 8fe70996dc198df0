/*
 * Lists stored map points, showing each point's uid, latitude and longitude as plain text.
 */
package com.xm.landavio.adapter

import androids.indira.dev.AppAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xm.landavio.R
import com.xm.landavio.database.FSMapPoint

class MapPointAdapter : AppAdapter<FSMapPoint>(R.layout.item_map_point) {
    override fun convert(holder: BaseViewHolder, item: FSMapPoint) {
        // Each number is turned into a String so that `setText` does not treat it as a resource
        // id.
        holder.setText(R.id.column, item.uid.toString())
        holder.setText(R.id.latitude, item.latitude.toString())
        holder.setText(R.id.longtitude, item.longitude.toString())
    }
}
