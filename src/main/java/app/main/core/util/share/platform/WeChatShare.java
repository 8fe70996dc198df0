/*
 * Sends a bitmap as an image-only share to the ShareSDK platform named in platform. Subclasses
 * only pass a different platform name; share looks up that platform, attaches the listener and
 * starts the share.
 */
package app.main.core.util.share.platform;

import android.graphics.Bitmap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.mob.MobSDK;

/**
 * Shares a picture to WeChat through ShareSDK; the listener hears how it ended.
 */
public class WeChatShare {

    /**
     * The ShareSDK platform name used in the lookup; this class uses "Wechat" unless a subclass
     * passes another name.
     */
    public String platform;
    public PlatformActionListener listener;

    public WeChatShare(PlatformActionListener listener) {
        this("Wechat", listener);
    }

    /**
     * Protected so that subclasses can choose the platform while sharing the same share logic.
     */
    protected WeChatShare(String platform, PlatformActionListener listener) {
        this.platform = platform;
        this.listener = listener;
    }

    public void share(Bitmap bitmap) {
        Platform.ShareParams params = new Platform.ShareParams();
        // Image-only sharing, so no title, text or link is set.
        params.setShareType(Platform.SHARE_IMAGE);
        params.setImageData(bitmap);
        // The platform is looked up on every call using MobSDK's context.
        Platform target = ShareSDK.getPlatform(MobSDK.getContext(), platform);
        // The listener is attached just before the share so it hears this share's result.
        target.setPlatformActionListener(listener);
        target.share(params);
    }
}
