/*
 * Shows the login start screen over a silent, looping background video and routes to email, phone,
 * account, WeChat or registration login, or lets the user skip login. Every one of these routes
 * first passes isAgreementBoxChecked, which shows a prompt and blocks navigation while the
 * agreement box is unchecked; only the two policy links skip that check. onCreated shows the rule
 * dialog first, and refusing it closes the screen. onStart binds the first two view-model items to
 * the layout, and back presses are ignored.
 */
package com.xm.landavio.ui.login

import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Bundle

import androids.indira.habit.util.StatusBarUtil
import androids.indira.ktx.ext.click
import androids.indira.ktx.ext.setGone
import androids.indira.ktx.ext.setVisible
import androids.indira.ktx.ext.storePutKey
import androids.indira.ktx.ext.toast

import androidx.constraintlayout.widget.ConstraintLayout

import com.db.policylib.Policy
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.xm.landavio.R
import com.xm.landavio.base.FSBaseActivity
import com.xm.landavio.constant.FSConstants
import com.xm.landavio.databinding.ActivityLoginIndexBinding
import com.xm.landavio.model.me.FSLoginModel
import com.xm.landavio.util.toAccountLogin
import com.xm.landavio.util.toChooseDevice
import com.xm.landavio.util.toMailLogin
import com.xm.landavio.util.toPhoneLogin
import com.xm.landavio.util.toRegister
import com.xm.landavio.util.toUserPrivacy

import kotlinx.android.synthetic.main.activity_login_index.*

/**
 * Description : 登录首页
 */

class LoginIndexActivity : FSBaseActivity<FSLoginModel>(true) {

    // Runs before the layout is bound, letting the window draw under a transparent status bar
    // behind the video.
    override fun doBindBefore() {
        StatusBarUtil.setTransparentForWindow(this)
    }

    override fun onCreated(savedInstanceState: Bundle?, extras: Bundle?) {
        initRule()
        //判断登陆方式
        itemClick()
        playBackgroundVideo()
    }

    private fun itemClick() {
        ///点击跳过注册
        tv_jump_login.click {
            if (isAgreementBoxChecked()) {
                // Stores 1 under the Not_Login key before opening device selection, recording that
                // the user skipped login for any code that reads that key.
                1.storePutKey("Not_Login")
                toChooseDevice()
            }
        }
        // The WeChat entry is hidden up front when the client package is absent, and its click
        // handler checks the install again before sending anything.
        if (!checkWxInstall()) {
            rl_login_wechat.setVisible(false)
        }
        ///Email登录
        lly_email_login?.click {
            if (isAgreementBoxChecked()) {
                toMailLogin()
            }
        }
        ///微信登录
        rl_login_wechat?.click {
            if (isAgreementBoxChecked()) {
                if (checkWxInstall()) {
                    // Sends an authorization request for the user-info scope with a fixed state
                    // value, then closes this screen; nothing in this class receives the result.
                    val wxApi = WXAPIFactory.createWXAPI(this, FSConstants.APP_ID, false)
                    val req = SendAuth.Req()
                    req.scope = "snsapi_userinfo"
                    req.state = "landavio"
                    wxApi.sendReq(req)
                    finish()
                } else {
                    resources.getString(R.string.k_no_wechat).toast()
                }
            }
        }
        rl_account_login?.click {
            if (isAgreementBoxChecked()) {
                toAccountLogin()
            }
        }
        tv_register?.click {
            if (isAgreementBoxChecked()) {
                toRegister()
            }
        }
        // When PHONEHIDE is true, the phone entry is hidden and the email entry's right margin is
        // set to zero, removing the gap that sat beside the hidden entry.
        lly_login_phone?.setGone(FSConstants.PHONEHIDE)
        if (FSConstants.PHONEHIDE) {
            val params = lly_email_login?.layoutParams as ConstraintLayout.LayoutParams
            params.rightMargin = 0
            lly_email_login.layoutParams = params
        }
        //点击跳转手机登录页面
        lly_login_phone?.click {
            if (isAgreementBoxChecked()) {
                toPhoneLogin()
            }
        }
        ///跳转隐私协议
        tv_privacy_policy?.click {
            toUserPrivacy("webTypePrivacy")
        }
        ///跳转用户协议
        tv_user_agreement?.click {
            toUserPrivacy("webTypeAgreement")
        }
    }

    // Returns the checkbox state and shows the agree prompt when the box is unchecked, so callers
    // only need to skip their navigation on false.
    private fun isAgreementBoxChecked(): Boolean {
        if (!checkbox.isChecked) {
            getString(R.string.k_check_agree).toast()
        }
        return checkbox.isChecked
    }

    override fun onStart() {
        super.onStart()
        // This runs on every onStart, so the two items are bound again each time the screen
        // becomes visible; viewModel.items needs at least two entries or the index throws.
        requireBinding<ActivityLoginIndexBinding> {
            phoneItem = viewModel.items[0]
            accountItem = viewModel.items[1]
        }
    }

    /**
     * Description : 播放背景视频
     */
    private fun playBackgroundVideo() {
        // Builds an android.resource URI from the package name and the raw resource id of the
        // login video.
        val uri = Uri.parse("android.resource://" + packageName + "/" + R.raw.login).toString()
        vv_login.setVideoPath(uri)
        vv_login.start()
        // When the player is ready, it is restarted with looping on and both channel volumes at
        // zero, so the video repeats silently.
        vv_login.setOnPreparedListener { mp ->
            mp.start()
            mp.isLooping = true //循环播放
            mp.setVolume(0f, 0f) //声音设置，这里设置静音
        }
    }

    private fun initRule() {
        // Shows the policy dialog with the view-model rule text and link color; its two link
        // callbacks open the agreement and privacy pages.
        Policy.getInstance().showRuleDialog(requireContext(), getString(R.string.privacy_submit),
            viewModel.ruleText, R.color.link, object : Policy.RuleListener {
            override fun oneClick() {
                toUserPrivacy("webTypeAgreement")
            }

            override fun rule(agree: Boolean) {
                // Declining closes the login screen, and agreeing calls showPolicyDialog, which is
                // not declared in this class.
                if (!agree) {
                    finish()
                    return
                } else {
                    showPolicyDialog()
                }
            }

            override fun twoClick() {
                toUserPrivacy("webTypePrivacy")
            }
        })
    }

    private fun checkWxInstall(): Boolean {
        //通过PackageManager获取已经安装的应用程序的信息，即所有应用程序的信息信息
        val packageInfos: List<PackageInfo> = packageManager.getInstalledPackages(0)
        //循环遍历
        for (i in packageInfos.indices) {
            val packageInfo = packageInfos[i]
            val packName = packageInfo.packageName
            if (packName == "com.tencent.mm") {
                return true
            }
        }
        return false
    }

    // Not calling super stops the default back handling from finishing the activity, so the screen
    // is left only through finish or navigation.
    override fun onBackPressed() {
        // Back navigation is ignored on this screen
    }


    override fun bindLayoutID(): Int = R.layout.activity_login_index
}
