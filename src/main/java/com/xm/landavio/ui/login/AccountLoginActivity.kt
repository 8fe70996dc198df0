/*
 * Runs the account login screen. The login button passes the typed account and password to the
 * view model's accountLogin. Opening the main screen is left to the userLiveData observer, not the
 * click. The eye icon switches password masking on and off.
 */
package com.xm.landavio.ui.login

import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.widget.ImageView
import androids.indira.ktx.ext.click
import com.xm.landavio.R
import com.xm.landavio.base.FSBaseActivity
import com.xm.landavio.constant.FSConstants
import com.xm.landavio.model.me.FSLoginModel
import com.xm.landavio.util.toForgetPassword
import com.xm.landavio.util.toMain
import kotlinx.android.synthetic.main.activity_accout_login.*

class AccountLoginActivity : FSBaseActivity<FSLoginModel>() {
    // Counts eye taps, and only its parity is used: even means masked, which is the starting
    // state, and odd means shown. For example, after one tap index is 1 and the password is
    // visible.
    var index = 0
    // Read by index % 2, so entry 0 pairs with masked text and entry 1 with visible text.
    var ivEyeIcons = arrayOf(
        R.mipmap.look, R.mipmap.not_look
    )

    override fun doBindBefore() {
        changeStatusBarBgColor()
    }

    override fun onCreated(savedInstanceState: Bundle?, extras: Bundle?) {
        if (FSConstants.PHONEHIDE) {
            et_mobile_number?.hint =  getString(R.string.input_email_hint)
        }

        iv_eye.click {
            index += 1
            et_password.transformationMethod = if (index % 2 == 0) PasswordTransformationMethod.getInstance() else HideReturnsTransformationMethod.getInstance()
            (it as ImageView).setImageResource(ivEyeIcons[index % 2])
        }

        bt_login.click {
            viewModel.accountLogin(requireContext(),et_mobile_number.text.toString(),et_password.text.toString())
        }

        tv_forget_password.click {
            toForgetPassword()
        }

        ll_go_back.click {
            finish()
        }
        observeData()
    }

    private fun observeData() {
        // Any value emitted here leads to the main screen.
        // A value already held when observing began was handled by an earlier instance.
        var skipStored = viewModel.userLiveData.value != null
        viewModel.userLiveData.observe(this) {
            // LiveData delivers its current value to a new observer, so this first callback is
            // dropped once; every later emission calls toMain.
            if (skipStored) skipStored = false else toMain()
        }
    }

    override fun bindLayoutID(): Int = R.layout.activity_accout_login

}
