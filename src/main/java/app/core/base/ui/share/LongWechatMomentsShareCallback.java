package app.core.base.ui.share;

import landavio.xm.landavio.ui.share.ShareLongPictureActivity;

/** How sharing the picture to WechatMoments ended: said on screen. */
public class LongWechatMomentsShareCallback extends ShareResultToast {
    public LongWechatMomentsShareCallback(ShareLongPictureActivity activity) {
        super(activity);
    }
}
