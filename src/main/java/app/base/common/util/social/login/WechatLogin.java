package app.base.common.util.social.login;

import app.main.core.util.share.platform.WeChatShare;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.mob.MobSDK;

/**
 * Signs in through WeChat (ShareSDK) or shares a picture there; the listener hears how it ended.
 */
public class WechatLogin extends WeChatShare {

    public WechatLogin(PlatformActionListener listener) {
        super(listener);
    }

    protected WechatLogin(String platform, PlatformActionListener listener) {
        super(platform, listener);
    }

    public void login() {
        Platform target = ShareSDK.getPlatform(MobSDK.getContext(), platform);
        target.setPlatformActionListener(listener);
        target.SSOSetting(false);
        target.showUser(null);
    }
}
