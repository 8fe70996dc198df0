/*
 * Builds the target-selection screen: a ViewPager of target pages with a MagicIndicator tab bar,
 * plus handling of the Bluetooth connection so the chosen target reaches the device. setViewPage
 * fills fragmentList and tempTitles from the chosen sport type, and currentPageIndex follows the
 * shown page, whether it was reached by a swipe or a tab click. When a treadmill connects in its
 * normal state, connectedSuccess passes the current ValueModeFragment's program data to
 * toDeviceProgram. A running treadmill or bicycle instead gets a prompt that can disconnect it.
 */
package com.xm.landavio.ui.target

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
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

import com.xm.blue.constant.FSDeviceStatus
import com.xm.blue.constant.FSSportType
import com.xm.landavio.R
import com.xm.landavio.adapter.FSPagerAdapter
import com.xm.landavio.base.FSScanConnectActivity
import com.xm.landavio.bean.EventMessage
import com.xm.landavio.constant.FSConstants
import com.xm.landavio.constant.FSProgramMode
import com.xm.landavio.model.program.FSSetTargetModel
import com.xm.landavio.util.toDeviceProgram
import com.xm.landavio.util.toMain
import com.xm.landavio.util.toSkipToDeviceOperation

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SetTargetActivity : FSScanConnectActivity<FSSetTargetModel>(true) {
    /**
     * Pages of the pager in tab order: an optional AllModeFragment from onCreated, then the
     * ValueModeFragments added in setViewPage.
     */
    private val fragmentList: MutableList<Fragment> = mutableListOf()
    /**
     * Tab titles copied from the view model and then edited per sport type; its size can differ
     * from fragmentList, which connectedSuccess compares before using currentPageIndex.
     */
    private val tempTitles: MutableList<String> = mutableListOf()
    /**
     * Set both by onPageSelected and by a tab click, and read by connectedSuccess to pick the page
     * whose target is sent.
     */
    private var currentPageIndex: Int = 0//当前子Fragment

    private fun topItemClick() {
        // With a device connected, back only disconnects it and does not call finish here; with
        // none, the activity closes.
        findViewById<LinearLayout>(R.id.ll_go_back).click {
            if (mBlueManager.connBlueDevice != null) {
                mBlueManager.connBlueDevice?.bleDevice?.let {
                    mBlueManager.disconnect(it)
                }
            } else
                finish()
        }
        findViewById<LinearLayout>(R.id.ll_top).setVisible(true)
        findViewById<TextView>(R.id.tv_top_title).setVisible(true)
        findViewById<TextView>(R.id.tv_top_title).setText(getString(R.string.k_model_selection))
        findViewById<ImageView>(R.id.top_icon).setVisible(false)
    }


    override fun onCreated(savedInstanceState: Bundle?, extras: Bundle?) {
        // Reset on each creation of this screen, before any page is built.
        FSConstants.ProgramMapType = false
//        标题数组
        var titles = viewModel.titles
        // With null extras neither branch runs, so no AllModeFragment is added and the full titles
        // stay; SetTargetWithoutMode set to true swaps in titlesWithoutMode and leaves
        // AllModeFragment out.
        extras?.let { bundle ->
            if (!bundle.getBoolean("SetTargetWithoutMode", false))
                fragmentList.add(AllModeFragment())
            else titles = viewModel.titlesWithoutMode
        }

        topItemClick()
        setViewPage(titles)
        observerScanData(viewModel)
        // Any non-null value on skipLiveData opens the device operation screen for the sport type
        // the view model reports as chosen.
        viewModel.skipLiveData.observe(this)
        {
            if (it != null) {
                toSkipToDeviceOperation(viewModel.getChooseDevice())//切换界面
            }
        }
    }

    //显示fragment
    private fun setViewPage(titles: Array<String>) {
        // Copied into the mutable list so the sport-type branch below can replace or insert titles
        // before the adapter and navigator read them.
        tempTitles.addAll(titles)

        //根据运动类型添加：绳/腹轮为次数，船为桨数和距离，其他类型为距离
        viewModel.getChooseDevice()?.let {
            when (it) {
                // One count page is added, and the count title overwrites entry 0 instead of being
                // added, so the title list keeps its length while the page list grows by one.
                FSSportType.ROPE, FSSportType.AbdominalWheel -> {
                    fragmentList.add(ValueModeFragment(FSProgramMode.FIXCOUNT))
                    tempTitles[0] = getString(R.string.count)//替换第一个
                }

                // Two pages are added, paddle number then distance, but only one title is
                // inserted, at the front, so the title list grows by one while the page list grows
                // by two.
                FSSportType.BOAT -> {
                    tempTitles.add(0, context.getString(R.string.k_paddle_number))//添加到第一个
                    fragmentList.add(ValueModeFragment(FSProgramMode.FIXPADDLENUMBER))
                    fragmentList.add(ValueModeFragment(FSProgramMode.FIXDISTANCE))
                }

                else ->
                    fragmentList.add(ValueModeFragment(FSProgramMode.FIXDISTANCE))
            }
        }

        // 所有类型都有时间、能量
        fragmentList.add(ValueModeFragment(FSProgramMode.FIXTIME))
        fragmentList.add(ValueModeFragment(FSProgramMode.FIXCALORIES))

        findViewById<ViewPager>(R.id.view_pager).adapter =
            FSPagerAdapter(supportFragmentManager, fragmentList, tempTitles.toTypedArray())
        // A limit equal to the page count keeps every page alive, so each ValueModeFragment keeps
        // its view and connectedSuccess can read its data, which calls requireView, whichever tab
        // is shown.
        findViewById<ViewPager>(R.id.view_pager).offscreenPageLimit = fragmentList.size
        findViewById<ViewPager>(R.id.view_pager).currentItem = 0//设置当前页码
        findViewById<ViewPager>(R.id.view_pager).addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                currentPageIndex = position
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        //注意导入CommonNavigator时注意选择net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator不是同文件夹中的
        val navigator: CommonNavigator =
            CommonNavigator(this)//适配器，设置item使用颜色渐变的item，标题数组，viewPager页面
        navigator.isAdjustMode = true
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return tempTitles.size
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)//指示器
                // MODE_EXACTLY draws the line at the fixed 21 dp width set below rather than at
                // the title's width.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineHeight =
                    UIUtil.dip2px(context, 2.9).toFloat()
                indicator.lineWidth =
                    UIUtil.dip2px(context, 21.0).toFloat()
                indicator.roundRadius =
                    UIUtil.dip2px(context, 1.45).toFloat()
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(2.0f)
                indicator.setColors(Color.RED)
                return indicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleFsBluetoothView = ColorTransitionPagerTitleView(requireContext())
                titleFsBluetoothView.normalColor = Color.GRAY
                titleFsBluetoothView.selectedColor = Color.BLACK
                titleFsBluetoothView.text = tempTitles[index]
                titleFsBluetoothView.textSize = 16f
                // Tapping a title moves the pager and records the index directly, so
                // currentPageIndex is set even before onPageSelected fires.
                titleFsBluetoothView.setOnClickListener {
                    findViewById<ViewPager>(R.id.view_pager).currentItem = index
                    currentPageIndex = index
                }
                return titleFsBluetoothView
            }
        }
        findViewById<MagicIndicator>(R.id.magic_indicator).navigator = navigator
        // Binding forwards the pager's scroll and selection to the indicator so the line and title
        // colors follow swipes.
        ViewPagerHelper.bind(findViewById<MagicIndicator>(R.id.magic_indicator), findViewById<ViewPager>(R.id.view_pager))//与viewPager进行绑定在一起
    }

    override fun doContentViewed() {
        findViewById<View>(R.id.top_set).let {
            // Sizes the top spacer to the status bar height, because doBindBefore makes the status
            // bar transparent and content would otherwise sit under it.
            it.layoutParams.height = statusBarHeight()
            it.visible()
        }
    }

    override fun doBindBefore() {
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setDarkMode(this)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        }
        setFullScreen()
    }

    override fun wearConnectSuccess() {
    }

    override fun bindLayoutID(): Int {
        return R.layout.activity_set_target
    }

    override fun connectedSuccess(status: FSDeviceStatus) {
        // pageState makes this handling run once; later connection callbacks do nothing while the
        // flag stays true.
        if (!viewModel.pageState) {
            viewModel.pageState = true
            if (status == FSDeviceStatus.TreadNORMAL) {
                // Counts match only when no extra page shifted the list, and only a ValueModeFragment
                // page sends a program.
                if (fragmentList.size == tempTitles.size) {  //多模式情况
                    // The as? cast yields null for a page that is not a ValueModeFragment, so
                    // nothing is sent.
                    val fragment: ValueModeFragment? = fragmentList[currentPageIndex] as? ValueModeFragment
                    fragment?.let {
                        toDeviceProgram(it.data)
                    }
                }
            }else if(status == FSDeviceStatus.TreadRUNNING || status == FSDeviceStatus.BicycleRUNNING){
                // The callback's flag decides the outcome: true disconnects the connected device,
                // false leaves the connection as it is.
                showDeviceIsRuningAndClose {
                    if (it){
                        mBlueManager.connBlueDevice?.bleDevice?.let {
                            mBlueManager.disconnect(it)
                        }
                    }
                }
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // Events are delivered only from onResume to onPause; after a pause the next registration
        // is at the next onResume.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveMsg(message: EventMessage) {
        // Only type 1 is handled; other types are ignored.
        when (message.type) {
            1 -> {
                // isShowSaveDialog lets this run once even if the message arrives again; it clears
                // the connected device reference, opens the main screen and finishes this one.
                if (!viewModel.isShowSaveDialog) {
                    viewModel.isShowSaveDialog = true
                    mBlueManager.connBlueDevice = null
                    toMain()
                    finish()
                }
            }
        }
    }
}
