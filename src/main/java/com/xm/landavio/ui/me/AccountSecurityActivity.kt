/*
 * Shows the account and security screen: a top bar with a back button, a sign-out action, a
 * bind-account button and the logged-in email. Sign-out overwrites the stored "userdata" and "uid"
 * keys and opens the login index. onStart reads the same "userdata" key back as JSON to fill the
 * account label.
 */
package com.xm.landavio.ui.me

import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androids.indira.ktx.converter.Converters
import androids.indira.ktx.ext.click
import androids.indira.ktx.ext.setVisible
import androids.indira.ktx.ext.storePutKey
import androids.indira.ktx.ext.toStoreString

import com.xm.landavio.R
import com.xm.landavio.base.FSBaseActivity
import com.xm.landavio.data.user.FSUserInformation
import com.xm.landavio.databinding.ActivityAccountSecurityBinding
import com.xm.landavio.model.me.FSMeModel
import com.xm.landavio.util.toBindAccount
import com.xm.landavio.util.toLoginIndex

class AccountSecurityActivity : FSBaseActivity<FSMeModel>(true) {

    override fun bindLayoutID(): Int = R.layout.activity_account_security

    override fun doBindBefore() {
        changeStatusBarBgColor()
    }

    /**
     * 账号与安全
     */
    override fun onCreated(savedInstanceState: Bundle?, extras: Bundle?) {
        //顶部栏
        findViewById<LinearLayout>(R.id.ll_top).setVisible(true)
        findViewById<ImageView>(R.id.top_icon).setVisible(false)
        findViewById<LinearLayout>(R.id.ll_go_back).click { finish() }

        //退出当前账号
        findViewById<TextView>(R.id.tv_sign_out).click {
            //清理用户数据
            "".storePutKey("userdata")//登录信息
            (-100).storePutKey("uid")//登录uid

            //跳转登录首页
            toLoginIndex()
            // Closes this screen after the login page is started, so going back does not return to
            // the signed-out account view.
            finish()
        }

        //绑定账号入口
        findViewById<Button>(R.id.bt_bind).click {
            // Passes the view model's phoneAction unchanged to the bind-account screen.
            toBindAccount(viewModel.phoneAction)
        }
    }

    override fun onStart() {
        super.onStart()
        requireBinding<ActivityAccountSecurityBinding> {
            topTitle = getString(R.string.k_security)
        }

        //登录账号
        val converter = Converters.Json()
        // This is the same key that sign-out overwrites, so after sign-out the parse yields no
        // user.
        val userJson = "userdata".toStoreString()
        // Any exception from parsing becomes null, and a null result skips the update, so the
        // label keeps its layout text.
        runCatching { converter.jsonToObject(userJson, FSUserInformation::class.java) }.getOrNull()
            ?.let {
                findViewById<TextView>(R.id.tv_account).text = it.email
            }
    }
}
