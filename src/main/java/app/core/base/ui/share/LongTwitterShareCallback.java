package app.core.base.ui.share;

import landavio.xm.landavio.ui.share.ShareLongPictureActivity;

/** How sharing the picture to Twitter ended: said on screen. */
public class LongTwitterShareCallback extends ShareResultToast {
    public LongTwitterShareCallback(ShareLongPictureActivity activity) {
        super(activity);
    }
}
