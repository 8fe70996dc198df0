/*
 * Runs the verification-code step of login, registration and password reset, using the LoginAction
 * passed in the "loginAction" extra. The confirm button sends a 4-character code through the view
 * model's verificationCheck. The outcome arrives through userLiveData, which is observed only
 * while the screen is resumed, and a new value leads to the next screen chosen by action.action. A
 * 120-second CountDownTimer keeps the resend label disabled, and once it is enabled a tap asks
 * LoginRepository for a new code.
 */
package com.xm.landavio.ui.login

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androids.indira.habit.lifecycle.launchOn
import androids.indira.habit.util.StatusBarUtil
import androids.indira.ktx.ext.click
import androids.indira.ktx.ext.statusBarHeight
import androids.indira.ktx.ext.toast
import androids.indira.ktx.ext.visible

import com.tuo.customview.VerificationCodeView
import com.xm.blue.PermissionManager
import com.xm.landavio.R
import com.xm.landavio.base.FSBaseActivity
import com.xm.landavio.data.login.LoginAction
import com.xm.landavio.data.login.VerificationData
import com.xm.landavio.ext.asLoading
import com.xm.landavio.model.me.FSLoginModel
import com.xm.landavio.api.repository.LoginRepository
import com.xm.landavio.util.toChooseDevice
import com.xm.landavio.util.toLoginVerification
import com.xm.landavio.util.toMain
import com.xm.landavio.util.toSettingPassword

class VerificationInputActivity: FSBaseActivity<FSLoginModel>() {

    /**
     * Set only from the extras in onCreated. The confirm button gets its click handler only when
     * this extra is present.
     */
    var loginAction: LoginAction? = null

    /**
     * Compared by reference (===) in observeData, so only a different object instance counts as a
     * new result.
     */
    private var handledUser: Any? = null

    override fun onCreated(savedInstanceState: Bundle?, extras: Bundle?) {
        // A value held on creation was handled by an earlier instance, e.g. before a rotation.
        handledUser = viewModel.userLiveData.value
        extras?.let {
            it.getParcelable<LoginAction>("loginAction")?.let { action: LoginAction ->
                loginAction = action

                findViewById<TextView>(
                    R.id.tel_number
                ).text = action.userAccount

                findViewById<Button>(R.id.bt_confirm_code).click {
                    // The code must be exactly 4 characters long. For example, a 3-character entry
                    // only shows the verification_check_failed toast.
                    if (findViewById<VerificationCodeView>(
                            R.id.icv_code
                        ).getInputContent().length == 4) {
                        viewModel.verificationCheck(
                            requireContext(),
                            action.type,
                            findViewById<VerificationCodeView>(
                                R.id.icv_code
                            ).getInputContent(),
                            action.action,
                            action.uid.toString()
                        )
                    } else {
                        toast(getString(R.string.verification_check_failed))
                    }
                }

            }

        }

        findViewById<TextView>(
            R.id.tv_no_receive
        ).setTextColor(Color.BLUE)

        // Started on creation, so the resend label stays disabled for the first 120 seconds.
        countDownTimer.start()

        findViewById<LinearLayout>(R.id.ll_go_back).click {
            finish()
        }

        findViewById<TextView>(
            R.id.tv_no_receive
        ).click {
            startActivity(
                Intent(
                    this@VerificationInputActivity,
                    VerificationHelpActivity::class.java
                )
            )
        }

        findViewById<TextView>(
            R.id.tv_countdown
        ).click {
            // The loading dialog is dismissed before the result is examined, so it closes whether
            // the request succeeds or fails.
            asLoading(getString(R.string.loading)) {
                launchOn {
                    val result =
                        LoginRepository.get().verificationCode(
                            loginAction!!.type,
                            loginAction!!.userAccount
                        )
                    this@asLoading.dismiss()
                    // On success, a new LoginAction takes uid and action from the returned
                    // VerificationData but keeps the current account and type, and the
                    // verification screen is opened again with it.
                    if (result.isSuccess) {
                        with (result.value as VerificationData) {
                            LoginAction(
                                uid,
                                action,
                                loginAction!!.userAccount,
                                loginAction!!.type
                            ).also { action ->
                                toLoginVerification(action)
                            }
                        }
                    }
                    // A failed request shows the exception's message as a toast.
                    result.exceptionOrNull()?.let {
                        toast(it.message)
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Because observers are removed here and added again in onResume, re-adding delivers the
        // current value again. The handledUser check in observeData keeps that value from
        // triggering navigation a second time.
        viewModel.userLiveData.removeObservers(this)
    }

    override fun onResume() {
        super.onResume()
        observeData()
    }

    private fun observeData() {
        viewModel.userLiveData.observe(this) {
            // A value already handled is not acted on again when the observer is re-added.
            if (it != null && it === handledUser) return@observe
            handledUser = it
            // The next screen depends only on action.action. A null loginAction or an unlisted
            // action does nothing.
            loginAction?.let { action ->
                when (action.action) {
                    "register" -> {
                        toChooseDevice()
                    }

                    "login" -> {
                        toMain()
                    }

                    "forgetPwd" -> {
                        toSettingPassword(action)
                    }

                }
            }
        }
    }

    /**
     * Runs for 120000 ms and ticks every 1000 ms. The label shows whole seconds through integer
     * division, so 119500 ms remaining displays as (119).
     */
    val countDownTimer = object : CountDownTimer(1000 * 120, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            findViewById<TextView>(R.id.tv_countdown).setEnabled(false)
            findViewById<TextView>(R.id.tv_countdown).text =
                getString(R.string.reacquiring) + "(" + millisUntilFinished / 1000 + ")"
        }

        // Re-enables the label and drops the seconds suffix, so the click handler set in onCreated
        // can request a new code.
        override fun onFinish() {
            findViewById<TextView>(R.id.tv_countdown).setEnabled(true)
            findViewById<TextView>(R.id.tv_countdown).text =
                getString(R.string.reacquiring)
            findViewById<TextView>(R.id.tv_countdown).setTextColor(Color.BLUE)
        }
    }

    override fun doContentViewed() {
        super.doContentViewed()

        findViewById<View>(
            R.id.top_vertify
        ).apply {
            // Sizes the top spacer to the status bar height, so content starts below the
            // transparent status bar.
            layoutParams.height = statusBarHeight()
        }.visible()

        // StatusBar
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setDarkMode(this)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        }
        // Sets the status bar to white after the transparent and dark-mode calls made just above.
        requireActivity().window.statusBarColor = Color.WHITE
    }

    /**
     * Applies the same status bar and navigation flags that doContentViewed sets again later, then
     * switches to full screen.
     */
    override fun doBindBefore() {
        // StatusBar
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setDarkMode(this)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        }

        // Full Screen
        setFullScreen()

        // Background location is requested only when PermissionManager reports that it is not yet
        // granted.
        val permission = Manifest.permission.ACCESS_BACKGROUND_LOCATION
        if (!PermissionManager.check(this, permission)) {
            PermissionManager.requestPermission(this, permission)
        }
    }

    override fun onDestroy() {
        // Cancelled before the activity is torn down, so no further ticks try to update its views.
        countDownTimer.cancel()
        super.onDestroy()
    }

    override fun bindLayoutID() = R.layout.activity_verification_input
}
