/*
 * Checks a typed account against a phone pattern and an email pattern. When one matches, it asks
 * the view model to look up that account. The click handler only starts the request; results
 * arrive through checkUserLiveData, and each one opens the verification screen. Input that matches
 * neither pattern only shows a toast and sends nothing.
 */
package com.xm.landavio.ui.login

import android.graphics.Color
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout

import androids.indira.habit.lifecycle.launchOn
import androids.indira.ktx.ext.click
import androids.indira.ktx.ext.toast

import com.xm.landavio.R
import com.xm.landavio.base.FSBaseActivity
import com.xm.landavio.constant.FSConstants
import com.xm.landavio.model.me.FSLoginModel
import com.xm.landavio.util.toLoginVerification

/**
 *
 *
 * description：忘记密码 的界面

 *
 */

class ForgetPasswordActivity : FSBaseActivity<FSLoginModel>() {
    override fun bindLayoutID() = R.layout.activity_forget_password
    override fun onCreated(savedInstanceState: Bundle?, extras: Bundle?) {
        // With PHONEHIDE set, the hint asks for a mail address, but the checks below still accept
        // a phone-shaped input.
        if (FSConstants.PHONEHIDE) {
            findViewById<EditText>(R.id.et_account)?.hint = getString(R.string.k_mail)
        }
        findViewById<Button>(R.id.bt_next).click {
            //phone regex
            val account = findViewById<EditText>(R.id.et_account).text.toString()
            // Eleven digits: a 1, then one of 3 to 8, then nine more. For example, 15000000000
            // matches and 12000000000 does not.
            val regExpPhone = "[1][345678]\\d{9}"
            //email regex
            val regExpEmail =
                "[\\w!#\$%&'*+/=?^_`{|}~-]+(?:\\.[\\w!#\$%&'*+/=?^_`{|}~-]+)*@(?:[\\w](?:[\\w-]*[\\w])?\\.)+[\\w](?:[\\w-]*[\\w])?"

            // The second argument to checkUserData names the kind of account, "phone" or "email",
            // after the pattern that accepted it.
            when {
                regExpPhone.toRegex().matches(account) -> {

                    // The outcome of this call is not read here; it is seen only through
                    // checkUserLiveData below.
                    launchOn { viewModel.checkUserData(account, "phone") }
                }
                // Like the phone check, the email pattern must match the whole input.
                regExpEmail.toRegex().matches(account) -> {
                    launchOn { viewModel.checkUserData(account, "email") }
                }
                else -> {
                    // The error text follows PHONEHIDE: an email prompt when phone entry is
                    // hidden, and a general format error otherwise.
                    if (FSConstants.PHONEHIDE) {
                        toast(getString(R.string.input_email_hint))
                    } else {
                        toast(getString(R.string.format_error))
                    }
                }
            }
        }

        // Observed with this screen's lifecycle; each result delivered while active opens the
        // verification screen. A result already held when observing began was handled by an
        // earlier instance.
        var skipStored = viewModel.checkUserLiveData.value != null
        viewModel.checkUserLiveData.observe(this) {
            if (skipStored) skipStored = false else requireActivity().toLoginVerification(it)
        }

        findViewById<LinearLayout>(R.id.ll_go_back).click {
            finish()
        }

        window.statusBarColor = Color.BLACK

    }

}
