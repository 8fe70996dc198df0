/*
 * Reports how a share ended, as a toast on the given activity: a fixed completion message on
 * success, the error's own message on failure, and nothing on cancel. Each per-platform share
 * callback extends it without changing anything.
 */
package app.core.base.ui.share;

import android.app.Activity;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import com.landavio.R;

import java.util.HashMap;

/** How sharing a picture ended: said on screen. The share screens' per-platform callbacks are this. */
public class ShareResultToast implements PlatformActionListener {
    private final Activity activity;

    public ShareResultToast(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
        // runOnUiThread means the SDK may call this from any thread, while the toast is still
        // shown on the main thread; the same applies to onError.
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
