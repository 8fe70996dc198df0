package app.base.core.ui.replay;

import android.view.View;

import landavio.xm.landavio.ui.share.ReplaySportRecordActivity;

/** Record: the screen capture is asked for, and the replay is recorded once it is allowed. */
public class ShareClickListener implements View.OnClickListener {
    public final ReplaySportRecordActivity activity;

    public ShareClickListener(ReplaySportRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.requestScreenCapture();
    }
}
