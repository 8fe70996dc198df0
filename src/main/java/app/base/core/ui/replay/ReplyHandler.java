/*
 * Receives the recording service's replies on the main thread. On STOP it ends the loading state,
 * shows the saved file's path or a save-failed message, and unbinds the service if it is still
 * bound.
 */
package app.base.core.ui.replay;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.landavio.R;
import landavio.xm.landavio.ui.share.ReplaySportRecordActivity;
import landavio.xm.landavio.ui.share.ScreenshotsService;

/** The screen recorder's answers: once the video is saved (or could not be), the replay says so and stops loading. */
public class ReplyHandler extends Handler {
    public final ReplaySportRecordActivity activity;

    public ReplyHandler(ReplaySportRecordActivity activity) {
        // Using the main looper lets handleMessage change views and the view model directly.
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == ScreenshotsService.STOP) {
            activity.viewModel.setLoading(false);
            // A missing "content" value means the save failed; a path such as /sdcard/a.mp4 is
            // shown after save_success.
            String path = msg.getData().getString("content");
            activity.toastHelper.showMessage(path != null ? activity.getString(R.string.save_success) + " " + path : activity.getString(R.string.save_failed));
            // The check stops a second STOP from unbinding again, since unbinding a connection
            // that is not bound throws.
            if (activity.serviceBound) {
                activity.unbindService(activity.serviceConnection);
                activity.serviceBound = false;
            }
        }
    }
}
