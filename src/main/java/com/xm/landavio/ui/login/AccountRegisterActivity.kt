/*
 * Handles the first registration step. The typed account is checked against a phone pattern and
 * then an email pattern, and anything else is rejected with a toast. For either valid kind, a
 * LoginAction tagged with that kind is stored under "loginAction", and the repository's
 * accountRegister call runs inside a loading dialog. On success, the same LoginAction goes as an
 * Intent extra to SettingPasswordActivity. A failure dismisses the dialog and shows the exception
 * message.
 */
package com.xm.landavio.ui.login

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androids.indira.habit.lifecycle.launchOn
import androids.indira.ktx.ext.click
import androids.indira.ktx.ext.storePutKey
import androids.indira.ktx.ext.toast
import com.xm.landavio.R
import com.xm.landavio.api.repository.RegisterRepository
import com.xm.landavio.base.FSBaseActivity
import com.xm.landavio.constant.FSConstants
import com.xm.landavio.data.login.LoginAction
import com.xm.landavio.ext.asLoading
import com.xm.landavio.ext.toStr
import com.xm.landavio.model.me.FSRegisterModel
import kotlinx.android.synthetic.main.activity_account_register.*

class AccountRegisterActivity : FSBaseActivity<FSRegisterModel>() {

    override fun doBindBefore() {
       changeStatusBarBgColor(Color.WHITE)
    }

    override fun onCreated(savedInstanceState: Bundle?, extras: Bundle?) {
        itemClick()
    }

    private fun itemClick() {
        ll_go_back.click {
            finish()
        }
        // Only the hint changes under PHONEHIDE; the phone branch below still accepts phone
        // numbers.
        if (FSConstants.PHONEHIDE) {
            et_account?.hint =  getString(R.string.k_mail)
        }
        bt_next.click {
            var account = et_account.text.toString()
            when {
                account.isNullOrEmpty() -> {
                    toast(getString(R.string.input_account))
                }
                // Example: 13812345678 matches. 12812345678 fails on the second digit, and a
                // 12-digit number fails because matches needs the whole text to fit.
                Regex("[1][345678]\\d{9}").matches(account) -> { //"[1]"代表第一位为数字1，"[1][345678]"表示第一位为数字1，第二位可以为3,4,5,6,7,8中的一个，"\\d{9}"表示后边是可以是0～9的数字，有9位。

                    // The 0 and "setPwd" are fixed here, and the last field records the account
                    // kind. The same value is later passed as the "loginAction" extra.
                    val itemJson = LoginAction(0, "setPwd",et_account.text.toString(), "phone")
                    // Stored before the request runs, so it stays stored even when registration
                    // fails.
                    itemJson.storePutKey("loginAction")

                    asLoading(getString(R.string.loading)) {
                        launchOn {
                            val result = RegisterRepository.get().accountRegister("phone",et_account.toStr())

                            // The dialog is closed before the password screen opens; the failure
                            // block below closes it on its own path.
                            if (result.isSuccess) {
                                val registerData = result.value

                                this@asLoading.dismiss()
                                val in_reported = Intent(requireContext(), SettingPasswordActivity::class.java)
                                in_reported.putExtra("loginAction", itemJson)
                                startActivity(in_reported)
                            }

                            // message.toString() turns a null message into the text "null", which
                            // is then shown.
                            result.exceptionOrNull()?.let {
                                this@asLoading.dismiss()
                                viewModel.toast(requireContext(),it.message.toString())
                            }
                        }
                    }

                }
                // matches needs the whole input to be an address.
                // The full text is what gets sent.
                Regex("[\\w!#\$%&'*+/=?^_`{|}~-]+(?:\\.[\\w!#\$%&'*+/=?^_`{|}~-]+)*@(?:[\\w](?:[\\w-]*[\\w])?\\.)+[\\w](?:[\\w-]*[\\w])?").matches(account) -> { //正则表达式

                    // Same flow as the phone branch, with "email" as the account kind in both the
                    // stored LoginAction and the repository call.
                    val itemJson = LoginAction(0, "setPwd",et_account.text.toString(), "email")
                    itemJson.storePutKey("loginAction")


                    asLoading(getString(R.string.loading)) {
                        launchOn {
                            val result = RegisterRepository.get().accountRegister("email",et_account.toStr())

                            if (result.isSuccess) {
                                val registerData = result.value

                                this@asLoading.dismiss()
                                val in_reported = Intent(requireContext(), SettingPasswordActivity::class.java)
                                in_reported.putExtra("loginAction", itemJson)
                                startActivity(in_reported)
                            }

                            result.exceptionOrNull()?.let {
                                this@asLoading.dismiss()
                                viewModel.toast(requireContext(),it.message.toString())
                            }
                        }
                    }



                }
                else -> {
                    // With PHONEHIDE the message asks for an email; otherwise a generic format
                    // error is shown.
                    if (FSConstants.PHONEHIDE) {
                        viewModel.toast(requireContext(),getString(R.string.input_email_hint))
                    }else{
                        viewModel.toast(requireContext(),getString(R.string.format_error))
                    }
                }
            }
        }
    }

    override fun bindLayoutID(): Int = R.layout.activity_account_register
}
