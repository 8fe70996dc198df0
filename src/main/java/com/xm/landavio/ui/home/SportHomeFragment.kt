/*
 * Hosts the sport home screen: a title indicator picks which child fragment fills the container,
 * and a device switch opens a device-choosing popup. All setup happens in onCreated, which builds
 * the indicator, shows the first child, loads the chosen device icon and registers two callbacks.
 * Opening the popup turns the status bar and top bar white. The dismiss callback restores their
 * colors, and the device-index callback updates both the switch icon and the first child fragment.
 */
package com.xm.landavio.ui.home

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androids.indira.dev.createNavigatorAdapter
import androids.indira.dev.load
import androids.indira.ktx.ext.click
import androids.indira.ktx.ext.setVisible
import androids.indira.ktx.ext.showFragment
import androids.indira.ktx.ext.statusBarHeight
import androids.indira.ktx.ext.visible

import androidx.fragment.app.Fragment

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.xm.landavio.R
import com.xm.landavio.api.repository.DeviceRepository
import com.xm.landavio.base.FSBaseFragment
import com.xm.landavio.data.view.FSDeviceGridItem
import com.xm.landavio.ext.FSDeviceChoosePopup
import com.xm.landavio.model.device.registerDevicePopDismiss
import com.xm.landavio.model.device.registerDeviceIndex
import com.xm.landavio.model.home.FSMainViewModel
import com.xm.landavio.ui.MainActivity
import com.xm.landavio.ui.sport.HomeSlimmingFragment
import com.xm.landavio.ui.sport.HomeSportFragment

import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class SportHomeFragment : FSBaseFragment<FSMainViewModel>(true) {

    override fun bindLayoutID(): Int = R.layout.fragment_sport2

    override fun onStart() {
        super.onStart()
    }

    /**
     * Sets the top spacer's height to the status bar height and shows it, so the content starts
     * below the status bar.
     */
    override fun doContentViewed() {
        statusBarHeight().let {
            requireView().findViewById<View>(R.id.top_sport).apply {
                layoutParams.height = it
            }.visible()
        }
    }

    /**
     * titles gets one entry while fragmentList gets two, so the indicator draws a single title
     * over two possible children.
     */
    val fragmentCHelper = FragmentContainerHelper()
    private var titles: Array<String>? = null
    private val fragmentList = mutableListOf<Fragment>()

    /**
     * Child position shown when the first title is clicked. Nothing in this class changes it from
     * 0, so that click shows fragmentList[0].
     */
    private var indexPosition = 0
    override fun onCreated(savedInstanceState: Bundle?, extras: Bundle?) {
        titles = arrayOf(getString(R.string.k_home))
        fragmentList.add(HomeSportFragment())
        fragmentList.add(HomeSlimmingFragment())
        // The first lambda builds the title view for each index of titles. The second lambda turns
        // off adjust mode on the navigator.
        requireView().findViewById<MagicIndicator>(R.id.bill_magic).createNavigatorAdapter(titles!!.size, { index ->
            object : SimplePagerTitleView(requireContext()) {
                override fun onSelected(index: Int, totalCount: Int) {
                    super.onSelected(index, totalCount)
                    textSize = 22f
                    typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    // The device switch is visible only while the first title is selected.
                    this@SportHomeFragment.view?.findViewById<LinearLayout>(R.id.ll_switch)
                        ?.setVisible(index == 0)
                }

                override fun onDeselected(index: Int, totalCount: Int) {
                    super.onDeselected(index, totalCount)
                    textSize = 16f
                    typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                }
            }.apply {
                text = titles!![index]
                normalColor = -0x1000000
                selectedColor = -0x1000000
                textSize = 16f
                // A click stores the index on the host MainActivity, moves the indicator and shows
                // the child. For example, index 0 with indexPosition 0 shows fragmentList[0].
                setOnClickListener {
                    activity?.apply {
                        (this as MainActivity).subPageIndex = index
                    }
                    val realPosition = if (index == 0) indexPosition else index
                    fragmentCHelper.handlePageSelected(index)
                    childFragmentManager.showFragment(
                        R.id.vp_sport2,
                        fragmentList,
                        realPosition
                    )
                }
            }
        }, {
            it.isAdjustMode = false
        })
        // The indicator is attached before handlePageSelected(0), so the first title is drawn
        // selected, matching the child shown on the next line.
        fragmentCHelper.attachMagicIndicator(requireView().findViewById(R.id.bill_magic))
        fragmentCHelper.handlePageSelected(0)
        childFragmentManager.showFragment(R.id.vp_sport2, fragmentList, 0)
        view?.findViewById<ImageView>(R.id.icon_device)?.load(viewModel.getChooseDeviceIcon())
        // Both device lists on the view model are cleared before the popup opens, so it starts
        // from empty lists.
        requireView().findViewById<View>(R.id.ll_switch).click {
            viewModel.bleDevices.clear()
            viewModel.fsBlueDevices.clear()
            showDeviceGridPop()
        }
        showTipForSwitchDevice()
        // When the callback passes true, the switch gets the white shape and the top bar and
        // status bar get the light color. This undoes the white top bar and gray switch set in
        // showDeviceGridPop.
        requireContext().registerDevicePopDismiss { isOpen ->
            if (isOpen) {
                val bgWhite = Color.parseColor("#EAEEF6")
                requireView().findViewById<LinearLayout>(R.id.ll_switch).background = requireContext().getDrawable(R.drawable.white_radius_shape_50)
                requireView().findViewById<LinearLayout>(R.id.ll_top).setBackgroundColor(bgWhite)
                requireActivity().window.statusBarColor = bgWhite
            }
        }
        // The callback value indexes deviceIcons, and the cast requires an FSDeviceGridItem. Its
        // freeIcon goes to the first child, and its unSelectedIcon goes to the switch icon.
        requireContext().registerDeviceIndex {

            val icon = (DeviceRepository.get().deviceIcons[it] as FSDeviceGridItem).unSelectedIcon
            val home = (DeviceRepository.get().deviceIcons[it] as FSDeviceGridItem).freeIcon
            (fragmentList[0] as HomeSportFragment?)?.switchDevice(home)
            view?.findViewById<ImageView>(R.id.icon_device)?.load(icon)
        }
    }

    //展示格子弹窗
    private fun showDeviceGridPop() {
        // Repaints the status bar and top bar white and grays the switch before the popup shows.
        val bgWhite = Color.WHITE
        requireActivity().window.statusBarColor = bgWhite
        requireView().findViewById<LinearLayout>(R.id.ll_top).setBackgroundColor(bgWhite)
        requireView().findViewById<LinearLayout>(R.id.ll_switch).background = requireContext().getDrawable(R.drawable.gray_radius_shape_50)
        // The popup slides in from the top, shifted 200 down.
        XPopup.Builder(requireContext())
            .popupAnimation(PopupAnimation.TranslateFromTop)
            .offsetY(200)
            .asCustom(FSDeviceChoosePopup(requireContext()))
            .show()
    }

}
