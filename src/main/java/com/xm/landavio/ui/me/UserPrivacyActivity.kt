/*
 * Shows a bundled HTML user agreement or privacy policy in a WebView, chosen by the "webType"
 * extra, and sets the header title to match. The agreement picks its asset from the stored
 * "language" tag. The policy picks its asset from the device default locale's language and
 * country. Any other or absent type loads no page and sets no title.
 */
package com.xm.landavio.ui.me

import android.os.Bundle
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androids.indira.ktx.ext.click
import androids.indira.ktx.ext.setVisible
import androids.indira.ktx.ext.toStoreString
import com.xm.landavio.R
import com.xm.landavio.base.FSBaseActivity
import com.xm.landavio.databinding.ActivityUsePrivacyBinding
import com.xm.landavio.model.me.FSMeModel
import java.util.Locale

class UserPrivacyActivity : FSBaseActivity<FSMeModel>(true) {

    override fun bindLayoutID(): Int {
        return R.layout.activity_use_privacy
    }

    override fun onCreated(savedInstanceState: Bundle?, extras: Bundle?) {
        extras?.let {
            // A missing key falls back to a default that matches neither case, so no page is
            // loaded.
            when (it.getString("webType", "xdafdfadf")) {
                "webTypeAgreement" -> setAgreement()
                "webTypePrivacy" -> setPrivacy()
            }
        }
        topItemClick()
    }


    /**
     * 通过保存的语言标识获取页面文件
     * Get the page file by the stored language tag
     */
    private fun setAgreement() {
        val language = Locale.getDefault().language
        val country = Locale.getDefault().country.lowercase(Locale.ROOT)

        // 获取语言
        // get language
        val lang: String = "language".toStoreString()

        // Only the exact tags zh-CN, zh-Hans-CN and zh-Hant-CN get Chinese pages; any other stored
        // tag, such as en-US, falls back to the English privacy asset.
        val url = when (lang) {
            "zh-CN", "zh-Hans-CN" -> "file:///android_asset/privacy_use_zh.html"
            "zh-Hant-CN" -> "file:///android_asset/privacy_use_zh_rtw.html"
            else -> "file:///android_asset/privacy_en.html"
        }

        // 设置加载的页面
        findViewById<WebView>(R.id.wv_privacy).loadUrl(url)

        requireBinding<ActivityUsePrivacyBinding> {
            topTitle = getString(R.string.user_agreement)
        }
    }


    /**
     * 设置默认的隐私政策(动态)
     * Set the default privacy policy (dynamic)
     */
    private fun setPrivacy() {
        // 获取语言
        val language = Locale.getDefault().language
        // 获取国家地区
        val country = Locale.getDefault().country.lowercase(Locale.ROOT)
        // For example, zh with TW gives the zh_rtw page, zh with CN gives the zh page, and fr-FR
        // gives the English page. The country is lowercased first so the tw comparison matches.
        val url = if (language == "zh") {
            if (country == "tw") {
                "file:///android_asset/privacy_zh_rtw.html"
            } else {
                "file:///android_asset/privacy_zh.html"
            }
        } else {
            "file:///android_asset/privacy_en.html"
        }
        // 设置加载的页面
        findViewById<WebView>(R.id.wv_privacy).loadUrl(url)
        requireBinding<ActivityUsePrivacyBinding> {
            topTitle = getString(R.string.privacy_policy)
        }
    }

    /**
     * Back closes the screen; the header and its title are shown and the top icon hidden.
     */
    private fun topItemClick() {
        findViewById<LinearLayout>(R.id.ll_go_back).click {
            finish()
        }
        findViewById<LinearLayout>(R.id.ll_top).setVisible(true)
        findViewById<TextView>(R.id.tv_top_title).setVisible(true)
        findViewById<ImageView>(R.id.top_icon).setVisible(false)
    }

}
