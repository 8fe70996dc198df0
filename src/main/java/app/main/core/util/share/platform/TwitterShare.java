package app.main.core.util.share.platform;

import cn.sharesdk.framework.PlatformActionListener;

/**
 * Shares a picture to Twitter through ShareSDK.
 */
public class TwitterShare extends WeChatShare {

    public TwitterShare(PlatformActionListener listener) {
        super("Twitter", listener);
    }
}
