/*
 * Base activity for the app's screens, built on BaseVMActivity with a view model type parameter.
 * It gives subclasses lazily fetched Bluetooth, music and sport manager singletons, one reusable
 * loading popup, and many fixed-text dialogs that all pass through two private helpers and report
 * the user's choice as a Boolean. The permission flows share the list and mPermissions fields:
 * each check method clears both, adds the permissions not yet held, and if any are missing calls
 * an EasyPermissions request method whose request code picks the result handling.
 * attachBaseContext wraps the incoming context with the stored app locale before the activity is
 * created.
 */
package com.xm.landavio.base

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import androids.indira.habit.compat.BaseVMActivity
import androids.indira.habit.compat.BaseViewModel
import androids.indira.habit.util.StatusBarUtil
import androidx.appcompat.app.AppCompatActivity
import com.clj.fastble.BleManager
import com.db.policylib.PermissionPolicy
import com.db.policylib.Policy
import com.kongzue.dialog.v3.MessageDialog
import com.lxj.xpopup.impl.LoadingPopupView
import com.xm.blue.FSBlueManager
import com.xm.landavio.FSApplication
import com.xm.landavio.R
import com.xm.landavio.ext.asLoading
import com.xm.landavio.manage.FSMusicManager
import com.xm.landavio.manage.FSSportManage
import com.xm.landavio.model.device.callPermissionFailure
import com.xm.landavio.model.device.callPermissionSuccess
import com.xm.landavio.model.device.locationPolicySuccess
import com.xm.landavio.util.LanguageUtils
import androids.indira.ktx.core.lifecycle.ApplicationModel
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

/**
 * 基类页面
 */
