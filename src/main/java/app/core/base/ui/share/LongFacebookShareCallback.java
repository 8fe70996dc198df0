package app.core.base.ui.share;

import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import com.landavio.R;
import landavio.xm.landavio.ui.share.ShareLongPictureActivity;

import java.util.HashMap;

/** How sharing the picture to Facebook ended: said on screen. */
public class LongFacebookShareCallback implements PlatformActionListener {
    public final ShareLongPictureActivity activity;

    public LongFacebookShareCallback(ShareLongPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
        activity.runOnUiThread(() -> Toast.makeText(activity, R.string.carry_out, Toast.LENGTH_SHORT).show());
    }

    @Override
    public void onError(Platform platform, int action, Throwable error) {
        activity.runOnUiThread(() -> Toast.makeText(activity, error.getMessage(), Toast.LENGTH_SHORT).show());
    }

    @Override
    public void onCancel(Platform platform, int action) {
    }
}
