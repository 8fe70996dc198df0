/*
 * Shared helpers for view-model fragments: lazy access to the app object and to the sport and
 * Bluetooth manager singletons, prompts for Bluetooth being off and for a device already running,
 * and window tweaks for full screen and the status bar. The window helpers change the host
 * activity's window, so the change stays for every fragment shown in that activity. The
 * device-switch tip reads a stored boolean before showing and writes it right after, so it shows
 * only until that flag has been stored.
 */
package com.xm.landavio.base

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager

import androids.indira.habit.compat.BaseVMFragment
import androids.indira.habit.compat.BaseViewModel
import androids.indira.ktx.core.lifecycle.ApplicationModel
import androids.indira.ktx.ext.storePutKey
import androids.indira.ktx.ext.toStoreBoolean

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding

import com.kongzue.dialog.util.BaseDialog
import com.kongzue.dialog.v3.MessageDialog
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.xm.blue.FSBlueManager
import com.xm.landavio.FSApplication
import com.xm.landavio.R
import com.xm.landavio.ext.CustomHorizontalBubblePopup
import com.xm.landavio.manage.FSSportManage

abstract class FSBaseFragment<VM : BaseViewModel>(usingBinding: Boolean = true) :
    BaseVMFragment<VM>(usingBinding) {

    var pageVisible: Boolean = false

    /**
     * The cast expects the application to be an FSApplication; any other application class throws
     * ClassCastException the first time this is read.
     */
    val application by lazy {
        ApplicationModel.get().requireApplication() as FSApplication
    }

    val sportManage by lazy {
        FSSportManage.getInstance()
    }

    val mBlueManage by lazy {
        FSBlueManager.getInstance()
    }

    var mLoading: LoadingPopupView? = null

    /**
     * Does nothing when Bluetooth is already on. Otherwise it shows a dialog that can't be
     * cancelled, whose OK button launches the system request to enable Bluetooth. The request is
     * not started for a result, so this fragment never learns whether the user agreed.
     */
    fun checkBlueOpen() {
        if (!mBlueManage.isBlueOpen()) {
            // Throws if the fragment is detached or its host is not an AppCompatActivity.
            MessageDialog.build(requireContext() as AppCompatActivity)
                .setTitle(getString(R.string.blue_is_not_open))
                .setMessage(getString(R.string.k_weather_enable_bt))
                .setCancelable(false)
                .setOkButton(getString(R.string.k_enable)) { _, _ ->
                    startActivity(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
                    false
                }
                .setCancelButton(getString(R.string.k_not_yet)) { _, _ ->
                    false
                }
                .show()
        }
    }

    fun hideBottomUIMenu() {
        //隐藏虚拟按键，并且全屏
        val window = this.requireActivity().window
        // Devices below API 12 match neither branch, so the window is left unchanged there.
        when {
            Build.VERSION.SDK_INT in 12..18 -> { // lower api
                val v = window.decorView
                v.systemUiVisibility = View.GONE
            }

            Build.VERSION.SDK_INT >= 19 -> {
                val decorView = window.decorView
                // Immersive sticky lets a swipe reveal the bars for a short time, after which they
                // hide again without clearing these flags.
                val uiOptions =
                    (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
                decorView.systemUiVisibility = uiOptions
            }
        }

    }

    fun showTipForSwitchDevice() {
        // The stored flag defaults to false, so the first call on a fresh store shows the tip.
        val showed = "DeviceSwitchTip".toStoreBoolean(false)
        if (!showed) {
            XPopup.Builder(requireContext()).isDestroyOnDismiss(true)
                .atView(view?.findViewById(R.id.tip_for_device))
                .isViewMode(true)
                .hasShadowBg(false)
                .dismissOnTouchOutside(true)
                .asCustom(
                    CustomHorizontalBubblePopup(requireContext())
                        .setArrowOffset(0)
                        .setBubbleBgColor(Color.parseColor("#54000000"))
                        .setArrowWidth(15)
                ).show()
            // The flag is stored as soon as the popup is shown, so a tip dismissed at once still
            // counts as seen.
            val tip = true
            tip.storePutKey("DeviceSwitchTip")
        }
    }


    /**
     * 设置状态栏颜色
     */
    fun setWindowStatusBarColor(color: Int) {
        val window = requireActivity().window
        window.run {
            // Clearing translucent status and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is what
            // lets statusBarColor below take effect.
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            if (color == Color.WHITE){
                decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            } else {
                decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            }

            statusBarColor = color
        }
    }


    /**
     * Casts mBinding to the requested binding type and runs the action inside runCatching. A null
     * binding, a wrong type or an exception thrown by the action comes back as a failed Result
     * instead of a crash, so callers must check the Result. The type is reified so that the cast
     * is checked at runtime.
     */
    inline fun <reified R : ViewDataBinding> requireBinding(action: R.() -> Unit) =
        runCatching { action(mBinding as R) }

    /**
     * Reports true to click when the connect button is pressed and false when cancel is pressed.
     */
    fun showDeviceIsRunningDialog(click: (ok: Boolean) -> Unit) {
        this.showMessageDialog(
            getString(R.string.k_equipment_running),
            getString(R.string.k_equipment_running_desc),
            getString(R.string.k_connect),
            getString(R.string.cancel),
            click
        )
    }

    private fun showMessageDialog(
        title: String,
        content: String,
        ok: String,
        cancel: String,
        click: (ok: Boolean) -> Unit
    ) {
        // When the fragment is not attached, or its host is not an AppCompatActivity, no dialog
        // appears and click is never called.
        val act = this.activity ?: return
        if (act is AppCompatActivity) {
            MessageDialog.show(act, title, content, ok, cancel)
                .setOnOkButtonClickListener { baseDialog: BaseDialog?, v: View? ->
                    click(true)
                    false
                }
                .setOnCancelButtonClickListener { baseDialog: BaseDialog?, v: View? ->
                    click(false)
                    false
                }
                .setCancelable(false)
        }
    }

}
