/*
 * Shows the about screen: a top bar with a back button, a version label, and four rows whose data
 * comes from the view model's abouts list. Tapping the email row copies its right-side text to the
 * clipboard. Tapping the phone row only goes through showCallPolicy, while a call-permission
 * observer registered in onCreated opens the call page once the grant reports true. The agreement
 * and policy rows open web pages chosen by a type key, and onStart binds the four entries to the
 * layout by index.
 */
package com.xm.landavio.ui.me

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androids.indira.ktx.ext.click
import androids.indira.ktx.ext.setVisible

import com.xm.landavio.R
import com.xm.landavio.base.FSBaseActivity
import com.xm.landavio.databinding.ActivityAboutBinding
import com.xm.landavio.model.device.observerCallPermission
import com.xm.landavio.model.me.FSMeModel
import com.xm.landavio.util.copyToClip
import com.xm.landavio.util.toCallPhonePage
import com.xm.landavio.util.toUserPrivacy

class AboutActivity : FSBaseActivity<FSMeModel>(true) {

    override fun bindLayoutID(): Int = R.layout.activity_about

    override fun doBindBefore() {
        changeStatusBarBgColor()
    }

    override fun onCreated(savedInstanceState: Bundle?, extras: Bundle?) {
        //顶部栏
        topItemClick()

        //版本号
        findViewById<TextView>(R.id.tv_version_number).apply { text = "3.4.0" }

        //邮箱
        findViewById<View>(R.id.item_email).click {
            // Index 0 is the email entry, the same one bound as emailItem in onStart; a null
            // rightTitle makes the tap do nothing.
            viewModel.abouts[0].rightTitle?.let {
                requireContext().copyToClip(it)
            }
        }

        //电话
        findViewById<View>(R.id.item_phone).click {
            // the call itself is started by the permission observer below
            if (showCallPolicy()) {
                viewModel.abouts[1].rightTitle
            }
        }

        //软件使用须知
        findViewById<View>(R.id.item_agreement).click {
            toUserPrivacy("webTypeAgreement")
        }

        //隐私条款
        findViewById<View>(R.id.item_policy).click {
            toUserPrivacy("webTypePrivacy")
        }

        // Registered once per creation; a false result, or a null number at index 1, leaves the
        // screen unchanged.
        requireContext().observerCallPermission {
            if (it) {
                viewModel.abouts[1].rightTitle?.let { phone ->
                    toCallPhonePage(phone)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the rows are rebound after returning from another screen; abouts
        // needs at least four entries in the order email, phone, agreement, policy, or the
        // indexing fails.
        requireBinding<ActivityAboutBinding> {
            topTitle = getString(R.string.about)
            emailItem = viewModel.abouts[0]
            phoneItem = viewModel.abouts[1]
            agreementItem = viewModel.abouts[2]
            policyItem = viewModel.abouts[3]
        }
    }

    /**
     * Shows the top bar and its title but hides its icon.
     */
    private fun topItemClick() {
        findViewById<LinearLayout>(R.id.ll_go_back).click { finish() }

        findViewById<LinearLayout>(R.id.ll_top).setVisible(true)

        findViewById<TextView>(R.id.tv_top_title).setVisible(true)

        findViewById<ImageView>(R.id.top_icon).setVisible(false)
    }
}
