package app.core.base.ui.share;

import landavio.xm.landavio.ui.share.SharePreviewActivity;

/** How sharing the picture to Wechat ended: said on screen. */
public class PreviewWechatShareCallback extends ShareResultToast {
    public PreviewWechatShareCallback(SharePreviewActivity activity) {
        super(activity);
    }
}
