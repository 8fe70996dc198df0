package com.xm.landavio.ui.discover

import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.xm.landavio.R
import com.xm.landavio.ui.KuiTestKit
import com.xm.landavio.JavaScreens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The discover tab: sport article groups from the server, more articles of a group page by page, and an article page. */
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

    @Test
    @Config(qualifiers = "w480dp-h800dp")
    fun aGroupsNextArticlesLoadWhenTheListIsPulledUp() {
        KuiTestKit.server()
        val discover = KuiTestKit.host(SportDiscoverFragment())
        val groups = { discover.requireView().findViewById<RecyclerView>(R.id.rv_category) }
        KuiTestKit.waitFor { (groups().adapter?.itemCount ?: 0) > 0 }
        KuiTestKit.tapRow(groups(), 0, R.id.tv_see_more) // running: eleven articles, ten a page
        val more = Robolectric.buildActivity(ArticleMoreActivity::class.java, KuiTestKit.next(discover.requireActivity(), ArticleMoreActivity::class.java)!!).setup().get()
        val articles = more.findViewById<RecyclerView>(R.id.recycler_view_article)
        KuiTestKit.waitFor { (articles.adapter?.itemCount ?: 0) == 10 }
        assertEquals(10, articles.adapter!!.itemCount)
        // drags up through the list to its end, and on past it
        for (i in 0 until 4) if (articles.adapter!!.itemCount == 10) {
            JavaScreens.pullUp(articles)
            KuiTestKit.waitFor { articles.adapter!!.itemCount > 10 }
        }
        assertEquals(11, articles.adapter!!.itemCount)
    }
}
