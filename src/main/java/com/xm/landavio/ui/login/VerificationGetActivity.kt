/*
 * Lets the user type a phone number or email address and request a verification code for it. The
 * intent extra accountType ("phone" or "mail") sets the field's keyboard and hint, and also
 * decides which check the button runs. Once the input passes its check, a loading indicator is
 * shown and LoginRepository.verificationCode runs inside launchOn. On success, a LoginAction built
 * from the response's uid and action goes to toLoginVerification; on failure, the error message is
 * shown as a toast.
 */
package com.xm.landavio.ui.login

import android.Manifest
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout

import androids.indira.habit.lifecycle.launchOn
import androids.indira.habit.util.StatusBarUtil
import androids.indira.ktx.ext.click
import androids.indira.ktx.ext.statusBarHeight
import androids.indira.ktx.ext.toast
import androids.indira.ktx.ext.visible
import androids.log.core.extension.logJson

import com.xm.blue.PermissionManager
import com.lanrevel.refurl.onFailure
import com.lanrevel.refurl.onSuccess
import com.xm.landavio.R
import com.xm.landavio.api.repository.LoginRepository
import com.xm.landavio.base.FSBaseActivity
import com.xm.landavio.data.login.LoginAction
import com.xm.landavio.ext.asLoading
import com.xm.landavio.ext.toLength
import com.xm.landavio.ext.toStr
import com.xm.landavio.model.me.FSLoginModel
import com.xm.landavio.util.toLoginVerification

class VerificationGetActivity : FSBaseActivity<FSLoginModel>() {


    /**
     * This runs before the layout is bound. It makes the status bar transparent with dark icons,
     * adds translucent navigation on KITKAT and later, and switches to full screen. It requests
     * background location only when PermissionManager.check reports that it is not yet granted.
     */
    override fun doBindBefore() {
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setDarkMode(this)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        setFullScreen()
        if (!PermissionManager.check(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
            PermissionManager.requestPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        }

    }

    override fun bindLayoutID(): Int {
        return R.layout.activity_login_detail
    }

    /**
     * The top_login view is sized to the status bar height, so that content starts below the
     * transparent bar. The window styling from doBindBefore is then applied again before the
     * status bar color is set to white.
     */
    override fun doContentViewed() {
        super.doContentViewed()
        findViewById<View>(R.id.top_login).run {
            layoutParams.height = statusBarHeight()
            visible()
        }
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setDarkMode(this)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        requireActivity().window.statusBarColor = Color.WHITE
    }

    override fun onCreated(savedInstanceState: Bundle?, extras: Bundle?) {
        // If accountType is null or any other value, the field keeps the layout's own input type
        // and hint. In that case a click with text entered does nothing, because neither branch
        // below matches.
        val accountType = intent.getStringExtra("accountType")

        if (accountType == "mail") {
            val etAccount = findViewById<EditText>(R.id.et_account)
            etAccount.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            etAccount.hint = getString(R.string.input_email)
        } else if (accountType == "phone") {
            val etAccount = findViewById<EditText>(R.id.et_account)
            etAccount.inputType = InputType.TYPE_CLASS_NUMBER
            etAccount.hint = getString(R.string.k_phone)
        }
        val llGoBack = findViewById<LinearLayout>(R.id.ll_go_back)
        llGoBack.click {
            onBackPressed()
        }
        val btGetVerify = findViewById<Button>(R.id.bt_get_verify)
        btGetVerify.click {
            // An empty field gives the input_account toast whatever the account type is.
            if (findViewById<EditText>(R.id.et_account).text.isNotEmpty()) {
                if (accountType == "phone") {
                    // Only input whose toLength is exactly 11 is sent. For example, 10 digits
                    // gives the input_effective_phoneNumber toast and makes no request.
                    if (findViewById<EditText>(R.id.et_account).toLength() != 11) {
                        toast(getString(R.string.input_effective_phoneNumber))
                    } else {
                        asLoading(getString(R.string.loading)) {
                            launchOn {
                                val res =
                                    LoginRepository.get().verificationCode(
                                        "phone",
                                        this@VerificationGetActivity.findViewById<EditText>(R.id.et_account).toStr()
                                    )
                                // dismiss() is called before the result is checked, so the loading
                                // indicator closes on success and on failure alike.
                                dismiss()
                                res.onSuccess {
                                    it.logJson()
                                    // The account is read again from the field at this point, so
                                    // LoginAction holds whatever the field contains when the
                                    // response arrives. It is tagged with the channel "phone" and
                                    // the flag false.
                                    toLoginVerification(
                                        LoginAction(
                                            it.uid,
                                            it.action,
                                            this@VerificationGetActivity.findViewById<EditText>(R.id.et_account).toStr(),
                                            "phone",
                                            false
                                        )
                                    )
                                }.onFailure {
                                    toast(it.message)
                                }
                            }
                        }
                    }

                }
                // This is a separate if rather than an else. The intent value is "mail", but the
                // channel sent to the repository and stored in LoginAction is "email".
                if (accountType == "mail") {
                    //匹配邮箱格式
                    val regex =
                        "[\\w!#$%&'*+/=?^_`{|}~-]+(?:\\.[\\w!#$%&'*+/=?^_`{|}~-]+)*@(?:[\\w](?:[\\w-]*[\\w])?\\.)+[\\w](?:[\\w-]*[\\w])?"
                    // The whole field text must be an address, since the whole field text is what
                    // gets sent.
                    if (regex.toRegex()
                            .matches(findViewById<EditText>(R.id.et_account).toStr())
                    ) {
                        // This is the same request-and-navigate sequence as the phone branch, with
                        // the channel "email" in place of "phone".
                        asLoading(getString(R.string.loading)) {
                            launchOn {
                                val res =
                                    LoginRepository.get().verificationCode(
                                        "email",
                                        this@VerificationGetActivity.findViewById<EditText>(R.id.et_account).toStr()
                                    )
                                dismiss()
                                res.onSuccess {
                                    it.logJson()
                                    toLoginVerification(
                                        LoginAction(
                                            it.uid,
                                            it.action,
                                            this@VerificationGetActivity.findViewById<EditText>(R.id.et_account).toStr(),
                                            "email",
                                            false
                                        )
                                    )
                                }.onFailure {
                                    toast(it.message)
                                }
                            }
                        }
                    } else {
                        // Text that does not match the pattern gives this fixed toast, and no
                        // request is made.
                        toast("有错误")
                    }

                }
            } else {
                toast(resources.getString(R.string.input_account))
            }
        }
    }
}
