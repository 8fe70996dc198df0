/*
 * Shows the settings screen, whose rows open account security and about, pick a distance unit or
 * app language, and clear the cache. Row texts come from the view model's settings list and are
 * bound into ActivitySettingBinding on every start and again after a unit change. Picking a unit
 * stores a "DistanceUnit" key. When the user data stored under "userdata" holds the other gzOrYz
 * value, it also sends the new value through the view model. Picking a different language saves
 * its tag, applies it and restarts MainActivity in a fresh task.
 */
package com.xm.landavio.ui.me

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import androids.indira.habit.util.StatusBarUtil
import app.support.base.util.CacheHelper
import androids.indira.ktx.converter.Converters
import androids.indira.ktx.ext.click
import androids.indira.ktx.ext.gone
import androids.indira.ktx.ext.setVisible
import androids.indira.ktx.ext.statusBarHeight
import androids.indira.ktx.ext.storePutKey
import androids.indira.ktx.ext.toStoreString
import androids.indira.ktx.ext.visible
import com.lxj.xpopup.XPopup
import com.xm.landavio.R
import com.xm.landavio.base.FSBaseActivity
import com.xm.landavio.data.user.FSUserInformation
import com.xm.landavio.databinding.ActivitySettingBinding
import com.xm.landavio.ext.asLoading
import com.xm.landavio.model.me.FSMeModel
import com.xm.landavio.ui.MainActivity
import com.xm.landavio.util.toAbout
import com.xm.landavio.util.toAccountSecurity
import com.xm.landavio.util.updateLanguage
import java.util.Locale

class SettingActivity : FSBaseActivity<FSMeModel>(true) {
    override fun bindLayoutID(): Int {
        return R.layout.activity_setting
    }

    override fun doBindBefore() {
        changeStatusBarBgColor()
    }

    override fun onCreated(savedInstanceState: Bundle?, extras: Bundle?) {
        "DistanceUnit".toStoreString("kilometer")
        setTopBack()
        itemLanguageClick()
        findViewById<View>(R.id.item_security).click {
            toAccountSecurity()
        }
        findViewById<View>(R.id.item_about).click {
            toAbout()
        }
        findViewById<View>(R.id.item_unit).click {
            unitItemClick()
        }
        findViewById<View>(R.id.item_cache).click {
            // The loading dialog is asked to dismiss with a 1000 ms delay, so it stays up about a
            // second even when clearing the cache ends sooner.
            asLoading(getString(R.string.loading)) {
                CacheHelper.clearAllCache(this@SettingActivity)
            }.delayDismiss(1000)
        }
    }

    /**
     * mile or kilometer switch
     */
    private fun unitItemClick() {
        XPopup.Builder(this)
            .asBottomList("",
                arrayOf(getString(R.string.mile_system), getString(R.string.kilometer_system))
            ) { position: Int, text: String ->
                val key = when (position == 0) {
                    true -> {
                        val converter = Converters.Json()
                        val json = "userdata".toStoreString()
                        // Missing or unparsable "userdata" JSON yields null; then nothing is sent
                        // to the view model, but the local unit key is still written below.
                        val userInfo = runCatching {
                            converter.jsonToObject(json, FSUserInformation::class.java)
                        }.getOrNull()
                        userInfo?.let {
                            // Here gzOrYz 1 goes with kilometers and 2 with miles. Picking miles
                            // while it holds 1 sets it to 2 and reports 2, while a stored 2 sends
                            // nothing.
                            if (it.gzOrYz == 1) {
                                userInfo.gzOrYz = 2
                                viewModel.modifyMetricOrMile(userInfo.gzOrYz)
                            }
                        }
                        "mile"
                    }
                    else -> {
                        // Mirror of the mile branch: a stored 2 becomes 1 and is reported, while a
                        // stored 1 sends nothing.
                        val converter = Converters.Json()
                        val json = "userdata".toStoreString()
                        val userInfo = runCatching {
                            converter.jsonToObject(json, FSUserInformation::class.java)
                        }.getOrNull()
                        userInfo?.let {
                            if (it.gzOrYz == 2) {
                                userInfo.gzOrYz = 1
                                viewModel.modifyMetricOrMile(userInfo.gzOrYz)
                            }
                        }
                        "kilometer"
                    }
                }
                // The key is stored before the settings list is refreshed, and setBinding then
                // rebinds the rows so the unit row reflects the new choice at once.
                key.storePutKey("DistanceUnit")
                viewModel.refreshSetting()
                setBinding()
            }.show()
    }


    override fun doContentViewed() {
        super.doContentViewed()
        findViewById<View>(R.id.top_setting).run {
            // The top_setting view gets the status bar height, so the content starts below the
            // status bar that is made transparent just after.
            layoutParams.height = statusBarHeight()
            visible()
        }
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setDarkMode(this)
        // Translucent navigation is only requested from API 19 on.
        if (Build.VERSION.SDK_INT >= 19) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        }
        requireActivity().window.statusBarColor = Color.WHITE
    }

    /**
     * set language or switch language
     */
    private fun itemLanguageClick() {
        findViewById<View>(R.id.item_language).click {
            XPopup.Builder(this@SettingActivity).asBottomList(
                "",
                viewModel.languageTitle
            ) { position: Int, _: String? ->
                val locale: Locale = viewModel.languages[position].locale
                // The tag is saved even when it matches the current locale; only a different tag
                // is applied and restarts the app.
                viewModel.saveAppLocaleLanguage(locale.toLanguageTag())
                if (resources.configuration.locale.toLanguageTag() != locale.toLanguageTag()) {
                    context.updateLanguage(locale)
                    // NEW_TASK with CLEAR_TASK drops the existing back stack, so every screen is
                    // rebuilt under the new locale. languageFixed is then stored as true before
                    // this screen closes.
                    startActivity(Intent(context,
                        MainActivity::class.java).apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK })
                    true.storePutKey("languageFixed")
                    finish()
                }
            }.show()
        }
    }

    override fun onStart() {
        super.onStart()
        // Rebinding on each start makes the rows reflect the current settings whenever the screen
        // comes back into view.
        setBinding()
    }

    private fun setTopBack() {
        findViewById<LinearLayout>(R.id.ll_go_back).click {
            finish()
        }
        // Shows the shared header bar with its back button but hides its top icon.
        findViewById<LinearLayout>(R.id.ll_top).setVisible(true)
        findViewById<ImageView>(R.id.top_icon).gone()
    }

    /**
     * initialize data binding
     */
    private fun setBinding() {
        // Rows are bound by position, so settings must hold at least five entries in the order
        // security, about, unit, language, cache, or indexing throws.
        requireBinding<ActivitySettingBinding> {
            topTitle = getString(R.string.k_setting)
            securityItem = viewModel.settings[0]
            aboutItem = viewModel.settings[1]
            unitItem = viewModel.settings[2]
            languageItem = viewModel.settings[3]
            cacheItem = viewModel.settings[4]
        }
    }
}
