/*
 * Fills a ranking row with the rank number from item.index colored by rank, a circular avatar, the
 * nickname and the distance from realDistance().
 */
package com.xm.landavio.adapter

import android.graphics.Color
import android.widget.ImageView
import androids.indira.dev.AppAdapter
import androids.indira.dev.loadCircle
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xm.landavio.R
import com.xm.landavio.data.user.FSUserRandomRank

class UserRandomAdapter : AppAdapter<FSUserRandomRank>(R.layout.item_user_random) {


    override fun convert(holder: BaseViewHolder, item: FSUserRandomRank) {

        val pos = item.index

        holder.setText(R.id.tv_index, pos.toString())

        // Ranks 1, 2 and 3 each get their own text color. Every other index keeps the default
        // color set here.
        var color = Color.parseColor("#FFFFFF")
        when (pos) {
            1 -> {
                color = Color.parseColor("#F7BF11")
            }
            2 -> {
                color = Color.parseColor("#A9BBC4")

            }
            3 -> {
                color = Color.parseColor("#BD8A72")
            }
        }
        holder.setTextColor(R.id.tv_index, color)

        holder.getView<ImageView>(com.landavio.R.id.iv_icon).let {
            // The avatar loads only when image is non-null, so a row without one keeps the image
            // previously shown in that view.
            item.image?.let { url -> it.loadCircle(url = url) }
        }

        // A null nickname skips setText, so a reused row keeps its previous name.
        item.nickname?.let {
            holder.setText(R.id.tv_nickname, it)

        }

        item.realTimeDistance.let {
            // The shown value is realDistance() turned to text with toString().
            var distance = item.realDistance()
            holder.setText(com.landavio.R.id.tv_distance, distance.toString())

        }

    }


}
