package app.core.base.ui.share;

import landavio.xm.landavio.ui.share.ShareLongPictureActivity;

/** How sharing the picture to Facebook ended: said on screen. */
public class LongFacebookShareCallback extends ShareResultToast {
    public LongFacebookShareCallback(ShareLongPictureActivity activity) {
        super(activity);
    }
}
