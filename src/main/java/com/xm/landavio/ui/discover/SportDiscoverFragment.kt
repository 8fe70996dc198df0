/*
 * Discover tab for category "1". It requests the article index and the banners for "1". The
 * articles observer wires the list and stamps type "1" on each category before passing them to the
 * adapter. Item taps open a url, and "more" taps open toArticleMore. The banners observer builds
 * an image banner whose taps open each entry's redirect_url.
 */
package com.xm.landavio.ui.discover

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androids.indira.dev.loadGlide
import com.xm.landavio.R
import com.xm.landavio.adapter.DiscoverArticleCategoryAdapter
import com.xm.landavio.base.FSBaseFragment
import com.xm.landavio.data.discover.FSDiscoverArticleData
import com.xm.landavio.model.home.FSDiscoverModel
import com.xm.landavio.util.toArticleMore
import com.xm.landavio.util.toWelUrlArticle
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator

class SportDiscoverFragment : FSBaseFragment<FSDiscoverModel>(true) {

    private var bannerView: Banner<String, BannerImageAdapter<String>>? = null
    private val mAdapter by lazy { DiscoverArticleCategoryAdapter() }

    override fun onCreated(savedInstanceState: Bundle?, extras: Bundle?) {
        // If the view is missing, bannerView stays null and all banner setup below is skipped.
        bannerView = view?.findViewById(R.id.banner_find)
        // 获取运动分类文章
        viewModel.getArticleIndex("1")
        // 获取banner
        viewModel.getArticleBanner("1")
        //  文章目录
        viewModel.articles.observe(viewLifecycleOwner) {
            // These are set inside the observer, so every emission assigns the layout manager and
            // adapter again.
            requireView().findViewById<RecyclerView>(R.id.rv_category).layoutManager =
                GridLayoutManager(context, 1)
            requireView().findViewById<RecyclerView>(R.id.rv_category).adapter = mAdapter
            // Writes type "1" into each received category object before the list is shown.
            for (articleCategoryInfo in it) {
                articleCategoryInfo.type = "1"
            }
            mAdapter.setList(it)
            mAdapter.notifyDataSetChanged()
        }
        mAdapter.itemClickListener = object : DiscoverArticleCategoryAdapter.FSArticleItemClickListener {
            override fun itemClick(url: String) {
                requireActivity().toWelUrlArticle(url)
            }

            override fun moreClick(item: FSDiscoverArticleData) {
                // The type is set again on the clicked item before it is passed on to
                // toArticleMore.
                item.type = "1"
                requireActivity().toArticleMore(item)
            }
        }

        // 获得 Banner 数据，设置 Banner 数据和适配器
        viewModel.banners.observe(viewLifecycleOwner) { list ->
            // 获得 Banner 数据
            val images = list.map { it.image }
            // Each emission builds a new adapter that starts with an empty list; setDatas then
            // supplies the image urls.
            bannerView?.let { banner ->
                banner.setIndicator(CircleIndicator(requireContext()))
                banner.setAdapter(object : BannerImageAdapter<String>(mutableListOf()) {
                    override fun onBindView(
                        holder: BannerImageHolder,
                        data: String,
                        position: Int,
                        size: Int
                    ) {
                        holder.imageView.loadGlide(data) // 此处的 loadGlide() 方法为 Glide 图片加载的扩展方法
                    }
                })
                // 设置 Banner 数据
                banner.setDatas(images)
                banner.setOnBannerListener { _, position ->
                    this.activity?.let { activity ->
                        val webUrl: String? = list[position].redirect_url
                        webUrl?.let { activity.toWelUrlArticle(it) }
                    }
                }
            }
        }
    }


    override fun bindLayoutID(): Int = R.layout.fragment_sport_discover
}
