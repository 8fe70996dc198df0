package com.xm.landavio.adapter

import android.widget.ImageView
import androids.indira.dev.AppAdapter
import androids.indira.dev.load
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xm.landavio.R

class WorkoutWordAdapter : AppAdapter<String>(R.layout.item_word_tip) {

    /**
     * Applies to every row and takes effect on the next bind.
     */
    var ifWrong = false

    override fun convert(holder: BaseViewHolder, item: String) {

        holder.setText(R.id.tv_wk_word_detail, item)
        // When false, the bind clears the tip background, so a reused row drops the icon.
        if (ifWrong) {
            holder.getView<ImageView>(R.id.iv_wk_tip_bg)?.load(R.mipmap.icon_no_intend)
        } else {
            holder.getView<ImageView>(R.id.iv_wk_tip_bg)?.setImageDrawable(null)
        }

    }
}
