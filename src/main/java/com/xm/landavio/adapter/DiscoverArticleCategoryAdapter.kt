/*
 * Shows each article category as a heading with a see-more button and a nested one-column list of
 * DiscoverArticleAdapter rows. Clicks on see-more and on a nested article are forwarded to
 * itemClickListener, which the host sets. While it is null, clicks are ignored.
 */
package com.xm.landavio.adapter

import android.view.View
import androids.indira.dev.AppAdapter
import androids.indira.ktx.ext.click
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xm.landavio.R
import com.xm.landavio.data.discover.FSDiscoverArticleData

/**
 * 文章分类标签适配器
 */
class DiscoverArticleCategoryAdapter : AppAdapter<FSDiscoverArticleData>(R.layout.item_discover_article_list) {
    override fun convert(holder: BaseViewHolder, item: FSDiscoverArticleData) {
        //设置分类名字
        item.column?.let {
            holder.setText(R.id.tv_article_category, it)
        }
        holder.getView<View>(R.id.tv_see_more).click {
            //点击查看更多的回调
            itemClickListener?.moreClick(item)
        }
        // A new inner adapter and layout manager are created on every bind, and the list is filled
        // again from scratch. Entries in data must be non-null, because each one is unwrapped with
        // !!.
        item.data?.let {
            val mAdapter = DiscoverArticleAdapter()
            val rvDiscoverArticle = holder.getView<RecyclerView>(R.id.rv_article_tip)
            rvDiscoverArticle.layoutManager = GridLayoutManager(context, 1)
            rvDiscoverArticle.adapter = mAdapter
            mAdapter.setList(it.map { article -> article!! }.toList())
            mAdapter.notifyDataSetChanged()
            // Only articles with a non-null url trigger itemClick, and the url is passed rather
            // than the article.
            mAdapter.setOnItemClickListener { _, _, position ->
                mAdapter.data?.get(position)?.url?.let {
                    //点击某个文章的回调
                    itemClickListener?.itemClick(it)
                }
            }
        }
    }

    //设置点击监听
    var itemClickListener: FSArticleItemClickListener? = null

    //文章的标签监听回调
    interface FSArticleItemClickListener {
        //点击指定文章的回调
        fun itemClick(url: String)
        //点击文章类型更多按钮的回调
        fun moreClick(item: FSDiscoverArticleData)
    }
}
