package app.core.base.ui.share;

import landavio.xm.landavio.ui.share.SharePreviewActivity;

/** How sharing the picture to WechatMoments ended: said on screen. */
public class PreviewWechatMomentsShareCallback extends ShareResultToast {
    public PreviewWechatMomentsShareCallback(SharePreviewActivity activity) {
        super(activity);
    }
}
