/*
 * Shows a paged, single-column list of articles for one column passed in the extras under
 * "SportArticleData". The column name becomes the top bar title, and the recommend id and type are
 * the fixed arguments of every FSDiscoverModel.getArticleList call. A pull-down sets articleStart
 * to 0 and a pull-up adds 10 to it, and both then reload. The moreArticles observer first stops
 * whichever indicator is running and then hands the list to the adapter. The noMoreData observer
 * switches the load-more footer, and tapping an article opens its url.
 */
package com.xm.landavio.ui.discover

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androids.indira.habit.util.StatusBarUtil
import androids.indira.ktx.ext.click
import androids.indira.ktx.ext.setVisible
import androids.indira.ktx.ext.statusBarHeight
import androids.indira.ktx.ext.visible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.xm.landavio.R
import com.xm.landavio.adapter.DiscoverArticleAdapter
import com.xm.landavio.base.FSBaseActivity
import com.xm.landavio.data.discover.FSDiscoverArticleData
import com.xm.landavio.model.home.FSDiscoverModel
import com.xm.landavio.util.toWelUrlArticle

class ArticleMoreActivity : FSBaseActivity<FSDiscoverModel>() {

    /**
     * Created lazily, on first access in onCreated.
     */
    val mAdapter by lazy { DiscoverArticleAdapter() }
    override fun onCreated(savedInstanceState: Bundle?, extras: Bundle?) {
        // With no extras or no parcel, no request is made and no refresh or load-more listeners
        // are set, but the list and its observers are still wired below.
        if (extras != null) {
            val articleData = extras.getParcelable<FSDiscoverArticleData>("SportArticleData")
            if (articleData != null) {
                val title = articleData.column
                // A null column gives an empty title.
                topItemClick(title ?: "")
                val id = articleData.recommend
                // A null recommend id is sent as "0"; an id of 12 is sent as "12".
                val recommend = if (id != null) {
                    id.toString()
                } else {
                    "0"
                }
                val type = articleData.type
                viewModel.getArticleList(recommend, type ?: "0")
                val refreshLayout = findViewById<SmartRefreshLayout>(R.id.smart_refresh_record)
                refreshLayout?.let { smartRefreshLayout ->
                    smartRefreshLayout.setEnableRefresh(true)
                    smartRefreshLayout.setEnableLoadMore(true)
                    smartRefreshLayout.setOnLoadMoreListener {
                        // The offset moves by 10 on each pull-up, e.g. 0 → 10 → 20, before the
                        // request repeats with the same recommend and type.
                        viewModel.articleStart = viewModel.articleStart + 10
                        viewModel.getArticleList(recommend, type ?: "0")
                    }
                    smartRefreshLayout.setOnRefreshListener {
                        // The offset goes back to 0 and the no-more-data flag is cleared, so that
                        // load-more works again after an earlier end of data.
                        viewModel.articleStart = 0
                        findViewById<SmartRefreshLayout>(R.id.smart_refresh_record).setNoMoreData(false)
                        viewModel.getArticleList(recommend, type ?: "0")
                    }
                }
            }
        }
        // A span count of 1 gives a single column.
        findViewById<RecyclerView>(R.id.recycler_view_article).layoutManager = GridLayoutManager(this, 1)
        findViewById<RecyclerView>(R.id.recycler_view_article).adapter = mAdapter
        // updateRefreshState runs before the list is set, so the gesture that started this load
        // has its indicator stopped.
        viewModel.moreArticles.observe(this) {
            updateRefreshState()
            mAdapter.setList(it)
            mAdapter.notifyDataSetChanged()
        }
        viewModel.noMoreData.observe(this) { noMore ->
            val refreshLayout = findViewById<SmartRefreshLayout>(R.id.smart_refresh_record)
            refreshLayout.setNoMoreData(noMore)
        }
        mAdapter.setOnItemClickListener { _, _, position ->
            val articleData = mAdapter.data[position]
            articleData?.let {
                val webUrl = articleData.url
                webUrl?.let { url -> requireActivity().toWelUrlArticle(url) }
            }
        }
    }

    /**
     * Acts only on the layout's current state: Refreshing calls finishRefresh and Loading calls
     * finishLoadMore. Any other state, such as the first load started from onCreated, is left
     * alone.
     */
    private fun updateRefreshState() {
        val refreshLayout = findViewById<SmartRefreshLayout>(R.id.smart_refresh_record)
        when (refreshLayout.state) {
            RefreshState.Refreshing -> {
                findViewById<SmartRefreshLayout>(R.id.smart_refresh_record).finishRefresh()
            }
            RefreshState.Loading -> {
                findViewById<SmartRefreshLayout>(R.id.smart_refresh_record).finishLoadMore() // 隐藏上拉加载
            }
            else -> {}
        }
    }


    /**
     * Assigning systemUiVisibility replaces any flags set earlier on the decor view with
     * LIGHT_STATUS_BAR alone, and the bar is then painted white.
     */
    private fun topItemClick(title: String) {
        // 设置状态栏深色
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window.statusBarColor = Color.WHITE
        findViewById<LinearLayout>(R.id.ll_go_back).click {
            finish()
        }
        findViewById<LinearLayout>(R.id.ll_top).setVisible(true)
        findViewById<TextView>(R.id.tv_top_title).setVisible(true)
        findViewById<TextView>(R.id.tv_top_title).text = title
        // The bar shows the back button and the title but not the top icon.
        findViewById<ImageView>(R.id.top_icon).setVisible(false)
    }

    override fun bindLayoutID(): Int = R.layout.activity_article_more

    /**
     * Makes the status bar transparent with dark icons, and makes the navigation bar translucent
     * on KITKAT and later.
     */
    override fun doBindBefore() {
        // 状态栏透明并空出状态栏大小
        StatusBarUtil.setTransparentForWindow(this)
        // 状态栏深色模式
        StatusBarUtil.setDarkMode(this)
        // 导航栏半透明
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        }
    }

    override fun doContentViewed() {
        // The top_set spacer is sized to the status bar height so the content starts below the
        // transparent bar.
        val height = statusBarHeight()
        val topSet = findViewById<View>(R.id.top_set)
        topSet.layoutParams.height = height
        topSet.visible()
    }
}
