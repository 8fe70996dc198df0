/*
 * Lets the user bind a phone number in two steps: request a verification code, then confirm it.
 * The LoginAction passed in the extras supplies the type and action sent to FSMeModel, and the
 * button handlers are set only when it is present. Each request opens a loading dialog and stores
 * it in mLoading. The LiveData observers registered below close that dialog when the model reports
 * a result, and a successful send also swaps which button is clickable.
 */
package com.xm.landavio.ui.me

import android.os.Bundle
import android.text.InputType
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androids.indira.ktx.ext.click
import androids.indira.ktx.ext.setVisible
import androids.indira.ktx.ext.toast
import com.xm.landavio.R
import com.xm.landavio.base.FSBaseActivity
import com.xm.landavio.data.login.LoginAction
import com.xm.landavio.data.user.FSUserInformation
import com.xm.landavio.databinding.ActivityBindAccountBinding
import com.xm.landavio.ext.asLoading
import com.xm.landavio.model.me.FSMeModel
import com.xm.landavio.util.isMobile

class BindAccountActivity : FSBaseActivity<FSMeModel>(true) {

    override fun bindLayoutID(): Int {
        return R.layout.activity_bind_account
    }


    override fun doBindBefore() {
        changeStatusBarBgColor()
    }


    override fun onStart() {
        super.onStart()
        requireBinding<ActivityBindAccountBinding> {
            setTopTitle(getString(R.string.bind_mobile_phone_number))
        }
    }

    override fun onCreated(savedInstanceState: Bundle?, extras: Bundle?) {
        extras?.also {
            // The key "loginAction" must match the one used by whatever starts this screen. If it
            // is missing or the extras are null, neither button gets a click handler, so tapping
            // them does nothing.
            val loginAction = it.getParcelable<LoginAction>("loginAction")
            loginAction?.let {
                // Only the exact type string "phone" switches the field to a phone keyboard; any
                // other type keeps the layout's input type.
                if (it.type == "phone") {
                    findViewById<EditText>(R.id.et_account).inputType =
                        InputType.TYPE_CLASS_PHONE
                }

                findViewById<Button>(R.id.bt_get_code).click {
                    // For any type other than "phone" this handler does nothing, so this button
                    // sends no code request.
                    if (loginAction.type == "phone") {
                        val account = findViewById<EditText>(R.id.et_account).text.toString().trim()
                        //手机发送验证码
                        if (account.isMobile()) {
                            asLoading(getString(R.string.loading)) {
                                // Keeping the dialog in mLoading lets the observers below dismiss
                                // it when the model answers.
                                mLoading = this
                                viewModel.bindPhoneOrEmail(
                                    account,
                                    loginAction.action,
                                    loginAction.type
                                )
                            }
                        } else {
                            toast(getString(R.string.input_effective_phoneNumber))
                        }
                    }
                }

                // Unlike the code request, this sends the field contents unchecked, so empty
                // strings reach bindAccountEmail as they are.
                findViewById<Button>(R.id.bt_confirm).click {
                    val account = findViewById<EditText>(R.id.et_account).text.toString().trim()
                    val code = findViewById<EditText>(R.id.et_code).text.toString().trim()
                    asLoading(getString(R.string.loading)) {
                        mLoading = this
                        viewModel.bindAccountEmail(
                            loginAction.type,
                            code,
                            loginAction.action,
                            account
                        )
                    }
                }
            }

        }

        findViewById<LinearLayout>(R.id.ll_top).setVisible(true)
        findViewById<ImageView>(R.id.top_icon).setVisible(false)

        findViewById<LinearLayout>(R.id.ll_go_back).click {
            finish()
        }

        // A true value here only closes the loading dialog; both buttons keep their current state.
        viewModel.saveFailure.observe(this) { isSuccess: Boolean ->
            if (isSuccess) {
                mLoading?.dismiss()
            }
        }

        viewModel.saveSuccess.observe(this) { isSuccess: Boolean ->
            if (isSuccess) {
                // The button swap runs only while mLoading is set, so a saveSuccess that arrives
                // before any request was started changes nothing. After it, confirm becomes
                // clickable and get-code gets the bt_no_confirm_bg background and stops accepting
                // clicks.
                mLoading?.let {
                    toast(getString(R.string.verification_already_send))
                    findViewById<Button>(R.id.bt_confirm).background =
                        (getDrawable(R.drawable.red_circle_bg_shape))
                    findViewById<Button>(R.id.bt_confirm).isClickable = true
                    findViewById<Button>(R.id.bt_get_code).background =
                        (getDrawable(R.drawable.bt_no_confirm_bg))
                    findViewById<Button>(R.id.bt_get_code).text = getString(R.string.reacquiring)
                    findViewById<Button>(R.id.bt_get_code).isClickable = false
                    it.dismiss()

                }
            }
        }

        // A true result only closes the dialog; the screen stays open.
        viewModel.userInformationSuccess.observe(this) { isSuccess: Boolean ->
            //更改通用信息成功
            if (isSuccess) {
                mLoading?.dismiss()
            }
        }

        viewModel.userInformationLiveData.observe(this) { userInformation: FSUserInformation? ->

        }

    }

}
