/*
 * Hosts five home fragments in a ViewPager tied to a TabLayout, and swaps each tab's icon between
 * the view model's selected and unselected drawables as tabs change. Around that it handles the
 * Bluetooth connection lifecycle inherited from FSScanConnectActivity. onStart clears the view
 * model's dialog flags and drops any device or wear connection. onResume registers with EventBus
 * and asks for Bluetooth to be turned on, and onPause unregisters, so the two stay paired.
 * connectedSuccess routes a new connection by device status and current page, and the
 * mBlueManager.connected flag keeps it to one run per connection.
 */
package com.xm.landavio.ui

import android.bluetooth.BluetoothAdapter
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.content.Intent
import android.widget.Toast

import androids.indira.habit.util.StatusBarUtil
import androids.indira.ktx.ext.drawableRes
import androids.indira.ktx.ext.storePutKey
import androids.indira.ktx.ext.toStoreInt
import androids.indira.ktx.ext.toast

import androidx.fragment.app.Fragment

import com.clj.fastble.BleManager
import com.google.android.material.tabs.TabLayout
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener
import com.kongzue.dialog.util.BaseDialog
import com.kongzue.dialog.v3.MessageDialog
import com.xm.blue.FSBlueManager
import com.xm.blue.FSDeviceManager
import com.xm.blue.PermissionManager
import com.xm.blue.constant.FSDeviceStatus
import com.xm.landavio.R
import com.xm.landavio.adapter.FSPagerAdapter
import com.xm.landavio.base.FSPage
import com.xm.landavio.base.FSScanConnectActivity
import com.xm.landavio.bean.EventMessage
import com.xm.landavio.bean.EventWorkFilterMessage
import com.xm.landavio.constant.FSConstants
import com.xm.landavio.constant.FSSportModeType
import com.xm.landavio.model.device.FSModeType
import com.xm.landavio.model.device.regLocationPermission
import com.xm.landavio.model.device.startScan
import com.xm.landavio.model.home.FSMainViewModel
import com.xm.landavio.ui.course.CourseHomeFragment
import com.xm.landavio.ui.home.DiscoverHomeFragment
import com.xm.landavio.ui.home.RankHomeFragment
import com.xm.landavio.ui.home.SportHomeFragment
import com.xm.landavio.ui.me.MeHomeFragment
import com.xm.landavio.util.FSFileUtil
import com.xm.landavio.util.ScreenUtil
import com.xm.landavio.util.toDeviceOperation
import com.xm.landavio.util.toSetTarget
import com.xm.landavio.util.toSkipToDeviceOperation

import kotlin.system.exitProcess