abstract class FSBaseActivity<VM : BaseViewModel>(useDataBinding: Boolean = true) :
    BaseVMActivity<VM>(useDataBinding) {

    var pageVisible = false

    /**
     * Resolved on first access through ApplicationModel rather than the activity, so it works
     * before this activity is attached; the cast throws ClassCastException if the application
     * object is not an FSApplication.
     */
    val application: FSApplication by lazy {
        ApplicationModel.get().requireApplication() as FSApplication
    }

    /**
     * This is the application context, not the activity, so it does not carry the locale wrapping
     * that attachBaseContext applies to the activity's own base context.
     */
    val context: Context by lazy {
        application.applicationContext
    }

    val mBlueManager by lazy {
        FSBlueManager.getInstance()
    }

    val mMusicManager by lazy {
        FSMusicManager.getInstance()
    }

    val mSportManager by lazy {
        FSSportManage.getInstance()
    }

    /**
     * Holds the one popup built on the first showLoading call; it stays null until then, so
     * hideLoading does nothing before any popup has been shown.
     */
    var mLoading: LoadingPopupView? = null

    fun hideLoading() {
        mLoading?.dismiss()
    }

    /**
     * After the first popup exists, later calls only change its title and show it again, so
     * repeated calls never stack several popups.
     */
    fun showLoading(title: String) {
        if (mLoading != null) {
            mLoading?.let {
                it.title = title
                it.show()
            }
        } else {
            // The receiver lambda assigns the new popup to mLoading, and that is what sends later
            // calls into the first branch.
            this.asLoading(title) {
                mLoading = this
            }.show()
        }
    }

    fun setFullScreen() {
        val decorView = window.decorView
        // IMMERSIVE_STICKY lets a swipe bring the hidden status and navigation bars back for a
        // moment, after which they hide again without any extra code.
        decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }

    /**
     * list and mPermissions are filled in the same order and describe only the most recent check,
     * because each check method clears both first. The request methods read mPermissions, so they
     * must run after a check has filled it.
     */
    val list: ArrayList<PermissionPolicy> by lazy {
        ArrayList<PermissionPolicy>()
    }
    private val mPermissions: MutableList<String> by lazy {
        ArrayList<String>()
    }

    /**
     * Worked cases on Android 11 or later with nothing granted: only fine location is requested,
     * because the background entry is skipped while mPermissions is not empty. On a later call
     * with fine location held, background location is requested alone. Below Android 11 both go
     * into a single request. With both already held, success is reported at once.
     */
    fun checkBgLocationPolicy() {
        // 本地权限
        val locPer = PermissionPolicy().apply {
            permission = Manifest.permission.ACCESS_FINE_LOCATION
            title = getString(R.string.local_permisson)
            des = getString(R.string.local_permission_request_message)
            icon = R.mipmap.local
            isRequest = true
        }
        val bgLocPer = PermissionPolicy().apply {
            permission = Manifest.permission.ACCESS_BACKGROUND_LOCATION
            title = getString(R.string.background_location_permissions)
            des = getString(R.string.background_location_permission_message)
            icon = R.mipmap.local
            isRequest = true
        }
        list.clear()
        mPermissions.clear()
        if (!Policy.getInstance().hasPermission(this, locPer.permission)) {
            mPermissions.add(locPer.permission)
            list.add(locPer)
        }
        // From Android 11 background location can only be requested once fine location is held.
        if (!Policy.getInstance().hasPermission(this, bgLocPer.permission) &&
            (mPermissions.isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.R)
        ) {
            mPermissions.add(bgLocPer.permission)
            list.add(bgLocPer)
        }
        // An empty list means every needed location permission is already held, so the request
        // dialog is skipped.
        if (list.size == 0) {
            this.locationPolicySuccess()
        } else {
            getLocationPermission()
        }
    }

    /**
     * Returns true only when CALL_PHONE is already granted. Otherwise it starts the request and
     * returns false, and the outcome arrives later in onRequestPermissionsResult under code 123.
     */
    fun showCallPolicy(): Boolean {
        // 拨打电话权限
        val callPer = PermissionPolicy().apply {
            permission = Manifest.permission.CALL_PHONE
            title = "拨打电话权限"
            des = "是否允许运动秀获取拨打电话权限"
            icon = R.mipmap.login_phone
            isRequest = true
        }
        list.clear()
        mPermissions.clear()
        if (!Policy.getInstance().hasPermission(requireContext(), callPer.permission)) {
            mPermissions.add(callPer.permission)
            list.add(callPer)
        }
        if (list.size == 0) {
            return true

        } else {
            getCallPermission()
            return false
        }
    }

    /**
     * Checks storage, fine location and camera in that order and requests all the missing ones in
     * one call under code 128. No callback is fired when all three are already held.
     */
    fun showPolicyDialog() {
        // 存储权限
        val storagePer = PermissionPolicy().apply {
            permission = Manifest.permission.WRITE_EXTERNAL_STORAGE
            title = getString(R.string.storage_permissions)
            des = getString(R.string.storage_permission_message)
            icon = R.mipmap.storage
            isRequest = true
        }
        // 本地权限
        val locPer = PermissionPolicy().apply {
            permission = Manifest.permission.ACCESS_FINE_LOCATION
            title = getString(R.string.local_permisson)
            des = getString(R.string.local_permission_request_message)
            icon = R.mipmap.local
            isRequest = true
        }
        // 相机权限
        val cameraPer = PermissionPolicy().apply {
            permission = Manifest.permission.CAMERA
            title = getString(R.string.camera_permission)
            des = getString(R.string.scan_qrcode_message)
            icon = R.mipmap.take_photo
            isRequest = true
        }
        list.clear()
        mPermissions.clear()
        if (!Policy.getInstance().hasPermission(requireContext(), storagePer.permission)) {
            mPermissions.add(storagePer.permission)
            list.add(storagePer)
        }
        if (!Policy.getInstance().hasPermission(requireContext(), locPer.permission)) {
            mPermissions.add(locPer.permission)
            list.add(locPer)
        }
        if (!Policy.getInstance().hasPermission(requireContext(), cameraPer.permission)) {
            mPermissions.add(cameraPer.permission)
            list.add(cameraPer)
        }
        if (list.size != 0) {
            getPermission()
        }
    }


    @AfterPermissionGranted(128)
    fun getPermission() {
        // The check uses the stored mPermissions, so nothing is requested when everything from the
        // last check has since been granted.
        if (!EasyPermissions.hasPermissions(requireActivity(), *mPermissions.toTypedArray())) {
            EasyPermissions.requestPermissions(
                this as Activity,
                getString(R.string.storage_permissions),
                128,
                *mPermissions.toTypedArray()
            )
        }
    }

    // 拨打电话权限 动态申请
    @AfterPermissionGranted(123)
    fun getCallPermission() {
        // Same pattern as getPermission but with request code 123, which is the only code
        // onRequestPermissionsResult maps to success and failure callbacks.
        if (!EasyPermissions.hasPermissions(requireActivity(), *mPermissions.toTypedArray())) {
            EasyPermissions.requestPermissions(
                this as Activity,
                getString(R.string.storage_permissions),
                123,
                *mPermissions.toTypedArray()
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Codes other than 123, including 121 and 128, only reach the super call above.
        when (requestCode) {
            123 -> {
                // Any granted entry counts as success. With the single CALL_PHONE request,
                // [GRANTED] calls callPermissionSuccess, while [DENIED] or an empty array, which
                // Android delivers when the request is interrupted, calls callPermissionFailure.
                if (grantResults.contains(PackageManager.PERMISSION_GRANTED))
                    requireContext().callPermissionSuccess()
                else
                    requireContext().callPermissionFailure()
            }
        }
    }

    /**
     * The link is closed only when BleManager reports the selected device as connected, but
     * connBlueDevice is cleared in every case, even when no device is selected. selectedDevice
     * itself is left unchanged.
     */
    protected fun disconnectDevice() {
        FSBlueManager.getInstance().selectedDevice?.bleDevice?.let {
            if (BleManager.getInstance().isConnected(it))
                BleManager.getInstance().disconnect(it)
        }
        FSBlueManager.getInstance().connBlueDevice = null
    }

    @AfterPermissionGranted(121)
    fun getLocationPermission() {
        // Unlike the other request methods, this one reports success directly when the permissions
        // are already held; it requests them under code 121 otherwise.
        if (EasyPermissions.hasPermissions(requireActivity(), *mPermissions.toTypedArray())) {
            requireContext().locationPolicySuccess()
        } else {
            EasyPermissions.requestPermissions(
                this as Activity,
                getString(R.string.storage_permissions),
                121,
                *mPermissions.toTypedArray()
            )
        }
    }

    // 更新 app _ 语言配置
    override fun attachBaseContext(newBase: Context?) {
        // Language is read through the application context because this activity's own base
        // context is not attached yet. The stored locale's tag wraps newBase so resources resolve
        // in the language chosen in the app. Without a stored locale newBase is attached as it is.
        LanguageUtils.getAppLocaleLanguage(context)?.let { locale ->
            newBase?.let {
                super.attachBaseContext(LanguageUtils.attachBaseContext(it, locale.toLanguageTag()))
            }
        } ?: super.attachBaseContext(newBase)
    }

    /**
     * ====================================================
     * 通用弹框
     * ====================================================
     */

    fun showDeviceIsRunningDialog(click: (Boolean) -> Unit) {
        // These public wrappers only choose string resources and whether one or two buttons are
        // shown. Two-button dialogs report true for the ok label and false for the cancel label,
        // and one-button dialogs only ever report true.
        showMessageDialog(
            title = getString(R.string.k_equipment_running),
            message = getString(R.string.k_equipment_running_desc),
            ok = getString(R.string.k_connect),
            cancel = getString(R.string.cancel),
            click
        )
    }

    fun showDisconnectDeviceDialog(click: (Boolean) -> Unit) {

        showMessageDialog(
            title = getString(R.string.k_equipment_running),
            message = getString(R.string.whether_exit),
            ok = getString(R.string.confirm),
            cancel = getString(R.string.cancel),
            click
        )
    }

    fun showSkipProgramDialog(click: (Boolean) -> Unit) {

        showMessageDialog(
            title = getString(R.string.k_skip_program),
            message = getString(R.string.k_skip_program_msg),
            ok = getString(R.string.confirm),
            cancel = getString(R.string.cancel),
            click
        )
    }

    fun showLastSectionDialog(click: (Boolean) -> Unit) {

        // Here the ok slot is labelled end and the cancel slot continue, so choosing end reports
        // true and choosing continue reports false.
        showMessageDialog(
            title = "",
            message = getString(R.string.k_last_group_over),
            ok = getString(R.string.k_end),
            cancel = getString(R.string.k_continue),
            click
        )
    }

    fun showNeedToDownLoadAudio(click: (Boolean) -> Unit) {
        showMessageDialog(
            title = getString(R.string.k_audio_download_tip),
            message = getString(R.string.k_autio_down_msg),
            ok = getString(R.string.confirm),
            cancel = getString(R.string.cancel),
            click
        )
    }

    fun showDeviceIsPaused(click: (Boolean) -> Unit) {

        showOkMessageDialog(
            title = getString(R.string.k_epuipment_pause),
            message = getString(R.string.k_epuipment_pause_des),
            click
        )
    }

    /**
     * This is the only wrapper that hands back the dialog, so the caller can dismiss it itself. It
     * is null when the helper could not show a dialog.
     */
    fun showDeviceIsSleeping(click: (Boolean) -> Unit): MessageDialog? {
        return showOkMessageDialog(
            title = getString(R.string.k_device_dormant),
            message = getString(
                R.string.k_dormant_desc
            ),
            click
        )
    }

    fun showDeviceIsRuningAndClose(click: (Boolean) -> Unit) {

        showOkMessageDialog(
            title = getString(R.string.k_equipment_run_close),
            message = "",
            click
        )
    }

    fun showDeviceIsOurOfControl(click: (Boolean) -> Unit) {

        showOkMessageDialog(
            title = getString(R.string.k_control_nonresponse),
            message = getString(R.string.k_nonresponse_desc),
            click
        )
    }

    fun showNeedLogin(click: (Boolean) -> Unit) {

        showMessageDialog(
            title = getString(R.string.tips),
            message = getString(R.string.sign_in_save_data),
            ok = getString(R.string.confirm),
            cancel = getString(R.string.cancel),
            click
        )
    }

    fun showLessThan200ResultDialog(click: (Boolean) -> Unit) {

        // The ok slot is labelled save, so saving the short result reports true.
        showMessageDialog(
            title = getString(R.string.exercise_less_than_200_meters),
            message = getString(R.string.k_less_than),
            ok = getString(R.string.k_save),
            cancel = getString(R.string.cancel),
            click
        )
    }

    fun showDisconnectAccident(click: (Boolean) -> Unit) {

        showMessageDialog(
            title = getString(R.string.k_accidental_disconnect),
            message = getString(R.string.device_disconnected_msg),
            ok = getString(R.string.confirm),
            cancel = getString(R.string.cancel),
            click
        )
    }

    fun showConnectFailed(click: (Boolean) -> Unit) {

        showOkMessageDialog(
            title = "连接失败",
            message = "请重试",
            click
        )
    }

    fun showVideoIsLoading(click: (Boolean) -> Unit) {

        showMessageDialog(
            title = getString(R.string.tips),
            message = getString(R.string.downloading_tips),
            ok = getString(R.string.confirm),
            cancel = getString(R.string.cancel),
            click
        )
    }

    fun showSafetyLock(click: (Boolean) -> Unit) {

        showOkMessageDialog(
            title = getString(R.string.k_safety_lock_off),
            message = getString(
                R.string.k_reinstall_safety_lock
            ),
            click
        )
    }

    /**
     * Shows a single confirm button and cannot be cancelled, so the user must press it. The
     * listener returns false so the dialog closes after the click. When this is not an
     * AppCompatActivity, no dialog is shown, null is returned and click is never called.
     */
    private fun showOkMessageDialog(
        title: String,
        message: String,
        click: (Boolean) -> Unit
    ): MessageDialog? {
        val ok = getString(R.string.confirm)
        return if (this is AppCompatActivity) {
            val dialog = MessageDialog.show(this, title, message, ok)
            dialog.setOnOkButtonClickListener { _, _ ->
                click(true)
                false
            }
                .setCancelable(false)
            dialog
        } else {
            null
        }
    }


    /**
     * A two-button version of showOkMessageDialog: ok calls click(true), cancel calls
     * click(false). It cannot be cancelled, so exactly one of the two is reported once the dialog
     * is shown. It returns nothing, so callers cannot dismiss it themselves.
     */
    private fun showMessageDialog(
        title: String,
        message: String,
        ok: String,
        cancel: String,
        click: (Boolean) -> Unit
    ) {
        if (this is AppCompatActivity) {
            MessageDialog.show(this, title, message, ok, cancel)
                .setOnOkButtonClickListener { _, _ ->
                    click(true)
                    false
                }
                .setOnCancelButtonClickListener { _, _ ->
                    click(false)
                    false
                }
                .setCancelable(false)
        }
    }

    fun getMDrawable(id: Int): Drawable {
        // An id with no matching resource makes getDrawable throw Resources.NotFoundException.
        return requireContext().resources.getDrawable(id)
    }

    /**
     * 沉浸式状态栏（深色字体）
     * @param bgColor 状态栏背景色
     */
    fun changeStatusBarBgColor(bgColor: Int = getColor(R.color.empty)) {
        // The colour is set first and then StatusBarUtil switches the bar to dark mode. The
        // default colour comes from R.color.empty and is read each time the method is called
        // without an argument.
        window.statusBarColor = bgColor
        StatusBarUtil.setDarkMode(this)
    }

}
