/*
 * Shows a web article in a WebView under a top bar with a back button. onCreated sets up the top
 * bar. If the launching Intent carries an ArticleUrl extra, it then resets the WebView, applies
 * its settings, loads that URL and installs a client that keeps navigation on it. onStart fills in
 * the title through the data binding each time the screen becomes visible.
 */
package com.xm.landavio.ui.discover

import android.graphics.Color
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androids.indira.ktx.ext.click
import androids.indira.ktx.ext.setVisible

import com.xm.landavio.R
import com.xm.landavio.base.FSBaseActivity
import com.xm.landavio.databinding.ActivityBannerArticleBinding
import com.xm.landavio.model.FSWebViewModel

class WebArticleActivity : FSBaseActivity<FSWebViewModel>(true) {
    /**
     * 必须要实现bindLayoutID()函数
     * 用来绑定当前 Activity 使用的 layout
     */
    override fun bindLayoutID(): Int {
        return R.layout.activity_banner_article
    }

    /**
     * 加载 View 之前的操作从这里开始，例如沉浸式状态栏等
     */
    override fun doBindBefore() {
        changeStatusBarBgColor(Color.WHITE)
    }

    /**
     * Activity 创建时，初始化操作都在此函数执行
     * 通过 extras 获取 Intent 传递的参数
     */
    override fun onCreated(savedInstanceState: Bundle?, extras: Bundle?) {
        // This runs before the extras check, so the top bar and back button work even when no URL
        // is passed.
        topItemClick()
        if (null != extras) {
            // If there are no extras or no ArticleUrl value, the WebView is never set up or loaded
            // and stays blank.
            val string = extras.getString("ArticleUrl", null)
            if (string != null) {
                findViewById<WebView>(R.id.web_course_detail)?.run {
                    // Cache, history and form data are cleared before loading, so nothing left
                    // from an earlier page is reused.
                    clearCache(true)
                    clearHistory()
                    clearFormData()
                    removeJavascriptInterface("searchBoxJavaBridge_") //移除js接口
                    removeJavascriptInterface("accessibility")
                    removeJavascriptInterface("accessibilityTraversal")
                    val settings = settings
                    // Settings that are assigned twice keep the later value, so JavaScript ends up
                    // enabled and file access disabled.
                    settings.setAllowFileAccess(false)
                    settings.setJavaScriptEnabled(false)
                    settings.setSavePassword(false)
                    settings.javaScriptEnabled = true //js 支持
                    settings.useWideViewPort = true //设置此属性，可任意比例缩放
                    settings.loadWithOverviewMode = true
                    settings.setSupportZoom(true) //设置显示缩放按钮
                    settings.builtInZoomControls = true //设置可以支持缩放
                    settings.displayZoomControls = false
                    // Cached resources are used even when they have expired, and the network is
                    // used only when nothing is cached.
                    settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK //设置缓存模式
                    settings.allowFileAccess = false //不允许访问本地文件
                    settings.javaScriptCanOpenWindowsAutomatically =
                        true //必須設置為true，才能開啟 window.open
                    settings.loadsImagesAutomatically = true //设置自动加载图片
                    settings.defaultTextEncodingName = "utf-8"
                    settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                    loadUrl(string)
                    webViewClient = object : WebViewClient() {
                        override fun shouldOverrideUrlLoading(
                            view: WebView?,
                            request: WebResourceRequest?
                        ): Boolean {
                            // Server redirects are followed; any other navigation is cancelled and
                            // the article URL loads again instead, so links never leave it.
                            if (request?.isRedirect == true) return false
                            view?.loadUrl(string);
                            // Returning true tells the WebView the navigation has been handled, so
                            // it does not load the requested URL itself.
                            return true
                        }
                    }
                }
            }
        }

    }

    /**
     * Activity 生命周期 onStart()
     */
    override fun onStart() {
        super.onStart()
        // This is set in onStart rather than onCreated, so the title is written again each time
        // the activity comes back to the foreground.
        requireBinding<ActivityBannerArticleBinding> { topTitle = getString(R.string.article_overview) }
    }

    /**
     * 初始化顶部栏
     */
    private fun topItemClick() {
        val llGoBack = findViewById<LinearLayout>(R.id.ll_go_back)
        // The back area only finishes the activity and does not step back through the WebView's
        // history.
        llGoBack.click {
            finish()
        }
        val titleStart = findViewById<LinearLayout>(R.id.ll_top)
        // The top bar and its title are made visible, and the top icon is hidden.
        titleStart.setVisible(true)
        val topTitle = findViewById<TextView>(R.id.tv_top_title)
        topTitle.setVisible(true)
        val topStng = findViewById<ImageView>(R.id.top_icon)
        topStng.setVisible(false)
    }

}
