/*
 * Binds each article to a row showing its title, its read count as text and an image with corner
 * radius 20. Each field is set only when it is non-null.
 */
package com.xm.landavio.adapter

import android.widget.ImageView
import androids.indira.dev.AppAdapter
import androids.indira.dev.loadRadius
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xm.landavio.R
import com.xm.landavio.data.discover.FSArticleItem

/**
 * 文章的适配器
 */
class DiscoverArticleAdapter: AppAdapter<FSArticleItem>(R.layout.item_discover_article){
    override fun convert(holder: BaseViewHolder, item: FSArticleItem) {
        //设置文章的标题
        item.title?.let {
            holder.setText(R.id.tv_title, it)
        }
        //设置文章阅读 数
        item.scan?.let {
            holder.setText(R.id.tv_number, it.toString())
        }
        //设置文章图片
        item.image?.let {
            // A null image leaves the previous picture in a recycled row.
            holder.getView<ImageView>(R.id.iv_article_image).loadRadius(it, 20)
        }
    }
}
