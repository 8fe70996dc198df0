package app.core.base.util.share.platform;

import cn.sharesdk.framework.PlatformActionListener;

/** Shares a picture to WeChat Moments. */
public class WechatMomentsSharer extends ImageSharer {

    public WechatMomentsSharer(PlatformActionListener listener) {
        super("WechatMoments", listener);
    }
}
