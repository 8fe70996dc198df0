package app.core.common.dialog;

import android.content.DialogInterface;

import landavio.xm.landavio.base.ReplayRecordingMapBaseActivity;

/**
 * "No Google Play services" acknowledged: the replay screen, which needs them, closes.
 */
public class GooglePlayErrorListener implements DialogInterface.OnClickListener {
    private final ReplayRecordingMapBaseActivity activity;

    public GooglePlayErrorListener(ReplayRecordingMapBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
