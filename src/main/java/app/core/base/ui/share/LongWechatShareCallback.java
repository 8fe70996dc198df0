package app.core.base.ui.share;

import landavio.xm.landavio.ui.share.ShareLongPictureActivity;

/** How sharing the picture to Wechat ended: said on screen. */
public class LongWechatShareCallback extends ShareResultToast {
    public LongWechatShareCallback(ShareLongPictureActivity activity) {
        super(activity);
    }
}
