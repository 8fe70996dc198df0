/*
 * Builds the course home screen: a strip of tab titles whose taps swap child fragments inside one
 * container, plus a filter switch that opens a popup. onCreated fills titles and fragmentList side
 * by side, so title i belongs to fragment i. The navigator adapter builds one title view per
 * title. Each tap first moves the indicator through fragmentCHelper and then shows the matching
 * page with showFragment. After setup, the first tab and page are selected by hand. Opening the
 * filter turns the status bar and top bar white before the popup appears.
 */
package com.xm.landavio.ui.course

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androids.indira.dev.createNavigatorAdapter
import androids.indira.ktx.ext.click
import androids.indira.ktx.ext.showFragment
import androids.indira.ktx.ext.statusBarHeight
import androids.indira.ktx.ext.visible
import androids.indira.ktx.ext.setVisible
import androidx.fragment.app.Fragment
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.xm.landavio.R
import com.xm.landavio.base.FSBaseFragment
import com.xm.landavio.ext.FSWorkoutFilterPopup
import com.xm.landavio.model.home.FSMainViewModel
import com.xm.landavio.ui.MainActivity
import com.xm.landavio.ui.training.WorkOutOfCourseFragment
import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class CourseHomeFragment : FSBaseFragment<FSMainViewModel>(true) {

    /**
     * Assigned in onCreated before createNavigatorAdapter runs, because the adapter's count and
     * title lambdas read it with !!.
     */
    private var titles: Array<String>? = null
    /**
     * Holds the indicator's selection state; it only animates tabs after attachMagicIndicator has
     * been called.
     */
    val fragmentCHelper: FragmentContainerHelper = FragmentContainerHelper()

    /**
     * Shares its order with titles, and a tab index is used directly as the index into this list.
     */
    private val fragmentList: MutableList<Fragment> = ArrayList()
    /**
     * Page shown when tab 0 is tapped; nothing here reassigns it, so tapping tab 0 shows page 0.
     */
    private var indexPosition: Int = 0

    override fun onStart() {
        super.onStart()
    }

    override fun bindLayoutID(): Int {
        return R.layout.fragment_home_course
    }

    /**
     * Sets the top_sport spacer to the status bar's height and makes it visible, which pushes the
     * content below the status bar.
     */
    override fun doContentViewed() {
        requireView().findViewById<View>(R.id.top_sport).apply {
            layoutParams.height = statusBarHeight()
            visible()
        }
    }

    override fun onCreated(savedInstanceState: Bundle?, extras: Bundle?) {
        // Only one tab exists. A new tab needs an entry here and a fragment at the same position
        // in fragmentList.
        titles = arrayOf(
            getString(R.string.k_workout)
        )
        fragmentList.add(WorkOutOfCourseFragment())

        requireView().findViewById<MagicIndicator>(R.id.bill_magic).createNavigatorAdapter(
            count = titles!!.size,
            titleView = { index ->
                return@createNavigatorAdapter object : SimplePagerTitleView(requireContext()) {
                    // The selected tab grows to 24 bold. It also toggles ll_switch through the
                    // fragment's root view, and with a single tab index is always 0, so the switch
                    // stays visible.
                    override fun onSelected(index: Int, totalCount: Int) {
                        super.onSelected(index, totalCount)
                        textSize = 24f
                        typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                        // The filter switch is only shown for the first tab
                        view?.findViewById<LinearLayout>(R.id.ll_switch)?.setVisible(index == 0)
                    }

                    // Restores the 16 normal style that the apply block below sets at creation.
                    override fun onDeselected(index: Int, totalCount: Int) {
                        super.onDeselected(index, totalCount)
                        textSize = 16f
                        typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    }
                }.apply {
                    text = titles!![index]
                    // Both colors are black, so selection is shown only through size and weight.
                    normalColor = Color.BLACK
                    selectedColor = Color.BLACK
                    textSize = 16f
                    // A tap records the tab on MainActivity, maps the tab to a page, updates the
                    // indicator and then swaps the container content. For example, tab 0 shows
                    // fragmentList[indexPosition], and any other tab shows fragmentList[index].
                    setOnClickListener {
                        (activity as MainActivity?)?.subPageIndex = index
                        val page = if (index == 0) indexPosition else  index
                        fragmentCHelper.handlePageSelected(index)
                        childFragmentManager.showFragment(
                            containerViewId = R.id.vp_sport2,
                            froms = fragmentList,
                            index = page
                        )
                    }
                }
            },
            navi = {
                it.isAdjustMode = false
            }
        )
        // Attached only after the adapter exists, so the helper drives a fully built navigator.
        fragmentCHelper.attachMagicIndicator(requireView().findViewById<MagicIndicator>(R.id.bill_magic))


        // Tab 0 is selected and its page shown explicitly, because no tap has happened yet at this
        // point.
        fragmentCHelper.handlePageSelected(0)
        childFragmentManager.showFragment(
            containerViewId = R.id.vp_sport2,
            froms = fragmentList,
            index = 0
        )
        requireView().findViewById<TextView>(R.id.tv_filter)?.run {
            text = getString(R.string.k_filter)
        }

        // Shrink the filter label when its text is too wide
        if (Paint().measureText(getString(R.string.k_filter)) > 40f) {
            requireView().findViewById<TextView>(R.id.tv_filter)?.run {
                textSize = 9f
            }
        }

        // Every tap on the switch opens a new filter popup.
        requireView().findViewById<View>(R.id.ll_switch).click {
            showWorkoutFilterPop()
        }



    }

    /**
     * Turns the status bar and ll_top white and gives ll_switch a gray rounded background before
     * showing the popup 200 px down. Touches outside the popup do not close it, and nothing in
     * this method restores the colors.
     */
    private fun showWorkoutFilterPop(){
        this.requireActivity().getWindow().statusBarColor = Color.WHITE
        requireView().findViewById<LinearLayout>(R.id.ll_top).setBackgroundColor(Color.WHITE)
        requireView().findViewById<LinearLayout>(R.id.ll_switch).background = requireContext().getDrawable(R.drawable.gray_radius_shape_50)
        XPopup.Builder(requireContext())
            .dismissOnTouchOutside(false)
            .popupAnimation(PopupAnimation.TranslateFromTop)
            .offsetY(200)
            .asCustom(FSWorkoutFilterPopup(requireContext())).show()
    }
}
