/*
 * Shows a map-mode screen with a pager of route pages and a tab strip, both shaped by
 * FSConstants.MAPTYPE. onCreated builds the page list and wires the ViewPager, the MagicIndicator
 * tab navigator and a page listener. onStart sets the top-bar title and the right-hand button
 * through the binding each time the screen starts. The pager, the tabs and the right-hand button's
 * visibility all depend on fragmentList and the current page index. PopularRoutFragment is always
 * page 0, and MyRouteFragment becomes page 1 only for GAODEMAP, so GOOGLEMAP yields a single page
 * with the tab strip hidden.
 */
package com.xm.landavio.ui.map

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androids.indira.ktx.ext.click
import androids.indira.ktx.ext.setGone
import androids.indira.ktx.ext.setVisible

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.xm.landavio.R
import com.xm.landavio.databinding.ActivityMapModeBinding
import com.xm.landavio.adapter.FSPagerAdapter
import com.xm.landavio.base.FSBaseActivity
import com.xm.landavio.constant.FSConstants
import com.xm.landavio.constant.MapType
import com.xm.landavio.model.map.FSMapModeModel
import com.xm.landavio.util.toCreateRoute

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class MapModeActivity : FSBaseActivity<FSMapModeModel>(true) {
    /**
     * Prepares the shared top bar: the back area closes the screen, and the right-hand button
     * starts hidden because the pager opens on page 0; the page listener and the tab clicks reveal
     * it later.
     */
    private fun topItemClick() {
        findViewById<LinearLayout>(R.id.ll_go_back).click { finish() }
        findViewById<LinearLayout>(R.id.ll_top).setVisible(true)
        findViewById<TextView>(R.id.tv_top_title).setVisible(true)
        findViewById<ImageView>(R.id.top_icon).setVisible(false)
        findViewById<TextView>(R.id.tv_right).setVisible(false)
        findViewById<TextView>(R.id.tv_right).setTextColor(Color.RED)
    }

    override fun doBindBefore() {
        changeStatusBarBgColor()
    }


    /**
     * Pages in display order; its size feeds the pager adapter, the offscreen limit and the tab
     * count, so all three stay equal.
     */
    private val fragmentList = arrayListOf<Fragment>()

    /**
     * Each call builds a new listener, so onStart attaches a fresh one on every start.
     */
    private fun createRoute() = View.OnClickListener {
        this@MapModeActivity.toCreateRoute()
    }

    override fun onStart() {
        super.onStart()
        // Example: with GOOGLEMAP the title reads populay_routes, and any other map type uses
        // map_mode.
        val title = if (FSConstants.MAPTYPE == MapType.GOOGLEMAP) getString(R.string.populay_routes) else getString(
            R.string.map_mode)
        requireBinding<ActivityMapModeBinding> {
            topTitle = title
            rightTitle = getString(R.string.k_new)
            rightClick = createRoute()
        }
    }

    override fun onCreated(savedInstanceState: Bundle?, extras: Bundle?) {
        topItemClick()
        // Order matters: the popular page must sit at index 0, since the right-hand button is
        // hidden exactly at position 0.
        fragmentList.add(PopularRoutFragment())
        if (FSConstants.MAPTYPE == MapType.GAODEMAP) {
            fragmentList.add(MyRouteFragment())
        }
        // viewModel.titles is read by position here and in getTitleView, so it needs at least
        // fragmentList.size entries.
        val pagerAdapter = FSPagerAdapter(
            supportFragmentManager,
            fragmentList,
            viewModel.titles
        )
        findViewById<ViewPager>(R.id.view_pager).adapter = pagerAdapter
        // A limit equal to the page count (1 or 2) keeps every page's fragment alive while
        // switching between them.
        findViewById<ViewPager>(R.id.view_pager).offscreenPageLimit = fragmentList.size
        findViewById<ViewPager>(R.id.view_pager).currentItem = 0
        val navigator = CommonNavigator(this)
        // Adjust mode spreads the tabs evenly across the full width of the strip.
        navigator.isAdjustMode = true
        navigator.setAdapter(object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return fragmentList.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = ColorTransitionPagerTitleView(requireContext())
                titleView.normalColor = Color.GRAY
                titleView.selectedColor = Color.BLACK
                titleView.text = viewModel.titles[index]
                titleView.textSize = 16f
                titleView.setOnClickListener {
                    findViewById<ViewPager>(R.id.view_pager).currentItem = index
                    // Taps and swipes both change this button. It is hidden on the first page and
                    // shown on the others.
                    findViewById<TextView>(R.id.tv_right).setVisible(index!=0)
                }
                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(requireContext())
                indicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
                indicator.setColors(Color.RED)
                return indicator
            }
        })
        findViewById<MagicIndicator>(R.id.magic_indicator).navigator = navigator
        // Forwards pager scrolls and selections to the indicator so the underline and title
        // colours follow swipes as well as taps.
        ViewPagerHelper.bind(
            findViewById(R.id.magic_indicator),
            findViewById(R.id.view_pager)
        )
        findViewById<ViewPager>(R.id.view_pager).addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                findViewById<TextView>(R.id.tv_right).setVisible(position != 0)
            }
        })
        val indicator = findViewById<MagicIndicator>(R.id.magic_indicator)
        // Hidden for GOOGLEMAP, where only one page exists; any other map type keeps the strip
        // visible.
        indicator.setGone(FSConstants.MAPTYPE == MapType.GOOGLEMAP)
    }

    override fun bindLayoutID() = R.layout.activity_map_mode
}
