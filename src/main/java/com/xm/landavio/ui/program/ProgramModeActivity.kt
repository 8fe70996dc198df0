/*
 * Shows the program mode screen: one SmartProgramFragment per title from the view model, paged in
 * a ViewPager under a MagicIndicator tab bar. onCreated picks the device type, builds the
 * fragments in title order and gives them, with the titles, to FSPagerAdapter. It then binds the
 * tab navigator to the pager so that swipes and tab taps stay in step. doBindBefore makes the
 * status bar transparent with dark text, and doContentViewed then sizes a spacer to the status
 * bar's height.
 */
package com.xm.landavio.ui.program

import android.content.Context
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

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.xm.landavio.R
import com.xm.landavio.adapter.FSPagerAdapter
import com.xm.landavio.base.FSBaseActivity
import com.xm.landavio.model.program.FSSmartProgramModel
import com.xm.landavio.util.LanguageUtils

import java.util.Locale

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator

class ProgramModeActivity : FSBaseActivity<FSSmartProgramModel>(true) {

    /**
     * Filled once in onCreated in the same order as the titles, so page i of the pager shows title
     * i.
     */
    private val fragmentList = mutableListOf<Fragment>()

    /**
     * The back area closes the screen, the title shows the model selection text and the top icon
     * is hidden.
     */
    private fun topItemClick() {

        findViewById<LinearLayout>(R.id.ll_go_back).click {
            finish()
        }
        findViewById<LinearLayout>(R.id.ll_top).setVisible(true)
        findViewById<TextView>(R.id.tv_top_title).setVisible(true)
        findViewById<TextView>(R.id.tv_top_title).text = getString(R.string.k_model_selection)
        findViewById<ImageView>(R.id.top_icon).setVisible(false)
    }

    override fun onCreated(savedInstanceState: Bundle?, extras: Bundle?) {

        // 已连接设备的类型优先于所选设备
        var deviceType = viewModel.getChooseDevice().value
        // Only a connected device that reports a non-null type overrides the chosen value.
        mBlueManager.connBlueDevice?.deviceType?.let { deviceType = it.value }

        //持有所有的标题
        val titles = viewModel.titles

        topItemClick()

        //持有所有的Fragment
       for (v in titles) {
            // Each fragment gets the title's position as its level, so the first tab asks for
            // level 0. indexOf returns the first match, so two equal titles would share one level.
            fragmentList.add(
                SmartProgramFragment(
                deviceType,
                titles.indexOf(v)))
        }

        //初始化ViewPager，设置适配器
        findViewById<ViewPager>(R.id.view_pager).adapter = FSPagerAdapter(supportFragmentManager, fragmentList,titles)
        // With a limit equal to the fragment count, no page is torn down while swiping, so each
        // fragment keeps the list it has loaded.
        findViewById<ViewPager>(R.id.view_pager).offscreenPageLimit = fragmentList.size
        findViewById<ViewPager>(R.id.view_pager).currentItem = 0

        //初始化CommonNavigator
        val commonNavigator = CommonNavigator(this)
        val curLanguage = LanguageUtils.getAppLocaleLanguage(this)
        // In adjust mode the tabs share the bar's width instead of scrolling. Only Chinese and
        // Korean use it, and other languages get a scrollable tab row.
        commonNavigator.isAdjustMode = curLanguage == Locale.SIMPLIFIED_CHINESE
                                    || curLanguage == Locale.TRADITIONAL_CHINESE
                                || curLanguage == Locale.KOREAN

        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles.size
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // MODE_EXACTLY draws the line at the fixed 21dp lineWidth instead of the title's
                // width. The two interpolators let the line's ends move at different speeds while
                // it slides.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineHeight = UIUtil.dip2px(context, 2.9).toFloat()
                indicator.lineWidth = UIUtil.dip2px(context, 21.0).toFloat()
                indicator.roundRadius = UIUtil.dip2px(context, 1.45).toFloat()
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(2.0f)
                indicator.setColors(Color.RED)
                return indicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = ColorTransitionPagerTitleView(requireContext())
                simplePagerTitleView.normalColor = Color.GRAY
                simplePagerTitleView.selectedColor = Color.BLACK
                simplePagerTitleView.text = titles[index]
                simplePagerTitleView.textSize = 16f
                // Tapping a tab moves the pager. The bind call below carries the pager's scrolling
                // back to the indicator.
                simplePagerTitleView.setOnClickListener { findViewById<ViewPager>(R.id.view_pager).currentItem = index }
                return simplePagerTitleView
            }
        }
        findViewById<MagicIndicator>(R.id.magic_indicator).navigator = commonNavigator
        //将MagicIndicator和ViewPager绑定在一起
        ViewPagerHelper.bind(findViewById<MagicIndicator>(R.id.magic_indicator), findViewById<ViewPager>(R.id.view_pager))

    }

    override fun doBindBefore() {

        // 设置状态栏透明，修改状态栏字体颜色为黑色
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setDarkMode(this)

        // The translucent navigation flag needs API 19, so older devices skip it.
        if (Build.VERSION.SDK_INT >= 19) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        }
        setFullScreen()
    }

    override fun doContentViewed() {

        val topSet = findViewById<View>(R.id.top_set)
        // The window draws under the transparent status bar, so this spacer takes the bar's height
        // to push the content below it.
        topSet.layoutParams.height = statusBarHeight()
        topSet.visible()
    }

    override fun bindLayoutID(): Int {
        return R.layout.activity_set_target
    }

}
