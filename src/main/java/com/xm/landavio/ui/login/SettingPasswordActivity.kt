/*
 * Lets the user type a new password twice and submit it, either to reset a forgotten password or
 * to set a password for an account. onCreated reads a LoginAction from the extras, titles the
 * screen from it, wires the two eye toggles and binds the confirm button. If that extra is
 * missing, only the back button gets a listener. On confirm, both fields are checked and a loading
 * dialog wraps a repository call; success stores the returned value under "userdata" and its id
 * under "uid", and failure dismisses the dialog and toasts the exception message.
 */
package com.xm.landavio.ui.login

import android.content.Intent
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androids.indira.habit.lifecycle.launchOn
import androids.indira.ktx.ext.click
import androids.indira.ktx.ext.storePutKey
import androids.indira.ktx.ext.toast

import com.xm.landavio.R
import com.xm.landavio.api.repository.RegisterRepository
import com.xm.landavio.base.FSBaseActivity
import com.xm.landavio.data.login.LoginAction
import com.xm.landavio.ext.asLoading
import com.xm.landavio.model.me.FSLoginModel
import com.xm.landavio.util.toMain

/**
 * @Description 设置密码
 */
class SettingPasswordActivity :FSBaseActivity<FSLoginModel>() {
    /**
     * Indexed by a click counter mod 2: index 0 (look) goes with masked text, index 1 (not_look)
     * with plain text.
     */
    var ivEyeIcons: Array<Int> = arrayOf(R.mipmap.look, R.mipmap.not_look)
    /**
     * Click counters for the two eye icons; only their parity is used, and starting at 0 means
     * both fields begin masked.
     */
    var indexOrigin = 0
    var indexAgain = 0
    var username: String? = null
    var password: String? = null
    var type: String? = null
    /**
     * Sent as the last argument of setPassword; resetPassword does not receive it.
     */
    val appkey = "landavio"

    override fun doBindBefore() {
        changeStatusBarBgColor()
    }

    override fun bindLayoutID(): Int {
        return R.layout.activity_reset_password
    }

    override fun onCreated(savedInstanceState: Bundle?, extras: Bundle?) {
        // An action of "forgetPwd" selects the reset flow; any other action value selects the
        // set-password flow.
        extras?.getParcelable<LoginAction>("loginAction")?.run {
            findViewById<TextView>(R.id.tv_label)
                .text=if (action == "forgetPwd") {
                getString(R.string.k_forgot_password)
            } else {
                getString(R.string.setting_password)
            }
            lookOrHidePassword()
            // Inside run, type resolves to the LoginAction's property, not the nullable activity
            // field of the same name.
            confirm(
                action,
                userAccount,
                type
            )
        }

        findViewById<LinearLayout>(R.id.ll_go_back).click {
            finish()
        }
    }

    private fun confirm(action: String, userAccount: String, type: String) {
        findViewById<Button>(R.id.bt_confirm).click {
            // Checks run in this order: empty, mismatch, then length. For example, "abc" in both
            // fields passes the first two and fails the length check, while exactly 6 characters
            // passes.
            if (findViewById<EditText>(R.id.et_password).text.isEmpty() ||
                findViewById<EditText>(R.id.et_password_again).text.isEmpty()){
                toast(getString(R.string.password_empty))
            } else if (!(findViewById<EditText>(R.id.et_password).text.toString() ==
                        findViewById<EditText>(R.id.et_password_again).text.toString()) ) {
                toast(getString(R.string.k_password_inconsistent))
            } else if (findViewById<EditText>(R.id.et_password).text.length < 6) {
                toast(getString(R.string.edit_password_6))
            } else {
                if (action == "forgetPwd") {
                    asLoading(getString(R.string.loading)) {
                        launchOn {
                            // Only the new password is sent here; neither the account nor the type
                            // is passed.
                            RegisterRepository.get().resetPassword(
                                this@SettingPasswordActivity.findViewById<EditText>(R.id.et_password).text.toString() ).run {
                                // Only one branch runs: isSuccess guards the value, and
                                // exceptionOrNull is non-null only on failure, so the dialog is
                                // dismissed once either way.
                                if (isSuccess) {
                                    value.run {
                                        this@asLoading.dismiss()
                                        // The whole returned object is stored under "userdata" and
                                        // its id separately under "uid".
                                        storePutKey("userdata")
                                        id.storePutKey("uid")
                                        // After a reset, the user goes straight to the main
                                        // screen.
                                        toMain()
                                    }
                                }
                                exceptionOrNull()?.run {
                                    this@asLoading.dismiss()
                                    toast(message)
                                }
                            }
                        }
                    }
                } else {
                    asLoading(getString(R.string.loading)) {
                        launchOn {
                            RegisterRepository.get().setPassword(
                                userAccount,
                                this@SettingPasswordActivity.findViewById<EditText>(R.id.et_password).text.toString(),
                                type,
                                appkey
                            ).run {
                                if (isSuccess) {
                                    value.run {
                                        this@asLoading.dismiss()
                                        storePutKey("userdata")
                                        id.storePutKey("uid")
                                        // After a new password is set, the flow continues to
                                        // gender and birthday setup; this activity is not finished
                                        // here.
                                        startActivity(Intent(requireContext(),InitGenderAndBirthdayActivity::class.java))
                                    }
                                }
                                exceptionOrNull()?.run {
                                    this@asLoading.dismiss()
                                    toast(message)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun lookOrHidePassword() {
        // 原密码右侧眼睛小图标的点击事件
        findViewById<ImageView>(R.id.iv_eye_original).click {
            // First click makes indexOrigin 1 (odd), so the text becomes plain and the not_look
            // icon shows; the second click makes it 2, masking the text again.
            indexOrigin++
            findViewById<EditText>(R.id.et_password)
                .transformationMethod =
                if ((indexOrigin) % 2 == 0) PasswordTransformationMethod.getInstance() else HideReturnsTransformationMethod.getInstance()
            (it as ImageView).setImageResource(
                ivEyeIcons[(indexOrigin) % 2]
            )
        }

        // 再次输入密码右侧眼睛小图标的点击事件
        findViewById<ImageView>(R.id.iv_eye_again).click {
            // Works the same way as the first toggle, but keeps its own counter, so each field
            // shows or hides independently.
            indexAgain++
            findViewById<EditText>(R.id.et_password_again)
                .transformationMethod =
                if ((indexAgain) % 2 == 0) PasswordTransformationMethod.getInstance() else HideReturnsTransformationMethod.getInstance()
            (it as ImageView).setImageResource(
                ivEyeIcons[(indexAgain) % 2]
            )
        }

    }
}
