/*
 * Builds a two-tab discover screen, with sport and diet fragments paged by a ViewPager2 and
 * labelled by a TabLayout. Setup happens in onActivityCreated, which fills titles and fragmentList
 * in matching order so one position picks both a page and its label. doContentViewed sets the
 * height of a top spacer to the status bar height.
 */
package com.xm.landavio.ui.home

import android.os.Bundle
import android.view.View

import androids.indira.habit.compat.BaseViewModel
import androids.indira.ktx.ext.statusBarHeight
import androids.indira.ktx.ext.visible

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayoutMediator
import com.xm.landavio.R
import com.xm.landavio.base.FSBaseFragment
import com.xm.landavio.discover.DietDiscoverFragment
import com.xm.landavio.ui.discover.SportDiscoverFragment

class DiscoverHomeFragment : FSBaseFragment<BaseViewModel>(true) {
    /**
     * Indexed by page position, in the same order as fragmentList.
     */
    private lateinit var titles: Array<String?>

    private val fragmentList: MutableList<Fragment> = ArrayList()

    /**
     * 必须要实现bindLayoutID()函数
     * 用来绑定当前 Fragment 使用的 layout
     */
    override fun bindLayoutID(): Int {
        return R.layout.fragment_discover
    }

    override fun onCreated(savedInstanceState: Bundle?, arguments: Bundle?) {

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        titles = arrayOf<String?>(
            "${getString(R.string.k_sport)}",
            "${getString(R.string.k_diet)}")

        fragmentList.add(SportDiscoverFragment())
        fragmentList.add(DietDiscoverFragment())

        requireView().findViewById<ViewPager2>(R.id.vp_device).adapter =
            object : FragmentStateAdapter(this) {
                override fun createFragment(position: Int): Fragment {
                    return fragmentList[position]
                }

                override fun getItemCount(): Int {
                    return fragmentList.size
                }
            }
        // There are only two pages, so a limit of 3 keeps both of them created while either one is
        // shown.
        requireView().findViewById<ViewPager2>(R.id.vp_device).offscreenPageLimit = 3
        val mediator =
            TabLayoutMediator(requireView().findViewById(R.id.tab_sport), requireView().findViewById(R.id.vp_device)) { tab, position ->
                tab.text = titles[position]
            }
        // attach must come after the adapter is set, because the mediator reads the adapter when
        // attaching.
        mediator.attach()
    }

    override fun doContentViewed() {
        requireView().findViewById<View>(R.id.top_sport).also {
            // The spacer takes the status bar's height, so the content below it starts under the
            // bar.
            it.layoutParams.height = statusBarHeight()
            it.visible()
        }
    }

}