import kotlinx.android.synthetic.main.activity_main.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class MainActivity : FSScanConnectActivity<FSMainViewModel>() {

    /**
     * Set only in onTabSelected; it starts at 0 to match the tab that is selected first.
     */
    var currentPageIndex: Int = 0

    /**
     * The order of this list fixes tab positions, which index tabTitles and the view model's
     * selectedImages and unSelectedImages, so those lists must follow the same order.
     */
    private val fragmentList = ArrayList<Fragment>()
    /**
     * Starts at 0, so the first back press is always more than 2000 ms after it and only shows the
     * exit toast.
     */
    private var exitTime: Long = 0
    var subPageIndex = 0

    override fun bindLayoutID() = R.layout.activity_main

    override fun doBindBefore() {
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setDarkMode(this)
        if (Build.VERSION.SDK_INT >= 19) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        }
        if (!PermissionManager.check(this,"android.permission.ACCESS_BACKGROUND_LOCATION")) {
            PermissionManager.requestPermission(this, "android.permission.ACCESS_BACKGROUND_LOCATION")
        }
    }

    override fun onCreated(savedInstanceState: Bundle?, extras: Bundle?) {
        FSFileUtil.mFilePath = viewModel.filePath

        // Both workout filter keys are reset to "1000" each time the activity is created;
        // toVideoCourse posts the same level value.
        storePutKey("1000", FSConstants.WorkoutDeviceTypeKey)

        storePutKey("1000", FSConstants.WorkoutLevelKey)
        showPolicyDialog()

        fragmentList.add(SportHomeFragment())
        fragmentList.add(CourseHomeFragment())
        fragmentList.add(RankHomeFragment())
        fragmentList.add(DiscoverHomeFragment())
        fragmentList.add(MeHomeFragment())

        // Titles are resolved from the view model's resource ids, and onTabUnselected indexes this
        // array by tab position.
        val tabTitles = viewModel.tabTitles.map { getString(it) }.toTypedArray()
        vp_home.setAdapter(FSPagerAdapter(supportFragmentManager, fragmentList, tabTitles))
        // A limit equal to the fragment count, 5 here, keeps every page alive, so switching tabs
        // does not rebuild them.
        vp_home.offscreenPageLimit = fragmentList.size
        vp_home.currentItem = 0

        tb_home.setupWithViewPager(vp_home)
        tb_home.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // A deselected tab gets its unselected icon back and the lowercase form of its
                // title. onTabSelected changes only the icon and not the text.
                tab?.icon = requireContext().drawableRes(
                    viewModel.unSelectedImages[tab!!.position]
                )
                tab?.text = tabTitles[tab!!.position].lowercase()
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.apply {
                    // smoothScroll is false, so the pager jumps straight to the page with no swipe
                    // animation.
                    vp_home?.setCurrentItem(position, false)
                    icon = requireContext().drawableRes(
                        viewModel.selectedImages[tab!!.position]
                    )
                    currentPageIndex = tab!!.position
                }
            }

        })
        // 设置每个tab的icon

        fragmentList.size.let {
            // setupWithViewPager has already selected tab 0 before the listener is added, so
            // onTabSelected never runs for it. This loop sets the starting icons instead: selected
            // for tab 0, unselected for the rest.
            for (i in 0 until it) {
                // 第一次加载时给底部导航图标赋值,之后根据点击给图标赋值
                if (i == 0) {
                    tb_home.getTabAt(0)?.setIcon(viewModel.selectedImages[0])
                } else {
                    tb_home.getTabAt(i)?.setIcon(viewModel.unSelectedImages[i])
                }
            }
        }

        // The background-location policy check runs only when the callback reports true.
        regLocationPermission {
            if (it) {
                checkBgLocationPolicy()
            }
        }

        observerScanData(viewModel)

        // Auto-navigation after a connection happens only in FREESTYLE mode. In other modes a true
        // skip value does nothing here.
        viewModel.skipLiveData?.observe(this, { skip ->
            if (skip) {
                //自由模式下,连接设备之后自动跳转
                if (viewModel.modeStyle == FSModeType.FREESTYLE) {
                    toSkipToDeviceOperation(viewModel.getChooseDevice())
                }
            }
        })

        viewModel.updateData()

        viewModel.errorNet.observe(this, {
            if (it) {
                toast(getString(R.string.no_network))
            }
        })
    }

    override fun onStart() {
        super.onStart()

        // Clears the view model's end, dialog and turn-off flags, and the sport mode id, each time
        // the activity comes back to the foreground.
        viewModel.isOver = false
        viewModel.isShowLessDialog = false
        viewModel.isTurnOff = false
        mSportManager.setModeId(null)
        viewModel.isShowLessDialog = false
        viewModel.isShowOutControlDialog = false
        viewModel.isShowSaveDialog = false
        //每次进入前都要恢复连接状态
        mBlueManager.connected = false
        // Saves the current screen density under "screenDensity" each time the activity starts.
        storePutKey(ScreenUtil.getDensity(this), "screenDensity")

        if (deviceListPop.isShow) deviceListPop.dismiss()

        // Disconnects both the main device and the wear device, then nulls the references so the
        // next connection starts from nothing.
        mBlueManager.apply {
            connBlueDevice?.bleDevice?.let { bleBluetooth ->
                disconnect(bleBluetooth)
            }
            connWearDevice?.bleDevice?.let { bleBluetooth ->
                disconnectWear(bleBluetooth)
            }
            connWearDevice = null
            connBlueDevice = null
        }
    }

    @Subscribe
    fun observeEvent(message: EventMessage) {
        // Type 11 is handled as a failed connection. The dialog's retry path rescans and shows the
        // device popup, while the disconnect and callback cleanup below run right away whatever
        // the user picks.
        when (message.type) {
            11 -> {
                showConnectFailed {
                    if (it) {
                        //重新扫描连接
                        if (deviceListPop.isShow) deviceListPop.dismiss()
                        scanAndShowPop(viewModel, true, false)
                    }
                }

                //恢复连接状态
                mBlueManager.connBlueDevice?.bleDevice?.let {
                    mBlueManager.disconnect(it, "连接失败Main")
                    mBlueManager.clearCharacterCallback(it)
                }
            }
        }
    }

    fun toVideoCourse() {
        // Defaults to 0 when nothing is stored. For example, a stored type of 3 posts dtype "3"
        // with level "1000", then the pager jumps to index 1, the course fragment.
        val ttt = toStoreInt("chooseDeviceType", 0)
        val eventWorkFilterMessage = EventWorkFilterMessage()
        eventWorkFilterMessage.dtype = "$ttt"
        eventWorkFilterMessage.level = "1000"
        EventBus.getDefault().post(eventWorkFilterMessage)
        vp_home!!.setCurrentItem(1, false)
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // When this request succeeds, scanning starts. Any other result code does nothing.
            4097 -> {
                // 蓝牙打开后开始扫描
                if (resultCode == RESULT_OK) {
                    requireContext().startScan()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        setFullScreen()
        pageVisible = true
        EventBus.getDefault().register(this)
        // Resets device data and the connected flag so that the next connectedSuccess call is
        // handled.
        FSDeviceManager.getInstance().resetData()
        mBlueManager.connected = false

        // The enable button calls startActivity, not startActivityForResult, so this path never
        // reaches onActivityResult.
        if (!mBlueManager.isBlueOpen()) {
            MessageDialog.build(this).apply {
                this.title = getString(R.string.blue_is_not_open)
                this.message = getString(R.string.k_weather_enable_bt)
                this.setCancelable(false)
                setOkButton(
                    getString(R.string.k_enable),
                    object : OnDialogButtonClickListener {
                        override fun onClick(dialog: BaseDialog, v: View): Boolean {
                            val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                            startActivity(intent)
                            return false
                        }
                    }
                ).setCancelButton(
                    getString(R.string.k_not_yet),
                    object : OnDialogButtonClickListener {
                        override fun onClick(dialog: BaseDialog, v: View): Boolean {
                            return false
                        }
                    }
                )
            }.show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        //关闭蓝牙所有连接
        BleManager.getInstance().disconnectAllDevice()
        BleManager.getInstance().destroy()
    }

    override fun onPause() {
        super.onPause()
        pageVisible = false
        EventBus.getDefault().unregister(this);
    }

    override fun connectedSuccess(deviceStatus: FSDeviceStatus) {
        // A guard so that repeated callbacks for the same connection are ignored until something
        // sets connected back to false.
        if (mBlueManager.connected) return
        mBlueManager.connected = true
        when {
            // TreadNORMAL acts only on the sport device page, which goes to target setup, or on
            // the sport home page, which opens operation with false. On any other page it falls
            // through to the empty else.
            deviceStatus == FSDeviceStatus.TreadNORMAL && currentPage == FSPage.FSSportDeviceFragment -> {
                requireActivity().toSetTarget()
            }
            deviceStatus == FSDeviceStatus.TreadNORMAL && currentPage == FSPage.FSSportHomeFragment -> {
                requireActivity().toDeviceOperation(false)
            }
            deviceStatus == FSDeviceStatus.TreadRUNNING -> {
                // If the user continues, mode is set to FreeDom and operation opens with true. If
                // the user declines, the connected flag and device data are reset before
                // disconnecting, so a later connection is handled again.
                showDeviceIsRunningDialog { enter ->
                    if (enter) {
                        mSportManager.setModelType(FSSportModeType.FreeDom)
                        requireActivity().toDeviceOperation(true)
                    } else {
                        mBlueManager.connected = false
                        mBlueManager.deviceManager?.resetData()
                        mBlueManager.connBlueDevice?.bleDevice?.let {
                            mBlueManager.disconnect(it, "运行中断开")
                        }
                    }
                }
            }
            deviceStatus === FSDeviceStatus.TreadPAUSE -> {
                // Same dialog as the running case, but declining only disconnects and leaves
                // mBlueManager.connected true.
                showDeviceIsRunningDialog { isEnter ->
                    if (isEnter) {
                        mSportManager.setModelType(FSSportModeType.FreeDom)
                        toDeviceOperation(true)
                    } else {
                        mBlueManager.connBlueDevice?.bleDevice?.let {
                            FSBlueManager.getInstance().disconnect(it, "10")
                        }
                    }

                }
            }
            deviceStatus === FSDeviceStatus.TreadDisable -> {
                // The device is disconnected only when the safety-lock dialog callback reports
                // true.
                showSafetyLock {
                    if (it) {
                        mBlueManager.connBlueDevice?.bleDevice?.let {
                            FSBlueManager.getInstance().disconnect(it, "安全锁脱落")
                        }
                    }
                }
            }
            else -> {

            }
        }

    }

    override fun onBackPressed() {
        // Back must be pressed twice within 2000 ms to exit. For example, a press at 10000 shows
        // the toast and stores 10000. A press at 11500 gives 1500, so the app exits; a press at
        // 12500 gives 2500 and shows the toast again.
        if (System.currentTimeMillis() - exitTime > 2000) {
            val toast = Toast.makeText(this, getString(R.string.k_exit_app), Toast.LENGTH_SHORT)
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
            exitTime = System.currentTimeMillis()
        } else {
            finishAffinity()
            // Kills the process after finishing every activity in the task.
            exitProcess(0)

        }
    }

    override fun wearConnectSuccess() {
        // A successful wear connection only hides the popup and does not go through the routing in
        // connectedSuccess.
        hidePop()
    }
}
