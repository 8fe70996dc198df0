package app.core.base.util.share.platform;

import cn.sharesdk.framework.PlatformActionListener;

/** Shares a picture to WeChat friends. */
public class WechatLogin extends ImageSharer {

    public WechatLogin(PlatformActionListener listener) {
        super("Wechat", listener);
    }
}
