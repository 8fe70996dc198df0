/*
 * Binds a leaderboard row with the avatar loaded as a circle, then nickname, ranking value and
 * position. Each text is set only when its field is non-null.
 */
package com.xm.landavio.adapter

import android.widget.ImageView
import androids.indira.dev.AppAdapter
import androids.indira.dev.loadCircle
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xm.landavio.R
import com.xm.landavio.data.user.FSUserRankItem

class RankUserAdapter : AppAdapter<FSUserRankItem>(R.layout.item_rank) {
    override fun convert(holder: BaseViewHolder, item: FSUserRankItem) {
        holder.getView<ImageView>(com.landavio.R.id.iv_icon).loadCircle(item.image)
        item.nickname?.let {
            holder.setText(com.landavio.R.id.tv_name, it)
        }

        // The value is shown unformatted; the row gives its unit (km) beside it.
        item.value?.let { value ->
            holder.setText(com.landavio.R.id.tv_distance, value.toString())
        }
        // The position is shown as the item gives it, because the adapter does not number rows
        // itself. Rank order therefore depends entirely on the list supplied.
        item.index?.let {
            holder.setText(com.landavio.R.id.tv_serial, it.toString())
        }
    }
}
