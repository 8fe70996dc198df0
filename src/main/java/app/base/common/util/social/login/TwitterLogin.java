package app.base.common.util.social.login;

import cn.sharesdk.framework.PlatformActionListener;

/**
 * Signs in through Twitter (ShareSDK) or shares a picture there.
 */
public class TwitterLogin extends WechatLogin {

    public TwitterLogin(PlatformActionListener listener) {
        super("Twitter", listener);
    }
}
