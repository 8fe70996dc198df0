package app.main.core.util.share.platform;

import cn.sharesdk.framework.PlatformActionListener;

/**
 * Shares a picture to Facebook through ShareSDK.
 */
public class FacebookShare extends WeChatShare {

    public FacebookShare(PlatformActionListener listener) {
        super("Facebook", listener);
    }
}
