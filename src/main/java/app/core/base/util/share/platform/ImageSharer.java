package app.core.base.util.share.platform;

import android.graphics.Bitmap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import landavio.xm.landavio.FSApplication;

/** A picture shared to one platform through ShareSDK (whose stand-in here answers that the platform is not available); the listener hears how it ended. */
public class ImageSharer {

    private final String platform;
    private final PlatformActionListener listener;

    public ImageSharer(String platform, PlatformActionListener listener) {
        this.platform = platform;
        this.listener = listener;
    }

    public void share(Bitmap picture) {
        Platform target = ShareSDK.getPlatform(FSApplication.getAppContext(), platform);
        Platform.ShareParams params = new Platform.ShareParams();
        params.setShareType(Platform.SHARE_IMAGE);
        params.setImageData(picture);
        target.setPlatformActionListener(listener);
        target.share(params);
    }
}
