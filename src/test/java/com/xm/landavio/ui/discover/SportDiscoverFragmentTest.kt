/*
 * Tests the discover tab and the screens it opens, using the server whose base address is in the
 * "landavio.server" property. Each step taps a row, takes the Intent the screen started through
 * KuiTestKit.next, and builds the next activity from it. That gives the chain tab, then article
 * list, then article page. The article list pages in tens, with a refresh footer that shows the
 * library's "no more" text once nothing is left.
 */
package com.xm.landavio.ui.discover

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.xm.landavio.R
import com.xm.landavio.ui.KuiTestKit
import com.xm.landavio.JavaScreens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
        // The loaded URL is also the assertion's message, so a failure shows what was loaded.
        assertTrue(loaded, loaded.startsWith(System.getProperty("landavio.server")!!))
    }

    @Test
    fun anArticlePageFollowsTheRedirectOfItsAddress() {
        KuiTestKit.server()
        val url = System.getProperty("landavio.server")!! + "article/1"
        val page = Robolectric.buildActivity(WebArticleActivity::class.java, Intent().putExtra("ArticleUrl", url)).setup().get()
        val web = page.findViewById<WebView>(R.id.web_course_detail)
        // The server answers the address with a redirect, which the web view puts to its client.
        val redirect = object : WebResourceRequest {
            // The redirect points to the same address with a trailing slash.
            override fun getUrl() = Uri.parse("$url/")
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // Returning false lets the web view load the redirected address itself rather than handing
        // it to the client's own handling.
        assertFalse(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, redirect))
    }

    @Test
    @Config(qualifiers = "w480dp-h800dp")
    fun eachGroupsArticlesLoadPageByPageToTheirEnd() {
        KuiTestKit.server()
        val discover = KuiTestKit.host(SportDiscoverFragment())
        val groups = { discover.requireView().findViewById<RecyclerView>(R.id.rv_category) }
        KuiTestKit.waitFor { (groups().adapter?.itemCount ?: 0) > 0 }
        // Running: eleven articles, ten a page; strength: two, all on the first page.
        for ((group, all) in listOf(0 to 11, 1 to 2)) {
            KuiTestKit.tapRow(groups(), group, R.id.tv_see_more)
            val more = Robolectric.buildActivity(ArticleMoreActivity::class.java, KuiTestKit.next(discover.requireActivity(), ArticleMoreActivity::class.java)!!).setup().get()
            val articles = more.findViewById<RecyclerView>(R.id.recycler_view_article)
            // This is the refresh footer's text for "nothing more to load", taken from the footer
            // library's resources.
            val end = more.getString(com.scwang.smart.refresh.footer.classics.R.string.srl_footer_nothing)
            // Only a shown footer counts, because the text can be in the tree while hidden.
            val ended = { ArrayList<View>().also { more.window.decorView.findViewsWithText(it, end, View.FIND_VIEWS_WITH_TEXT) }.any { it.isShown } }
            // The first page holds min(all, 10) rows: 10 for running, 2 for strength.
            KuiTestKit.waitFor { (articles.adapter?.itemCount ?: 0) == minOf(all, 10) }
            // drags up through the list to its end, and on past it, until the list says it has no more
            for (i in 0 until 4) if (!ended()) {
                // The count is taken before the pull, so the wait ends either when rows grow or
                // when the end shows.
                val before = articles.adapter!!.itemCount
                JavaScreens.pullUp(articles)
                KuiTestKit.waitFor { ended() || articles.adapter!!.itemCount > before }
            }
            assertTrue(ended())
            // Extra pulls past the end must add nothing, so the count equals the total exactly.
            assertEquals(all, articles.adapter!!.itemCount)
        }
    }
}
