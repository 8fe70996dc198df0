package app.core.base.ui.share;

import landavio.xm.landavio.ui.share.SharePreviewActivity;

/** How sharing the picture to Facebook ended: said on screen. */
public class PreviewFacebookShareCallback extends ShareResultToast {
    public PreviewFacebookShareCallback(SharePreviewActivity activity) {
        super(activity);
    }
}
