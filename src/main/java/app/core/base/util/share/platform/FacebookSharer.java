/*
 * An ImageSharer bound to the "Facebook" platform name; sharing and listener handling are
 * inherited.
 */
package app.core.base.util.share.platform;

import cn.sharesdk.framework.PlatformActionListener;

/** Shares a picture to Facebook. */
public class FacebookSharer extends ImageSharer {

    public FacebookSharer(PlatformActionListener listener) {
        super("Facebook", listener);
    }
}
