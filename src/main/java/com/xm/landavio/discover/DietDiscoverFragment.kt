/*
 * Shows a discover screen with an image banner above a one-column list of article categories.
 * onCreated asks the view model for the article index and banner data, then observes its articles
 * and banners LiveData; each emission refills the list adapter or rebuilds the banner. Taps on
 * articles, "more" entries and banner slides open a web article or a more-articles screen through
 * activity extension functions.
 */
package com.xm.landavio.discover

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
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
import kotlinx.android.synthetic.main.fragment_diet.*

class DietDiscoverFragment : FSBaseFragment<FSDiscoverModel>(true) {

    private val mAdapter by lazy { DiscoverArticleCategoryAdapter() }

    override fun bindLayoutID(): Int {
        return R.layout.fragment_diet
    }

    // Holds image URL strings; stays null when the view or the banner_find view cannot be
    // resolved.
    private var bannerView: Banner<String, BannerImageAdapter<String>>? = null

    override fun onCreated(savedInstanceState: Bundle?, extras: Bundle?) {

        // If this lookup yields null, the let in the banners observer skips every banner update.
        bannerView = view?.findViewById(R.id.banner_find)

        // The results arrive through the articles and banners LiveData observed below, not as
        // return values.
        viewModel.getArticleIndex("2")

        viewModel.getArticleBanner("1")

        // The layout manager and adapter are reassigned on every emission; a one-column grid lays
        // the items out as a vertical list.
        viewModel.articles.observe(viewLifecycleOwner) {
            rv_category.layoutManager = GridLayoutManager(context, 1)
            rv_category.adapter = mAdapter
            // Every category is stamped with type "2" before display.
            for (item in it){
                item.type = "2"
            }
            mAdapter.setList(it)
            mAdapter.notifyDataSetChanged()
        }

        mAdapter.itemClickListener = object : DiscoverArticleCategoryAdapter.FSArticleItemClickListener{
            override fun itemClick(url: String) {
                requireActivity().toWelUrlArticle(url)
            }

            override fun moreClick(item: FSDiscoverArticleData) {
                // Sets type "2" on the tapped category before handing it to the more-articles
                // screen.
                item.type = "2"
                requireActivity().toArticleMore(item)
            }

        }


        // Each emission rebuilds the indicator and adapter, then replaces the slides.
        viewModel.banners.observe(viewLifecycleOwner) {

            // Only image strings go to the banner; the full list it stays in scope so a click can
            // read redirect_url at the same position.
            val list = it.map {
                it.image
            }.toList()

            bannerView?.let { banner ->
                banner.setIndicator(CircleIndicator(requireActivity()))
                // The adapter starts empty; the slides come from setDatas, and Glide loads each
                // one into its ImageView.
                banner.setAdapter(object : BannerImageAdapter<String>(ArrayList()) {
                    override fun onBindView(
                        holder: BannerImageHolder,
                        data: String,
                        position: Int,
                        size: Int
                    ) {
                        holder.imageView.loadGlide(data)
                    }
                })

                banner.setDatas(list)
                // 点击轮播图打开对应的跳转链接
                banner.setOnBannerListener { _, position ->
                    activity?.let { mActivity ->
                        val url = it[position].redirect_url
                        // Slides without a redirect_url do nothing when tapped, and clicks are
                        // ignored once the fragment has no activity.
                        url?.let { redirect_url ->
                            mActivity.toWelUrlArticle(redirect_url)
                        }
                    }
                }

            }


        }


    }

}
