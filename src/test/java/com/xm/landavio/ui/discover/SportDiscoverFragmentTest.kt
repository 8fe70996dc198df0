package com.xm.landavio.ui.discover

import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.xm.landavio.R
import com.xm.landavio.ui.KuiTestKit
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The discover tab: sport article groups from the server, more articles of a group, and an article page. */
@RunWith(RobolectricTestRunner::class)
class SportDiscoverFragmentTest {
    @Test
    fun aGroupsArticlesOpenAndAnArticlePageLoads() {
        KuiTestKit.server()
        val discover = KuiTestKit.host(SportDiscoverFragment())
        val groups = { discover.requireView().findViewById<RecyclerView>(R.id.rv_category) }
        KuiTestKit.waitFor { (groups().adapter?.itemCount ?: 0) > 0 }
        KuiTestKit.tapRow(groups(), 0, R.id.tv_see_more)
        val toMore = KuiTestKit.next(discover.requireActivity(), ArticleMoreActivity::class.java)!!

        val more = Robolectric.buildActivity(ArticleMoreActivity::class.java, toMore).setup().get()
        val articles = { more.findViewById<RecyclerView>(R.id.recycler_view_article) }
        KuiTestKit.waitFor { (articles().adapter?.itemCount ?: 0) > 0 }
        KuiTestKit.tapRow(articles(), 0)
        val toPage = KuiTestKit.next(more, WebArticleActivity::class.java)!!

        val page = Robolectric.buildActivity(WebArticleActivity::class.java, toPage).setup().get()
        val loaded = shadowOf(page.findViewById<WebView>(R.id.web_course_detail)).lastLoadedUrl
        assertTrue(loaded, loaded.startsWith(System.getProperty("landavio.server")!!))
    }
}
