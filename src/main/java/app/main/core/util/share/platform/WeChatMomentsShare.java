package app.main.core.util.share.platform;

import cn.sharesdk.framework.PlatformActionListener;

/**
 * Shares a picture to WeChat Moments through ShareSDK.
 */
public class WeChatMomentsShare extends WeChatShare {

    public WeChatMomentsShare(PlatformActionListener listener) {
        super("WechatMoments", listener);
    }
}
