/*
 * Binds a nature scenery video card with a rounded cover image and the video title.
 */
package com.xm.landavio.adapter

import androids.indira.dev.AppAdapter
import androids.indira.dev.loadRadius
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xm.landavio.R
import com.xm.landavio.data.video.FSVideoItemDetail

class NatureVideoAdapter : AppAdapter<FSVideoItemDetail>(R.layout.item_nature_scenery) {

    override fun convert(holder: BaseViewHolder, item: FSVideoItemDetail) {
        loadRadius(holder.getView(R.id.iv_course_bg),item.image,15)
        // A second image view gets the `black_50` drawable, rounded with the same radius of 15 as
        // the cover.
        loadRadius(holder.getView(R.id.iv_course_bg2),R.drawable.black_50,15)
        holder.setText(com.landavio.R.id.tv_name,item.title)
    }
}
