/*
 * An ImageSharer bound to the "Twitter" platform name; it adds no login step of its own.
 */
package app.core.base.util.share.platform;

import cn.sharesdk.framework.PlatformActionListener;

/** Shares a picture to Twitter. */
public class TwitterLogin extends ImageSharer {

    public TwitterLogin(PlatformActionListener listener) {
        super("Twitter", listener);
    }
}
