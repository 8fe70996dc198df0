package com.landavio.wxapi

import android.os.Bundle
import androids.indira.ktx.ext.toast
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.xm.landavio.R
import com.xm.landavio.base.FSBaseActivity
import com.xm.landavio.constant.FSConstants
import com.xm.landavio.util.toLoginIndex
import com.xm.landavio.util.toMain

/**
 * WeChat hands its reply to LoginIndexActivity's SendAuth.Req to this activity: the code is exchanged for the
 * WeChat user, who then signs in to the app's server and goes to the main screen.
 */
class WXEntryActivity : FSBaseActivity<WxLoginModel>(false), IWXAPIEventHandler {

    override fun onCreated(savedInstanceState: Bundle?, extras: Bundle?) {
        // A null user is a refused or failed login: the login choice comes back.
        viewModel.wxUserLiveData.observe(this) {
            if (it == null) {
                getString(R.string.login_failed).toast()
                toLoginIndex()
            } else {
                toMain()
            }
            finish()
        }
        WXAPIFactory.createWXAPI(this, FSConstants.APP_ID, false).handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {
    }

    override fun onResp(resp: BaseResp?) {
        if (resp is SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // The app secret this exchange also needs is not in the code, so WeChat refuses it.
            viewModel.getServerData(String.format("https://api.weixin.qq.com/sns/oauth2/access_token?appid=%s&code=%s&grant_type=authorization_code", FSConstants.APP_ID, resp.code), Constants.GET_TOKEN)
        } else {
            viewModel.wxUserLiveData.value = null
        }
    }

    override fun bindLayoutID(): Int = 0
}
