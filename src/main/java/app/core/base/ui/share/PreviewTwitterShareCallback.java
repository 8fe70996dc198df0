package app.core.base.ui.share;

import landavio.xm.landavio.ui.share.SharePreviewActivity;

/** How sharing the picture to Twitter ended: said on screen. */
public class PreviewTwitterShareCallback extends ShareResultToast {
    public PreviewTwitterShareCallback(SharePreviewActivity activity) {
        super(activity);
    }
}
